// Stand-in for Firebase Cloud Messaging's message: its data as the push service delivers it, with
// a notification part when the data has a gcm.notification.title or gcm.notification.body.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        return data.containsKey("gcm.notification.title") || data.containsKey("gcm.notification.body")
                ? new Notification(data.getString("gcm.notification.body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
