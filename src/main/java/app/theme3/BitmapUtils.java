package app.theme3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import h7.hamzio.emuithemeotg.ContentHost;
import model.IconPackEntries;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads of JSON lists, the image loader, and the bitmap steps the icons are drawn with.
 */
public final class BitmapUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static boolean imageLoaderReady;

    private BitmapUtils() {
    }

    /**
     * Fetches a JSON object on a worker thread and hands it to the callback on that thread; a
     * failed request, a status other than 2xx or text the callback cannot read ends in onFailure.
     */
    public static void fetchJson(String url, JsonCallback callback) {
        client.newCall(new Request.Builder().url(ContentHost.map(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callback.onResult(new JSONObject(body.string()));
                        return;
                    }
                } catch (IOException | JSONException e) {
                    // reported below
                }
                callback.onFailure();
            }
        });
    }

    /** Makes Picasso.get() the app's one image loader, whose web requests go through ContentHost.map. */
    public static void initImageLoader(Context context) {
        if (imageLoaderReady) {
            return;
        }
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context.getApplicationContext())
                    .requestTransformer(request -> request.uri == null || !String.valueOf(request.uri.getScheme()).startsWith("http")
                            ? request
                            : request.buildUpon().setUri(Uri.parse(ContentHost.map(request.uri.toString()))).build())
                    .build());
        } catch (IllegalStateException e) {
            // an older screen of this process already made Picasso.get() its default loader
        }
        imageLoaderReady = true;
    }

    /** The packages that have an icon in the theme's icon names list. */
    public static ArrayList<String> getAllIconPackageNames(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<IconPackEntries> entries = ThemeFiles.readIconNames(context, "icons");
        if (entries != null) {
            for (IconPackEntries entry : entries) {
                packages.addAll(entry.packages);
            }
        }
        return packages;
    }

    public static Bitmap createColorBitmap(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The bitmap shrunk by padding pixels on each side, on a canvas of its own size. */
    public static Bitmap addPadding(Bitmap bitmap, int padding) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null,
                new Rect(padding, padding, bitmap.getWidth() - padding, bitmap.getHeight() - padding), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The source cut to the mask's shape, at the mask's size; without a source, the mask itself. */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        Bitmap result = mask.copy(Bitmap.Config.ARGB_8888, true);
        if (source != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            new Canvas(result).drawBitmap(source, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        }
        return result;
    }

    /** Every visible pixel in the colour, keeping its opacity. */
    public static Bitmap tint(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** The top bitmap drawn over the base, stretched to the base's size. */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap top) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(top, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
