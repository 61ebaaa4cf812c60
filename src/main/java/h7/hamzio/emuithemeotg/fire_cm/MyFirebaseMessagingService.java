/*
 * Turns each incoming push message into a system notification that opens MainActivity when tapped.
 * The message's notification body becomes the text, while the title, icon and sound are fixed.
 */
package h7.hamzio.emuithemeotg.fire_cm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message without a notification part makes requireNonNull throw.
        String messageBody = Objects.requireNonNull(remoteMessage.getNotification()).getBody();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the tap intent be sent only once, and FLAG_IMMUTABLE stops the
        // receiving side from changing its contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "push");
        notificationBuilder.setSmallIcon(R.drawable.ic_dashboard);
        notificationBuilder.setContentTitle("My Firebase Push notification");
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel; creating "push" again on every message is
        // harmless, because an existing channel with the same id is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("push",
                    getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }
}
