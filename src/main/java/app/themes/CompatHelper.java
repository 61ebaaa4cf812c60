/*
 * Thin static wrappers around platform calls: they look up and create two notification channels
 * with fixed ids, read a sticky broadcast, hide a channel badge, set a configuration color mode,
 * clip a canvas, tint a menu icon and flag a field for autofill. Each method passes its arguments
 * straight to one framework call, so any API-level checks stay with the callers. The class holds
 * no state and, being abstract, is never instantiated directly.
 */
package app.themes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CompatHelper {
    /**
     * Returns null when no channel with this id has been created yet. It pairs with
     * createOfflineChannel, which uses the same id string.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * The channel is only built here and has no effect until it is passed to
     * NotificationManager.createNotificationChannel. The importance should be one of the
     * NotificationManager.IMPORTANCE_* constants.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
            return new NotificationChannel("offline_notification_channel","AdMob Offline Notifications",importance);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
            return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
            return new NotificationChannel("com.google.android.gms.availability",name,NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent getStickyIntent(Context context, IntentFilter filter) {
            // Registering a null receiver creates no subscription. The call only returns the last
            // sticky broadcast that matches the filter, or null if there is none.
            return context.registerReceiver((BroadcastReceiver)null,filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void doNothing(){
    }

    /**
     * This takes effect only if it is called before the channel is registered with the
     * notification manager.
     */
    public static void hideBadge(NotificationChannel mChannel) {
        // Hides the app notification badge
        mChannel.setShowBadge(false);
    }

    /**
     * This replaces the whole colorMode field, so any other color-mode bits that were already set
     * are lost.
     */
    public static void setColorMode(Configuration newConfig, int colorModeHDR) {
            newConfig.colorMode = colorModeHDR;
    }

    public static void clipOutBounds(Canvas canvas, RectF out) {
            // The rectangle is removed from the current clip, so later draws skip that area until
            // the canvas state is restored.
            canvas.clipOutRect(out);
    }

    public static void setMenuIconTint(MenuItem addAllItem, ColorStateList colorStateList) {
            addAllItem.setIconTintList(colorStateList);
    }

    public static void markImportantForAutofill(TextInputLayout oldPass) {
        oldPass.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
