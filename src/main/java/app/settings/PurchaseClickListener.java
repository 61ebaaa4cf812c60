/*
 * Handles the upgrade sheet's button clicks. It also serves as the completion listener handed to
 * LifetimeOfferingCallback, which can report a failed purchase through onPurchaseFailed.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import com.revenuecat.purchases.Purchases;

import app.billing2.LifetimeOfferingCallback;
import app.callbacks.CompletionListener;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.base.ads.AdsActivity;

/**
 * The upgrade sheet's buttons: mode 0 buys the pro lifetime package, mode 1 only closes the sheet.
 */
public final class PurchaseClickListener implements View.OnClickListener, CompletionListener {
    public final UpgradeSheet sheet;
    public final int mode;
    /**
     * Set only on a mode 0 click, before the offerings request, and used as the context of the
     * failure toast.
     */
    public AdsActivity host;

    public PurchaseClickListener(UpgradeSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            host = (AdsActivity) sheet.requireActivity();
            Purchases.getSharedInstance().getOfferings(new LifetimeOfferingCallback(host, this));
        }
        // The sheet is dismissed in both modes, right after any request has started.
        sheet.dismiss();
    }

    @Override
    public void onPurchaseFailed() {
        Toast.makeText(host, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
    }
}
