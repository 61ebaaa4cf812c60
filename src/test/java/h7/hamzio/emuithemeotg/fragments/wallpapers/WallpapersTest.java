/*
 * Exercises the wallpapers tab of MainActivity against two wallpaper documents and a local content
 * server, then the Wallpaper_Preview screen that a tap opens. setUp resets process-wide modes,
 * starts the server, creates the Picasso provider, seeds the data, selects the wallpapers page in
 * the bottom navigation and waits for both cells. Every wait goes through await, which alternates
 * simulated main-looper time with real sleeps, so work on other threads gets real time while
 * main-looper callbacks get simulated time. The tests cover downloading and previewing, missing
 * and cut-off files, picking a gallery image, pull-to-refresh, and saving and applying from the
 * preview.
 */
package h7.hamzio.emuithemeotg.fragments.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio.emuithemeotg.stubs.ContentServer;
import h7.hamzio7.Starts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * Local copies of the served wallpaper files. Tests compare them byte for byte with what the
     * app writes.
     */
    private static final String SAMPLE = "stubs/content/assets.example/wallpapers/";

    /**
     * Both fields are assigned again by setUp before every test.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // A new process: no image loader left by another screen's test.
        Starts.resetModes();
        ContentServer.start();
        // The system creates the image loader's provider as the app starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each wallpaper is stored under its name as document id, so seeding the same name again
        // overwrites it instead of adding another. The app never obtains gone's file from the
        // server, as the second test shows.
        seed("sunset", "https://assets.example/wallpapers/sunset.jpg");
        seed("gone", "https://assets.example/wallpapers/gone.jpg");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.page_wallpapers);
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.RV_Wallpapers);
        // Two children mean both documents are bound. In this order gone is child 0 and sunset is
        // child 1, which the taps rely on.
        await(() -> list.getChildCount() == 2);
    }

    private static void seed(String name, String url) {
        Map<String, Object> wallpaper = new HashMap<>();
        wallpaper.put("name", name);
        wallpaper.put("url", url);
        wallpaper.put("previewUrl", "https://assets.example/wallpapers/preview/" + name + ".jpg");
        FirebaseFirestore.getInstance().collection("fb_wallpapers").document(name).set(wallpaper);
    }

    /**
     * Polls for at most 200 rounds, each moving the simulated clock 20 ms and sleeping 20 ms of
     * real time, so about 4 s of each. The final assert fails the test if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Delayed work (the image loader batches its results) waits for the simulated clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the centre of a child. The child index equals the adapter position only while the list
     * is unscrolled, as it is here. Down and up 50 ms apart with no move in between form a click.
     */
    private void tap(int position) {
        View cell = list.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * peek leaves the intent queued while waiting. get then removes it, so a later check finds the
     * queue empty.
     */
    private Intent awaitPreview() {
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(Wallpaper_Preview.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    /**
     * The app-specific external wallpapers folder, holding name plus .jpg.
     */
    private File downloaded(String name) {
        return new File(main.getExternalFilesDir("wallpapers"), name + ".jpg");
    }

    @Test
    public void tapDownloadsTheWallpaperThroughTheContentServerAndOpensThePreview() throws Exception {
        await(() -> ((ImageView) list.getChildAt(1)).getDrawable() != null);
        tap(1);
        Intent preview = awaitPreview();

        assertEquals("sunset", ((Class_Wallpapers) preview.getParcelableExtra("wallpaper")).name);
        // Byte equality with the sample shows the whole file was written. The temp
        // home_wallpaper_0.jpg checked next is the file the preview test later compares its saved
        // copy against.
        assertArrayEquals(Files.readAllBytes(Paths.get(SAMPLE + "sunset.jpg")), Files.readAllBytes(downloaded("sunset").toPath()));
        assertTrue(new File(main.getExternalFilesDir("TEMP"), "H7_Temp_2/wallpaper/home_wallpaper_0.jpg").exists());
        // The progress dialog shown during the download must be closed by the time the preview
        // opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMissingFileClosesTheDialogAndOpensNothingWhileACopyAlreadyThereOpensWithoutDownload() throws Exception {
        // The dialog shows at once, then closes when the download fails. Nothing opens and no file
        // is left.
        tap(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(downloaded("gone").exists());

        // A network that drops partway through the file: no part of it stays to be opened later.
        String server = System.getProperty("content.server");
        // The tap's download follows this property, so swapping it routes the request to cutHost.
        // The finally block restores it even if the wait fails.
        System.setProperty("content.server", cutHost());
        try {
            tap(0);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("content.server", server);
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(downloaded("gone").exists());

        // Once a file sits at the download path, the tap opens the preview even though the server
        // still lacks gone's file.
        Files.copy(Paths.get(SAMPLE + "sunset.jpg"), downloaded("gone").toPath());
        tap(0);
        assertEquals("gone", ((Class_Wallpapers) awaitPreview().getParcelableExtra("wallpaper")).name);
    }

    /** A host that sends the start of a file, then resets the connection. */
    private static String cutHost() throws IOException {
        // Port 0 takes any free loopback port, with a backlog of 1. try-with-resources closes the
        // server socket after its single client.
        ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket s = host; Socket client = s.accept()) {
                // Announces 100000 bytes but sends only 1000, then waits 300 ms so the client is
                // mid-read when the connection drops.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
                client.getOutputStream().write(new byte[1000]);
                Thread.sleep(300);
                // Linger enabled with a zero timeout makes the close send a TCP reset instead of a
                // normal end of stream.
                client.setSoLinger(true, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return "http://127.0.0.1:" + host.getLocalPort();
    }

    @Test
    public void theGalleryButtonAndTheMenuPickACustomImageForThePreview() throws Exception {
        ((Toolbar) main.findViewById(R.id.wall_toolbar)).getMenu().performIdentifierAction(R.id.wallpapers_pick, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.fab_pick_wall).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivity();
        assertEquals("image/*", pick.getType());

        // The gallery result is a file URI to a copy of the sample. The preview must then get a
        // custom flag and a path to a file with identical bytes.
        File picked = new File(main.getCacheDir(), "picked.png");
        Files.copy(Paths.get(SAMPLE + "sunset.jpg"), picked.toPath());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent preview = awaitPreview();

        assertTrue(preview.getBooleanExtra("custom", false));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(Paths.get(preview.getStringExtra("customWallpaperLink"))));
    }

    @Test
    public void pullToRefreshFetchesTheListAgainAndStopsTheSpinner() throws Exception {
        // forest is seeded after setUp, so a third item can only come from the refetch.
        seed("forest", "https://assets.example/wallpapers/forest.jpg");
        SwipeRefreshLayout swipe = main.findViewById(R.id.wallpapersSwipe);
        swipe.setRefreshing(true);
        // What the pull gesture calls once the spinner settles (the settle animation needs drawing).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits until both the third item is present and the spinner is off.
        await(() -> list.getAdapter().getItemCount() == 3 && !swipe.isRefreshing());
    }

    /** Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks; this one keeps what is set. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaperManager {
        /**
         * Static, so the test reads it without the shadow instance. It holds the bitmap last
         * passed to setBitmap.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    @Test
    @Config(shadows = ShadowWallpaperManager.class)
    public void thePreviewShowsTheWallpaperAppliesItAndSavesACopy() throws Exception {
        // Builds the preview from the intent the tap started and waits until its image is loaded.
        tap(1);
        Wallpaper_Preview preview = Robolectric.buildActivity(Wallpaper_Preview.class, awaitPreview()).setup().get();
        await(() -> preview.preview.getDrawable() != null);

        preview.findViewById(R.id.fab_save_wallpaper).performClick();
        // Exactly one file in PeafowlWallpapers under shared external storage, with the temp
        // copy's bytes, shows that save copies that file unchanged.
        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "PeafowlWallpapers").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File(preview.tempDir, "wallpaper/home_wallpaper_0.jpg").toPath()), Files.readAllBytes(saved[0].toPath()));

        preview.findViewById(R.id.fab_apply_wallpaper).performClick();
        // setBitmap must receive the very bitmap instance shown in the preview, not just equal
        // pixels. Applying also finishes the preview.
        assertSame(((BitmapDrawable) preview.preview.getDrawable()).getBitmap(), ShadowWallpaperManager.wallpaper);
        assertTrue(preview.isFinishing());
    }
}
