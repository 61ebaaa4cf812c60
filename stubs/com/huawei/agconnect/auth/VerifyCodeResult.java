// Stand-in for Huawei AGConnect Auth's verification code result: it carries the code that the
// real service mails (see EmailAuthProvider).
package com.huawei.agconnect.auth;

public class VerifyCodeResult {
    private final String verifyCode;

    VerifyCodeResult(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
