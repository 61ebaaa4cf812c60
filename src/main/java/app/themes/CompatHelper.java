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

import com.google.android.gms.internal.ads.en0;
import com.google.android.material.textfield.TextInputLayout;

import app.receivers.BroadcastListener;
import app.billing.BillingBroadcastReceiver;

/**
 * Each method is one framework call that older platform levels lack, so callers must check the
 * running level before calling any of them. Keeping the call here keeps the newer API out of the
 * calling classes.
 */
public abstract class CompatHelper {
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // Returns null until a channel with this id has been registered. The id must stay
        // identical to the one in createOfflineChannel.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void registerPrivateReceiver(Context context, BroadcastListener listener, IntentFilter filter) {
        context.registerReceiver(listener, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(Context context,BillingBroadcastReceiver receiver, IntentFilter filter, int notExported) {
        // Only senders holding the named permission reach the receiver. The null handler makes
        // onReceive run on the main thread, and notExported is passed through unchanged as the
        // flags argument.
        context.registerReceiver(receiver,filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",null,notExported);
    }

    public static void registerInternalReceiver(Context context, BroadcastListener listener, IntentFilter filter) {
        context.registerReceiver(listener,filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
            return new NotificationChannel("offline_notification_channel","AdMob Offline Notifications",importance);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
            return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
            // Once a channel with this id exists on the device, registering it again does not
            // change its importance.
            return new NotificationChannel("com.google.android.gms.availability",name,NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent getStickyIntent(Context context, IntentFilter filter) {
            // A null receiver registers nothing. The call only returns the last sticky intent
            // matching the filter, or null if there is none.
            return context.registerReceiver((BroadcastReceiver)null,filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void doNothing(){
    }

    public static void hideBadge(NotificationChannel mChannel) {
        // Hides the app notification badge
        mChannel.setShowBadge(false);
    }

    public static void registerQuietReceiver(Context context, BroadcastListener listener, IntentFilter filter) {
        context.registerReceiver(listener, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAdReceiver(Context context, en0 enReceiver, IntentFilter filter) {
        context.registerReceiver(enReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBroadcastReceiver(Context context, BillingBroadcastReceiver receiver, IntentFilter filter, int notExported) {
        context.registerReceiver(receiver, filter, notExported);
    }

    public static void setColorMode(Configuration newConfig, int colorModeHDR) {
            // colorMode is a bit field, so this assignment replaces both the HDR and the
            // wide-gamut bits together.
            newConfig.colorMode = colorModeHDR;
    }

    public static void clipOutBounds(Canvas canvas, RectF out) {
            // This shrinks the clip for every later draw call until the canvas is restored.
            canvas.clipOutRect(out);
    }

    public static void setMenuIconTint(MenuItem addAllItem, ColorStateList colorStateList) {
            addAllItem.setIconTintList(colorStateList);
    }

    public static void markImportantForAutofill(TextInputLayout oldPass) {
        oldPass.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
