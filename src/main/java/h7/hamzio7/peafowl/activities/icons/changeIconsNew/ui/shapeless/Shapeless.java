/*
 * Shapeless icon screen: a StatsTracker that reports the label "shapeless".
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.shapeless;

import app.fragments.StatsTracker;

public class Shapeless extends StatsTracker {

    @Override
    public final String getLabel() {
        return "shapeless";
    }
}
