// Stand-in for the consent SDK's ConsentInformation (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // Calls success at once, with no network request as the SDK makes.
        success.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        // Fixed false here.
        return false;
    }
}
