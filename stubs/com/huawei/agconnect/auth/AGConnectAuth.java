// Stand-in for Huawei AGConnect Auth, the sign-in service (not rebuilt): e-mail accounts kept in
// memory. requestVerifyCode (EmailAuthProvider) gives a code for an address and an action;
// createUser makes an account for a new address with its register code, signIn succeeds only with
// the account's password, and resetPassword changes it with a reset code. A code is used once.
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private final Map<String, AGConnectUser> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public Task<SignInResult> createUser(EmailUser user) {
        return new Task<>(() -> {
            if (users.containsKey(user.email)) {
                throw new Exception("An account already uses this e-mail address");
            }
            useCode(VerifyCodeSettings.ACTION_REGISTER_LOGIN, user.email, user.verifyCode);
            users.put(user.email, currentUser = new AGConnectUser(user.password));
            return new SignInResult();
        });
    }

    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        return new Task<>(() -> {
            AGConnectUser user = users.get(credential.email);
            if (user == null || !user.password.equals(credential.password)) {
                throw new Exception("Wrong e-mail address or password");
            }
            currentUser = user;
            return new SignInResult();
        });
    }

    public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
        return new Task<>(() -> {
            AGConnectUser user = users.get(email);
            if (user == null) {
                throw new Exception("No account uses this e-mail address");
            }
            useCode(VerifyCodeSettings.ACTION_RESET_PASSWORD, email, verifyCode);
            user.password = newPassword;
            return null;
        });
    }

    /** The code waiting for this address and action; a new one if none waits. */
    String code(int action, String email) {
        return codes.computeIfAbsent(action + " " + email, key -> String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
    }

    private void useCode(int action, String email, String code) throws Exception {
        if (!codes.remove(action + " " + email, code)) {
            throw new Exception("Wrong verification code");
        }
    }
}
