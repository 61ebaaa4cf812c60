package icons;

import android.content.pm.ResolveInfo;

import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

/**
 * The rows' listener of ReplaceIcons's list (mode 1): its screen is what the row taps, the reset
 * buttons and the icon writer report to.
 */
public final class ReplaceIconsListener {
    public final ReplaceIcons activity;

    public ReplaceIconsListener(ReplaceIcons activity, int mode) {
        this.activity = activity;
    }

    /** Each bound row reports its app; the list keeps nothing per app. */
    public void addThisApp(ResolveInfo app) {
    }
}
