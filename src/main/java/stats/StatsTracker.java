package stats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

import app.adapters.JsonCallback;
import app.adapters.ThemeAdapter;
import app.core.TaskRunnable;
import app.iconpack.IconPackHandler;
import app.navigation.ActivityNavigator;
import app.theme.DownloadTask;
import app.theme3.DownloadJob;
import app.theme3.DownloadListener;
import app.theme3.ThemeFiles;
import callbacks.CompletionListener;
import databinding.IconsTabBinding;
import h7.hamzio.emuithemeotg.R;
import h7.hamzio7.peafowl.activities.icons.ChangeIcons;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew.IconPackMode;

/**
 * The list tabs of ChangeIconsNew (Adaptive, Palette, Shapeless): the packs of the downloaded list
 * under the tab's label, in a grid. A pick downloads the pack, extracts it into the icons folder of
 * its kind and applies it, then the screen closes. Also the app's usage events.
 */
public abstract class StatsTracker extends Fragment implements JsonCallback, DownloadListener, CompletionListener {
    public IconsTabBinding binding;
    public ThemeAdapter adapter;
    public Handler handler;
    public String packPath;

    public abstract String getLabel();

    /**
     * A usage event: 1 icons imported, 2 an installed icon pack applied, 3 imported icons applied
     * again, 5 a theme built. The app has no analytics service, so it goes to the log.
     */
    public static void record(int event) {
        Log.i("StatsTracker", "event " + event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IconsTabBinding.inflate(inflater, container);
        handler = new Handler(Looper.getMainLooper());
        adapter = new ThemeAdapter((AppCompatActivity) requireActivity(), new JSONArray(), this, 5);
        binding.grid.setNumColumns(ActivityNavigator.getColumnCount(requireContext()));
        binding.grid.setAdapter(adapter);
        IconPackHandler.getInstance().callback.observe(getViewLifecycleOwner(), this::showPacks);
        return binding.root;
    }

    public final void showPacks(JSONObject list) {
        binding.spinner.rootView.setVisibility(View.GONE);
        JSONArray packs = list.optJSONArray(getLabel());
        adapter.setJsonItems(packs == null ? new JSONArray() : packs);
    }

    @Override
    public void onJsonLoaded(JSONObject item) throws JSONException {
        String fileName = item.getString("_id") + ".zip";
        if (!new File(fileName).getName().equals(fileName)) {
            throw new JSONException("Invalid icon pack id: " + item.getString("_id"));
        }
        String dir = ThemeFiles.getCachedIconsDirectory(requireContext()) + getLabel() + "/";
        packPath = dir + fileName;
        handler.post(new TaskRunnable(24, this));
        if (new File(packPath).length() > 0) {
            onSuccess();
        } else {
            DownloadTask download = new DownloadTask(requireActivity(), dir, fileName, this);
            download.dialogHolder.dialog.show();
            download.executor.execute(new DownloadJob(download, "https://downloads.example/iconpacks/icons_new/" + fileName, 0));
        }
    }

    @Override
    public void onSuccess() {
        Context context = requireContext().getApplicationContext();
        IconPackMode mode = IconPackMode.valueOf(getLabel().toUpperCase(Locale.ROOT));
        new Thread(() -> {
            ChangeIcons.clearIconCache(context);
            ChangeIcons.installPack(context, packPath, mode, this);
        }).start();
    }

    @Override
    public void onFailure() {
        binding.spinner.rootView.setVisibility(View.GONE);
        Toast.makeText(requireContext(), R.string.icons_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onError() {
        handler.post(this::onFailure);
    }

    /** The pack is applied (on a worker thread): the screen says so and closes. */
    @Override
    public void onComplete() {
        handler.post(() -> {
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }
}
