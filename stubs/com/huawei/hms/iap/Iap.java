// Stand-in for Huawei IAP's entry point: hands out the client that reads a purchase result.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
