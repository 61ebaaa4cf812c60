// Stand-in for Huawei AGConnect Auth's new e-mail account request (see AGConnectAuth.createUser).
package com.huawei.agconnect.auth;

public class EmailUser {
    String email;
    String verifyCode;
    String password;

    public static class Builder {
        private final EmailUser user = new EmailUser();

        public Builder setEmail(String email) {
            user.email = email;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            user.verifyCode = verifyCode;
            return this;
        }

        public Builder setPassword(String password) {
            user.password = password;
            return this;
        }

        public EmailUser build() {
            return user;
        }
    }
}
