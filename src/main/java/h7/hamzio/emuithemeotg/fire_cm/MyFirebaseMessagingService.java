package h7.hamzio.emuithemeotg.fire_cm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import c.h.d.b0.s;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import f.i.e.i_2;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.util.Objects;

/**
 * Shows each incoming push message as a notification that opens MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void e(RemoteMessage remoteMessage) {
        // b_3 is filled only when it is null and s.l accepts the message data. If it stays null,
        // requireNonNull below throws.
        if (remoteMessage.b_3 == null && s.l(remoteMessage.a)) {
            remoteMessage.b_3 = new RemoteMessage.b(new s(remoteMessage.a), null);
        }
        String messageBody = Objects.requireNonNull(remoteMessage.b_3).a;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        i_2 notificationBuilder = new i_2(this, null);
        notificationBuilder.u.icon = R.drawable.ic_dashboard;
        notificationBuilder.e("My Firebase Push notification");
        notificationBuilder.d(messageBody);
        notificationBuilder.c(true);
        notificationBuilder.g(defaultSoundUri);
        notificationBuilder.f_3 = pendingIntent;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.a());

    }
}
