/*
 * Imports icons from a zip the user picks. The constructor registers a GetContent launcher whose
 * result goes to TaskDispatcher(9, this). onCreateView binds the layout, creates a PackHolder
 * around that launcher, and sends clicks on the image and the button to one ScreenClickListener.
 * importIcons copies and unpacks the zip on a worker thread, records the ADAPTIVE mode and runs
 * PackStartTask. onComplete, from RenameTarget, shows a toast and finishes the activity.
 */
package h7.hamzio7.peafowl.activities.icons.changeIconsNew.ui.import_icons;

import app.themes.ScreenClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.themes.TaskDispatcher;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import colors.ColorUtils;

import h7.hamzio.emuithemeotg.R;

import app.ads.PackHolder;

import app.iconpack.IconPackHandler;

import app.appset.PurchaseRequest;

import android.content.Context;
import android.util.Log;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;

import app.iconpack.PackStartTask;
import app.iconpack.TaskCallback;
import app.theme3.ThemeUtils;
import h7.hamzio7.peafowl.activities.icons.changeIconsNew.ChangeIconsNew.IconPackMode;
import rename.RenameTarget;
import storage.FileUtils;

import app.ui.binding.SpinnerBinding;

public class ImportIcons extends Fragment implements RenameTarget {

    /**
     * Assigned in onCreateView and null after onDestroyView.
     */
    public PurchaseRequest binding;

    /**
     * The same launcher is later handed to the PackHolder built in onCreateView.
     */
    public final ActivityResultLauncher<String> pickLauncher;

    /**
     * Created in onCreateView, and importIcons and onComplete both read it, so both require the
     * view to have been created first.
     */
    public PackHolder importer;

    public final ScreenClickListener clickListener;

    /**
     * Registration happens in the constructor, as a fragment must register for results before it
     * is created.
     */
    public ImportIcons() {
        // With GetContent the dispatcher receives the picked Uri, or null when the picker is
        // dismissed.
        TaskDispatcher resultCallback = new TaskDispatcher(9, this);
        pickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), resultCallback);
        // One listener instance serves both the image and the button.
        clickListener = new ScreenClickListener(11, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_icons_import, container, false);

        // Bind the layout's views; a missing one is reported by its resource name
        int missingId = R.id.btn_import;
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ColorUtils.findChildViewById(view, R.id.btn_import);
        if (button != null) {
            missingId = R.id.img_import;
            ImageView image = (ImageView) ColorUtils.findChildViewById(view, R.id.img_import);
            if (image != null) {
                missingId = R.id.loading;
                View loadingView = ColorUtils.findChildViewById(view, R.id.loading);
                if (loadingView != null) {
                    SpinnerBinding loading = SpinnerBinding.bind(loadingView);
                    // txt_import is only checked for presence and is not stored in the binding.
                    if (ColorUtils.findChildViewById(view, R.id.txt_import) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        binding = new PurchaseRequest(layout, button, image, loading);

                        FragmentActivity activity = requireActivity();
                        // This fragment is passed in the third slot, and importIcons later reads
                        // it back as importer.renameTarget.
                        importer = new PackHolder(activity, pickLauncher, this);

                        ((ImageView) binding.image).setOnClickListener(clickListener);

                        ((ExtendedFloatingActionButton) binding.button).setOnClickListener(clickListener);

                        IconPackHandler.getInstance().refresh(true, true);

                        return layout;
                    }
                    missingId = R.id.txt_import;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Imports the icons of the picked zip (PNGs named by app package), on a worker thread: they
     * go into the theme's adaptive icons, get their names from the icon names list and are
     * applied (PackStartTask 0); the spinner shows until onComplete.
     */
    public final void importIcons(Uri uri) {
        ((SpinnerBinding) binding.loading).rootView.setVisibility(View.VISIBLE);
        FragmentActivity activity = requireActivity();
        Context context = activity.getApplicationContext();
        // Built on the UI thread before the worker starts, it pairs a TaskCallback around importer
        // (code 0) with importer.renameTarget.
        PackHolder job = new PackHolder(activity, new TaskCallback(importer, 0), importer.renameTarget);
        new Thread(() -> {
            // The unpacked folder and the zip share one base path, so a base of
            // cache/create/icons/temp gives temp and temp.zip.
            String temp = context.getCacheDir() + "/create/icons/temp";
            String zipPath = temp + ".zip";
            // Both are deleted first so that files from an earlier import cannot mix into this
            // one.
            ThemeUtils.deleteRecursive(new File(temp));
            ThemeUtils.deleteRecursive(new File(zipPath));
            // Creates create/icons so the copy below has a folder to write into.
            new File(temp).getParentFile().mkdirs();
            try {
                ThemeUtils.copyStreamToFile(context.getContentResolver().openInputStream(uri), zipPath);
                // try-with-resources closes the zip file even when extraction throws.
                try (ZipFile zip = new ZipFile(zipPath)) {
                    zip.extractAll(temp);
                }
            } catch (IOException e) {
                Log.e("ImportIcons", "importIcons: " + uri, e);
                activity.runOnUiThread(() -> {
                    ((SpinnerBinding) binding.loading).rootView.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.icons_import_failed, Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // Stored by enum name. apply() writes asynchronously, and the call is issued before
            // the task starts.
            FileUtils.iconsEditor.putString("IconsMode", IconPackMode.ADAPTIVE.name()).apply();
            // run() is called directly, so the task runs on this worker thread and does not start
            // another.
            new PackStartTask(job, 0).run();
        }).start();
    }

    /** The imported icons are applied (on a worker thread): the screen says so and closes. */
    @Override
    public final void onComplete() {
        // The activity comes from importer, so onComplete also requires onCreateView to have run.
        FragmentActivity activity = (FragmentActivity) importer.activity;
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }
}
