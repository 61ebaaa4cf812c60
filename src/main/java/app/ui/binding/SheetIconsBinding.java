/*
 * Holds the views of the icon options sheet, each passed in by the constructor rather than looked
 * up. Several fields are assigned from the same argument, so two names hold one view object. The
 * constructor parameter names differ from the field names, so the mapping must be read from the
 * assignments, not guessed from names.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The views of layout sheet_icons (the icon options sheet). Some views are read under two names:
 * autoForegroundSwitch, backColorButton, topColorButton, topColorList and folderIcon are the same
 * views as autoForeground, backgroundColorButton, foregroundColorButton, foregroundColorsRecycler
 * and icon3.
 */
public final class SheetIconsBinding {
    public final LinearLayout root;
    /**
     * autoForeground and autoForegroundSwitch are one switch object, so checking or listening on
     * either acts on the same view.
     */
    public final MaterialSwitch autoForeground, autoForegroundSwitch, dynamicCalendar, embeddedCalendar;
    /**
     * Ten button fields are filled from eight constructor arguments, because two pairs share one
     * button each.
     */
    public final ExtendedFloatingActionButton backgroundColorButton, backColorButton, foregroundColorButton, topColorButton,
            calendarColorButton, calendarDateColorButton, folderColorButton, changeIconsButton, changeShapeButton, replaceColorsButton;
    public final TextView dayText, dateText, foregroundColorText;
    public final LinearLayout calendarColorLayout, calendarTextLayout, calendarLayout;
    /**
     * Ten image fields are filled from nine arguments, because icon3 and folderIcon share one
     * view.
     */
    public final ImageView clockDial, clockHour, clockMinute, clockSecond, icon1, icon2, icon3, icon4, folderIcon, wallpaperPreview;
    public final SeekBar folderTrans;
    public final MaterialCardView paletteConfigs;
    /**
     * backColorList has a single name, while the foreground list is stored under two.
     */
    public final RecyclerView backColorList, foregroundColorsRecycler, topColorList;

    /**
     * Arguments must come in exactly this order. Eight share the button type and nine the image
     * type, so a swapped pair still compiles but binds the wrong view. No argument is checked for
     * null.
     */
    public SheetIconsBinding(LinearLayout root, MaterialSwitch autoSelectForeground, ExtendedFloatingActionButton backgroundColor,
            TextView calText, TextView calText2, ExtendedFloatingActionButton calendarColor, LinearLayout calendarColorLayout,
            ExtendedFloatingActionButton calendarDateColor, LinearLayout calendarTextLayout, LinearLayout calView,
            ExtendedFloatingActionButton changeIcons, ExtendedFloatingActionButton changeShape, ImageView clockDial,
            ImageView clockHour, ImageView clockMinute, ImageView clockSecond, MaterialSwitch dynamicCalendar,
            MaterialSwitch embeddedCalendar, ExtendedFloatingActionButton folderColor, SeekBar folderTrans,
            ExtendedFloatingActionButton foregroundColor, TextView foregroundColorText, ImageView ic1, ImageView ic2,
            ImageView ic3, ImageView ic4, MaterialCardView paletteConfigs, ExtendedFloatingActionButton replaceColors,
            RecyclerView rvBackgroundColors, RecyclerView rvForegroundColors, ImageView wall) {
        this.root = root;
        // A chained assignment evaluates right to left, so both fields receive the same reference
        // from one argument; the same holds for each chained line below.
        this.autoForeground = this.autoForegroundSwitch = autoSelectForeground;
        this.backgroundColorButton = this.backColorButton = backgroundColor;
        // calText becomes dayText and calText2 becomes dateText. calView, further down, becomes
        // calendarLayout.
        this.dayText = calText;
        this.dateText = calText2;
        this.calendarColorButton = calendarColor;
        this.calendarColorLayout = calendarColorLayout;
        this.calendarDateColorButton = calendarDateColor;
        this.calendarTextLayout = calendarTextLayout;
        this.calendarLayout = calView;
        this.changeIconsButton = changeIcons;
        this.changeShapeButton = changeShape;
        this.clockDial = clockDial;
        this.clockHour = clockHour;
        this.clockMinute = clockMinute;
        this.clockSecond = clockSecond;
        this.dynamicCalendar = dynamicCalendar;
        this.embeddedCalendar = embeddedCalendar;
        this.folderColorButton = folderColor;
        this.folderTrans = folderTrans;
        this.foregroundColorButton = this.topColorButton = foregroundColor;
        this.foregroundColorText = foregroundColorText;
        this.icon1 = ic1;
        this.icon2 = ic2;
        this.icon3 = this.folderIcon = ic3;
        this.icon4 = ic4;
        this.paletteConfigs = paletteConfigs;
        this.replaceColorsButton = replaceColors;
        this.backColorList = rvBackgroundColors;
        // rvForegroundColors feeds both foreground list names, while rvBackgroundColors feeds only
        // backColorList. wall, on the next line, becomes wallpaperPreview.
        this.foregroundColorsRecycler = this.topColorList = rvForegroundColors;
        this.wallpaperPreview = wall;
    }
}
