/*
 * Palette icon screen: a StatsTracker that reports the label "palette".
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.palette;

import app.fragments.StatsTracker;

public class Palette extends StatsTracker {

    @Override
    public final String getLabel() {
        return "palette";
    }

}
