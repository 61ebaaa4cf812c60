// Stand-in for the consent SDK's ConsentForm (see UserMessagingPlatform); none is ever loaded.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
    }
}
