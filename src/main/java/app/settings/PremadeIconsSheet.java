/*
 * Builds a bottom sheet that shows preview tiles in a horizontal RecyclerView, with a seek bar
 * bound to the opacity kept in themeConfig. onCreateDialog inflates the layout, keeps the views in
 * a Views holder, wires the seek bar to SettingsSeekBarListener mode 1 with this sheet, and starts
 * showPreviewImages. showPreviewImages draws each decodable icon of the default icons folder onto
 * a shaped tile of the icon-pack back colour on a new thread, and writes each tile as a PNG into
 * the preview folder. It then replaces the adapter's list on the main thread and runs TaskRunnable
 * 3.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ColorSwatchAdapter;
import app.core.TaskRunnable;
import app.theme3.IconUtils;
import app.theme3.ThemeFiles;
import h7.hamzio.emuithemeotg.R;

/**
 * Previews of the premade icons on the icon background, at the opacity the seek bar sets.
 */
public final class PremadeIconsSheet extends BottomSheetDialogFragment {
    public BottomSheetDialog dialog;
    public ColorSwatchAdapter iconsAdapter;
    public Views views;
    public final Config themeConfig = new Config();

    public static final class Config {
        /**
         * Paint.setAlpha takes 0 to 255, and the default 255 draws the icons fully opaque.
         */
        public int alpha = 255;
    }

    public static final class Views {
        /**
         * These are typed as Object, so each use casts to RecyclerView, ProgressBar or TextView.
         */
        public Object recycler, progress, valueText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new BottomSheetDialog(requireContext());
        View view = getLayoutInflater().inflate(R.layout.sheet_premade_icons, null, false);
        views = new Views();
        views.recycler = view.findViewById(R.id.recycler);
        views.progress = view.findViewById(R.id.progress);
        views.valueText = view.findViewById(R.id.value_text);
        iconsAdapter = new ColorSwatchAdapter(new ArrayList<File>(), null, 2);
        RecyclerView recycler = (RecyclerView) views.recycler;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the previews scroll sideways.
        recycler.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        recycler.setAdapter(iconsAdapter);
        SeekBar alpha = view.findViewById(R.id.alpha_bar);
        alpha.setProgress(themeConfig.alpha);
        alpha.setOnSeekBarChangeListener(new SettingsSeekBarListener(1, this));
        ((TextView) views.valueText).setText(String.valueOf(themeConfig.alpha));
        dialog.setContentView(view);
        showPreviewImages(views);
        return dialog;
    }

    /** Draws the previews again on a worker thread; TaskRunnable 3 then shows them. */
    public void showPreviewImages(Views views) {
        ((RecyclerView) views.recycler).setVisibility(View.GONE);
        ((ProgressBar) views.progress).setVisibility(View.VISIBLE);
        String source = ThemeFiles.getDefaultIconsDirectory(requireContext());
        String target = ThemeFiles.getPreviewDirectory(requireContext());
        // The opacity is read once, on the calling thread, so a change made while the worker runs
        // only affects the next call.
        int alpha = themeConfig.alpha;
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            String[] names = new File(source).list();
            // A missing source folder makes list() return null, which counts as no icons, so the
            // adapter ends up empty.
            for (String name : names == null ? new String[0] : names) {
                Bitmap icon = BitmapFactory.decodeFile(source + name);
                // A file that BitmapFactory cannot decode is skipped and gets no tile.
                if (icon == null) continue;
                Bitmap tile = IconUtils.createShapedIcon(IconUtils.getIconPackBackColor());
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAlpha(alpha);
                // The null source rect takes the whole icon and scales it to fill the tile.
                new Canvas(tile).drawBitmap(icon, null, new android.graphics.Rect(0, 0, tile.getWidth(), tile.getHeight()), paint);
                File file = new File(target, name);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    tile.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Only tiles written without an exception join the list; a failed write is
                    // logged and that icon is left out.
                    files.add(file);
                } catch (Exception e) {
                    Log.e("PremadeIconsSheet", "preview " + name, e);
                }
            }
            // The adapter's list is changed and shown on the main thread, since RecyclerView must
            // only be touched there.
            new Handler(Looper.getMainLooper()).post(() -> {
                iconsAdapter.items.clear();
                iconsAdapter.items.addAll(files);
                new TaskRunnable(3, this).run();
            });
        }).start();
    }
}
