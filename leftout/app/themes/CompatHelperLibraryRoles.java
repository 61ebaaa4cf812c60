/*
 * Static helpers register ads and billing broadcast receivers on a given context. Four of the six
 * pass Context.RECEIVER_NOT_EXPORTED, so only the app itself and the system can deliver to those
 * receivers. The two billing helpers instead take their flags from the caller, so the caller
 * decides whether other apps can reach them.
 */
package app.themes;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.en0;
import app.receivers.BroadcastListener;
import app.billing.BillingBroadcastReceiver;

/**
 * Left out of the build: CompatHelper's receiver registrations of the ads and billing SDKs (their
 * receiver types are library internals); no code of the app calls them.
 */
abstract class CompatHelperLibraryRoles {
    public static void registerPrivateReceiver(Context context, BroadcastListener listener, IntentFilter filter) {
        context.registerReceiver(listener, filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(Context context,BillingBroadcastReceiver receiver, IntentFilter filter, int notExported) {
        // Only senders that hold the Play Billing library broadcast permission can deliver here,
        // and the null handler runs onReceive on the main thread.
        context.registerReceiver(receiver,filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",null,notExported);
    }

    public static void registerInternalReceiver(Context context, BroadcastListener listener, IntentFilter filter) {
        context.registerReceiver(listener,filter,Context.RECEIVER_NOT_EXPORTED);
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
}
