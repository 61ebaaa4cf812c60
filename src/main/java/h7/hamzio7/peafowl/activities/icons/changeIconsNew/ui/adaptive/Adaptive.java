/*
 * Adaptive icon screen: a StatsTracker that reports the label "adaptive".
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.adaptive;

import app.fragments.StatsTracker;

public class Adaptive extends StatsTracker {

    @Override
    public final String getLabel() {
        return "adaptive";
    }
}
