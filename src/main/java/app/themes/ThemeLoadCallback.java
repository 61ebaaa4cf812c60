/*
 * Drives the preview's action button from the unlocked flag held on the activity. setUnlocked
 * stores the flag and relabels the button. A click either starts a purchase by fetching offerings,
 * or applies the theme after a folder check that runs on a new thread.
 */
package app.themes;

import android.view.View;

import com.revenuecat.purchases.Purchases;

import app.billing2.PurchaseOfferingCallback;
import app.core.TaskRunnable;
import app.navigation.ActivityNavigator;
import app.theme2.ThemeController;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

/**
 * The preview's purchase listener and its button (mode 1): an owned or free theme is applied, a
 * locked one is bought. Mode 2 is told when the files icons are renamed.
 */
public final class ThemeLoadCallback implements View.OnClickListener {
    public final ThemePreviewActivity activity;
    public final int mode;

    public ThemeLoadCallback(ThemePreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The flag and the label change together, so the button text always matches what the next
     * click will do: apply_theme when unlocked, thme_buy otherwise.
     */
    public void setUnlocked(boolean unlocked) {
        activity.unlocked = unlocked;
        activity.binding.actionButton.setText(unlocked ? R.string.apply_theme : R.string.thme_buy);
    }

    public void onComplete() {
        activity.handler.post(new TaskRunnable(1, this));
    }

    @Override
    public void onClick(View view) {
        // The purchase path returns at once, so a locked theme never reaches the folder check or
        // the launch below.
        if (!activity.unlocked) {
            Purchases.getSharedInstance().getOfferings(new PurchaseOfferingCallback(activity.request));
            return;
        }
        new Thread(() -> {
            // The null test comes first, so hasFolderAccess is never called without a root folder.
            // With a folder and access, the theme is launched; if either is missing, the folder
            // picker opens instead of launching.
            if (ThemeController.getRootFolder() != null && activity.helper.hasFolderAccess(ThemeController.getRootFolder())) {
                ActivityNavigator.launch(activity, activity);
            } else {
                activity.helper.openFolderPicker();
            }
        }).start();
    }
}
