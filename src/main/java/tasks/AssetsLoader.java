package tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.LauncherCallback;
import models.Category;
import utils.AssetsHelper;

/**
 * Reads the assets ("ast": a JSON object with a "version" number and "categories", each a "name"
 * and the "packages" it holds). execute() reads the extracted copy on the worker and hands the
 * result to the callback on the main thread.
 */
public class AssetsLoader {
    /** Runs the loads one after another, so that the latest load's result arrives last. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public final ArrayList<Category> categories = new ArrayList<>();
    public int version;
    private final LauncherCallback callback;

    public AssetsLoader(LauncherCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        WORKER.execute(() -> {
            try {
                read(new FileInputStream(AssetsHelper.assetsFile(callback.activity)));
            } catch (IOException e) {
                Log.d("Mytag", "AssetsLoader: no assets yet");
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onAssetsLoaded(this));
        });
    }

    /** Reads and closes the stream; a broken file leaves what was read before the fault. */
    public AssetsLoader read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        try {
            JSONObject assets = new JSONObject(out.toString("UTF-8"));
            version = assets.getInt("version");
            JSONArray list = assets.getJSONArray("categories");
            for (int i = 0; i < list.length(); i++) {
                JSONArray packages = list.getJSONObject(i).getJSONArray("packages");
                List<String> names = new ArrayList<>();
                for (int p = 0; p < packages.length(); p++) {
                    names.add(packages.getString(p));
                }
                categories.add(new Category(list.getJSONObject(i).getString("name"), names));
            }
        } catch (JSONException e) {
            Log.d("Mytag", "AssetsLoader: " + e.getMessage());
        }
        return this;
    }
}
