// Stand-in for Huawei AGConnect Auth's profile change (see AGConnectUser.updateProfile).
package com.huawei.agconnect.auth;

public class ProfileRequest {
    String displayName;
    String photoUrl;

    public static class Builder {
        private final ProfileRequest request = new ProfileRequest();

        public Builder setDisplayName(String displayName) {
            request.displayName = displayName;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            request.photoUrl = photoUrl;
            return this;
        }

        public ProfileRequest build() {
            return request;
        }
    }
}
