package models;

/** A theme of the palette screens; listed by ActivityCompanion.themeItems. */
public class ThemeItem {
}
