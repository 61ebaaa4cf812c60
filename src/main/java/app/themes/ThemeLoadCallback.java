package app.themes;

import android.view.View;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import app.billing2.PurchaseOfferingCallback;
import app.core.TaskRunnable;
import app.navigation.ActivityNavigator;
import app.theme2.ThemeController;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.ThemePreviewActivity;

/**
 * The preview's purchase listener and its button (mode 1): an owned or free theme is applied, a
 * locked one is bought and shows its price. Mode 2 is told when the files icons are renamed.
 */
public final class ThemeLoadCallback implements View.OnClickListener, ReceiveOfferingsCallback {
    public final ThemePreviewActivity activity;
    public final int mode;

    public ThemeLoadCallback(ThemePreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setUnlocked(boolean unlocked) {
        activity.unlocked = unlocked;
        activity.binding.actionButton.setText(unlocked ? R.string.apply_theme : R.string.thme_buy);
        if (!unlocked) {
            Purchases.getSharedInstance().getOfferings(this);
        }
    }

    public void onComplete() {
        activity.handler.post(new TaskRunnable(1, this));
    }

    @Override
    public void onReceived(Offerings offerings) {
        Offering offering = offerings.getOffering((String) activity.request.productId);
        if (offering != null && offering.getLifetime() != null && !activity.unlocked) {
            String price = offering.getLifetime().getProduct().getPrice().getFormatted();
            activity.binding.actionButton.setText(activity.getString(R.string.thme_buy) + " " + price);
        }
    }

    @Override
    public void onError(PurchasesError error) {
        activity.binding.actionButton.setText(error.getMessage());
    }

    @Override
    public void onClick(View view) {
        if (!activity.unlocked) {
            Purchases.getSharedInstance().getOfferings(new PurchaseOfferingCallback(activity.request));
            return;
        }
        new Thread(() -> {
            if (ThemeController.getRootFolder() != null && activity.helper.hasFolderAccess(ThemeController.getRootFolder())) {
                ActivityNavigator.launch(activity, activity);
            } else {
                activity.helper.openFolderPicker();
            }
        }).start();
    }
}
