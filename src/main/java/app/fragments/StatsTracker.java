package app.fragments;

/**
 * The base of ChangeIconsNew's list tabs, under the name the tabs import it by.
 */
public abstract class StatsTracker extends stats.StatsTracker {
}
