// Stand-in for Huawei AGConnect Auth's sign-in result; the app reads nothing from it (see AGConnectAuth).
package com.huawei.agconnect.auth;

public class SignInResult {
}
