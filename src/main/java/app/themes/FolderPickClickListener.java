/*
 * Click listener that tags a shared intent with a folder name and a pick flag, then starts the
 * activity that intent describes. The mode given at construction picks the folder: 0 is settings,
 * 1 is files, 2 is mods, 3 is fonts, and any other value is phone. The pick flag is false for mods
 * and phone and true otherwise.
 */
package app.themes;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import h7.hamzio7.peafowl.activities.CreateThemeActivity;

public final class FolderPickClickListener implements View.OnClickListener {
    public final CreateThemeActivity activity;
    /**
     * The same Intent instance is reused on every click, so each click overwrites the two extras
     * written by the previous click.
     */
    public final Intent intent;
    public final int mode;

    public FolderPickClickListener(CreateThemeActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Example: mode 2 sends folder "mods" with pick false, and mode 7 falls through to the
        // default case and sends "phone" with pick false.
        switch (this.mode) {
            case 0: {
                this.intent.putExtra("folder", "settings");
                this.intent.putExtra("pick", true);
                activity.startActivity(this.intent);
                return;
            }
            case 1: {
                this.intent.putExtra("folder", "files");
                this.intent.putExtra("pick", true);
                activity.startActivity(this.intent);
                return;
            }
            case 2: {
                this.intent.putExtra("folder", "mods");
                this.intent.putExtra("pick", false);
                activity.startActivity(this.intent);
                return;
            }
            case 3: {
                this.intent.putExtra("folder", "fonts");
                this.intent.putExtra("pick", true);
                activity.startActivity(this.intent);
                return;
            }
            default: {
                this.intent.putExtra("folder", "phone");
                this.intent.putExtra("pick", false);
                activity.startActivity(this.intent);
            }
        }

    }
}
