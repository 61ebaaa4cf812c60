// Stand-in for Huawei AGConnect Auth's verification code settings: the action the code is for.
// The resend interval and the mail's language matter only to a mail service, which the
// stand-in does not have (see EmailAuthProvider).
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {
    public static final int ACTION_REGISTER_LOGIN = 1001;
    public static final int ACTION_RESET_PASSWORD = 1002;

    final int action;

    private VerifyCodeSettings(int action) {
        this.action = action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int action;

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder sendInterval(int seconds) {
            return this;
        }

        public Builder locale(Locale locale) {
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(action);
        }
    }
}
