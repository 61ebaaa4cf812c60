/*
 * Receives the loaded consent form from the User Messaging Platform and shows it over the stored
 * activity.
 */
package callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import h7.hamzio7.base.ads.AdsActivity;

/**
 * Shows the consent form once it has loaded.
 */
public final class FormCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final AdsActivity activity;

    public FormCallback(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        // The dismiss listener ignores formError, so neither a failed form nor a closed form leads
        // to any further step here.
        form.show(activity, formError -> {
        });
    }
}
