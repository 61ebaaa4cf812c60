// Stand-in for Huawei AGConnect Auth's user: an account of the in-memory stand-in (see AGConnectAuth).
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

import java.util.UUID;

public class AGConnectUser {
    private final String uid = UUID.randomUUID().toString();
    String password;
    private String displayName;
    private String photoUrl;

    AGConnectUser(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> updateProfile(ProfileRequest request) {
        return new Task<>(() -> {
            displayName = request.displayName;
            photoUrl = request.photoUrl;
            return null;
        });
    }
}
