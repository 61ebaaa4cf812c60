// Stand-in for Huawei AGConnect Auth's credential: an e-mail address and its password (see AGConnectAuth).
package com.huawei.agconnect.auth;

public class AGConnectAuthCredential {
    final String email;
    final String password;

    AGConnectAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
