// Stand-in for Huawei IAP's PurchaseResultInfo: the return code of a purchase (0 paid, 60051 owned).
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {

    private final int returnCode;

    public PurchaseResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
