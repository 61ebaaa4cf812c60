// Stand-in for Huawei AGConnect Auth's e-mail provider (see AGConnectAuth). There is no mail
// service here: the verification code comes back in the result of requestVerifyCode.
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public class EmailAuthProvider {

    public static AGConnectAuthCredential credentialWithPassword(String email, String password) {
        return new AGConnectAuthCredential(email, password);
    }

    public static Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings) {
        return new Task<>(() -> new VerifyCodeResult(AGConnectAuth.getInstance().code(settings.action, email)));
    }
}
