// Stand-in for Huawei IAP's client: parses the result a purchase screen returned in its intent
// (extra "returnCode"; a missing code is a failure, -1). No purchase screen exists here.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1));
    }
}
