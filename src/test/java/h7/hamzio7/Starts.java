package h7.hamzio7;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import ads.ipc.AppConfig;
import app.theme3.BitmapUtils;

import com.squareup.picasso.Picasso;

import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.base.revenuecat.Base_RevenueCat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the main version's screens as the launcher does, and waits for their background work. */
public final class Starts {

    private Starts() {
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER entry that names this class. */
    public static <T extends Activity> ActivityController<T> launcher(Class<T> type) {
        ContentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (entry.activityInfo.name.equals(type.getName())) {
                return Robolectric.buildActivity(type, intent.setClassName(context, entry.activityInfo.name)).setup();
            }
        }
        fail("no launcher entry for " + type.getName());
        return null;
    }

    /**
     * The process-wide state a screen sets, back to a new process's: a new unpaid store, and no
     * image loader yet (an older screen's test may have made the plain one).
     */
    public static void resetModes() throws ReflectiveOperationException {
        for (Field field : new Field[]{Picasso.class.getDeclaredField("singleton"), BitmapUtils.class.getDeclaredField("imageLoaderReady")}) {
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        Base_RevenueCat.isFirstLaunch = true;
        AppConfig.isPremade = false;
        AppConfig.fullMode = true;
        AppConfig.isPro = false;
    }

    public static boolean shows(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // The image loader batches its results on the simulated clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
