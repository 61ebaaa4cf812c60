/*
 * Delivers a push as a MESSAGING_EVENT intent to MyFirebaseMessagingService. It checks that the
 * push becomes a notification on an existing channel, and that tapping the notification opens
 * MainActivity.
 */
package h7.hamzio.emuithemeotg.fire_cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import h7.hamzio.emuithemeotg.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessageBecomesNotificationThatOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is shaped like a Firebase Messaging delivery, with title and body carried
        // under gcm.notification.* extras.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("gcm.notification.title", "New themes")
                .putExtra("gcm.notification.body", "Five new themes are out");
        // resolveService proves the manifest routes this action in this package to the service
        // before the test starts it directly.
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        // Creates the service and delivers the push with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is looked up by id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Five new themes are out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A non-null channel for the notification's channel id shows the channel was created
        // before posting.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Firing the content PendingIntent should start MainActivity, seen through the
        // application's shadow.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
