/*
 * Shows one wallpaper full screen and lets the user save or apply it. The image comes from the
 * network entry in the "wallpaper" extra, loaded by Picasso from its mapped url. When "custom" is
 * true, it comes instead from the cached file path in "customWallpaperLink". Saving copies the
 * home image that Fragment_Wallpapers wrote into tempDir, not the image on screen, to a
 * PeafowlWallpapers folder on external storage. Applying turns the displayed drawable into a
 * bitmap, sets it through WallpaperManager and closes the screen.
 */
package h7.hamzio.emuithemeotg.fragments.wallpapers;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import app.core.base.util.PathConstants;

import h7.hamzio.emuithemeotg.ContentHost;
import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Random;

public class Wallpaper_Preview extends AppCompatActivity {
    public ImageView preview;
    /**
     * Same path that Fragment_Wallpapers uses, built in onCreate; saveToStorage depends on it.
     */
    public String tempDir;
    public Intent intent;

    public void saveToStorage(View view) {

        File file = new File(Environment.getExternalStorageDirectory() + PathConstants.SEPARATOR + "PeafowlWallpapers");
        if (!file.exists())
            file.mkdirs();

        // The copy is made from the home image that Fragment_Wallpapers wrote before opening this.
        File homeWallpaper = new File(tempDir + PathConstants.SEPARATOR + "wallpaper" + PathConstants.SEPARATOR
                + (MainActivity.emui ? "home_wallpaper_0.jpg" : "default_wallpaper.jpg"));
        new File(Environment.getExternalStorageDirectory() + PathConstants.SEPARATOR + "PeafowlWallpapers").mkdirs();
        // The name is a random number from 0 to 999999998; a repeated number overwrites the
        // earlier file. Both streams are closed on every path.
        try (InputStream in = new FileInputStream(homeWallpaper);
             OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + PathConstants.SEPARATOR + "PeafowlWallpapers"
                    + PathConstants.SEPARATOR + new Random().nextInt(999999999) + ".jpg")) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

        } catch (IOException copyFailure) {
            copyFailure.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, which also closes the activity.
        Wallpaper_Preview.this.finish();
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_preview);
        tempDir = this.getApplicationContext().getExternalFilesDir("TEMP") + PathConstants.SEPARATOR + "H7_Temp_2";
        FloatingActionButton fab = findViewById(R.id.fab_save_wallpaper);
        preview = findViewById(R.id.wall_preview);
        View.OnClickListener onClickListener = this::saveToStorage;
        fab.setOnClickListener(onClickListener);
        FloatingActionButton fabapply = findViewById(R.id.fab_apply_wallpaper);

        View.OnClickListener onClickListenerapply = this::onApplyClicked;
        fabapply.setOnClickListener(onClickListenerapply);

        intent = getIntent();
        // Without the extra, the flag defaults to false and the network path is taken.
        if (!intent.getBooleanExtra("custom", false)) {

            // Rebuilt through Class_Wallpapers.CREATOR; a missing entry leaves the preview empty.
            Class_Wallpapers wallpaper = intent.getParcelableExtra("wallpaper");
            if (wallpaper != null) {
                // Logs load failures only; the preview simply stays blank.
                Picasso.Listener listener = (picasso, uri, exception) -> {
                    Log.d("TAG", "Picasso: " + exception.getMessage());
                    exception.printStackTrace();
                };
                Context context = this.getApplicationContext();
                if (context == null) {
                    throw new IllegalArgumentException("Context must not be null.");
                }
                Context c = context.getApplicationContext();
                // Image loader built with the failure listener above
                Picasso picasso = new Picasso.Builder(c).listener(listener).build();
                // The url is trimmed and passed through ContentHost.map before loading; the null
                // callback means no success or error hook.
                picasso
                        .load(ContentHost.map(wallpaper
                                .url
                                .trim()))
                        .into(preview, null);


                Log.d("TAG", "onCreate: here");
            }

        } else {
            // If the picked image could not be copied, the fragment adds no link extra and
            // requireNonNull throws here.
            Picasso.get().load(Uri.fromFile(new File(Objects.requireNonNull(intent.getStringExtra("customWallpaperLink"))))).into(preview, null);


        }
    }

    public final void onApplyClicked(View view) {
        try {
            applyWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the preview has no drawable, such as before Picasso finishes or after a
     * failed load.
     */
    public void applyWallpaper() throws IOException {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        if (preview.getDrawable() != null) {

            Drawable drawable = preview.getDrawable();
            Bitmap original = null;
            // A bitmap-backed drawable is used as is. Any other is drawn onto a new ARGB_8888
            // bitmap of its own size, or 1x1 when it reports no size, such as a plain colour.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
                original = ((BitmapDrawable) drawable).getBitmap();
            else {
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
                    original = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                else
                    original = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(original);
                // Bounds are set to the canvas so the drawable fills the whole bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            // setBitmap may throw IOException, which skips the toast and finish; onApplyClicked
            // only logs it.
            wallpaperManager.setBitmap(original);
            Toast.makeText(this.getApplicationContext(), R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }
}
