package app.ui.iconactions;

import android.content.Intent;
import android.view.View;

import h7.hamzio7.peafowl.activities.appsicons.AppsIcons;
import h7.hamzio7.peafowl.activities.appsicons.ReplaceAppIcons;
import h7.hamzio7.peafowl.activities.icons.ReplaceIcons;

/**
 * AppsIcons's action button: mode 0 picks a font file, 1 replaces settings icons one by one, 2
 * (palette) replaces app icons one by one.
 */
public final class AppsIconsClickListener implements View.OnClickListener {
    public final AppsIcons activity;
    public final int mode;

    public AppsIconsClickListener(AppsIcons activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.pickFileLauncher.launch("*/*");
                return;
            case 1:
                activity.startActivity(new Intent(activity, ReplaceAppIcons.class));
                return;
            default:
                activity.startActivity(new Intent(activity, ReplaceIcons.class));
        }
    }
}
