/*
 * Lists the online wallpapers in a three-column grid and hands a chosen image to
 * Wallpaper_Preview. WallpapersFetchTask fills the adapter on creation and on each
 * swipe-to-refresh. A tap reuses the file already in the app's external "wallpapers" folder or
 * downloads it there through downloadCallback. A picked gallery image is instead copied to the
 * cache by getPath. Either way openPreview writes the bitmap as both home and lock image in
 * tempDir and starts the preview; the static selectedPosition is set after it returns.
 */
package h7.hamzio.emuithemeotg.fragments.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shared.core.adapters.wallpapers.WallpapersAdapter;
import app.shared.core.tasks.WallpapersFetchTask;
import app.core.base.util.AssetsManager;
import app.core.base.util.ItemClickHelper;
import app.core.base.util.PathConstants;

import h7.hamzio.emuithemeotg.MainActivity;
import h7.hamzio.emuithemeotg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Fragment_Wallpapers extends Fragment implements ItemClickHelper.OnItemClickListener {

    public WallpapersAdapter adapter;

    /**
     * Integer.MAX_VALUE matches no grid position, and -1 marks a picked gallery image. Being
     * static, the value is shared by every instance and outlives this fragment.
     */
    public static int selectedPosition = Integer.MAX_VALUE;
    public AlertDialog progressDialog;
    public Class_Wallpapers selectedWallpaper;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    /**
     * Once set, this path stays in the field and is added to every later preview intent;
     * Wallpaper_Preview reads it only when "custom" is true.
     */
    public String customWallpaperLink;
    /**
     * Must match the folder Wallpaper_Preview builds from the same getExternalFilesDir("TEMP")
     * call, since the preview's save button copies from it.
     */
    public String tempDir;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, as a cancelled pick usually gives, changes nothing.
        if (data == null) {
            return;
        }
        // Taken before the request and result codes are checked, so any result that carries data
        // replaces the stored link.
        customWallpaperLink = getPath(getActivity(), data.getData());
        // Request code 1 is the one both pick handlers use. The copy is made a second time for
        // decoding, overwriting the same cache file.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            openPreview(BitmapFactory.decodeFile(getPath(getActivity(), data.getData())), true);
            // Set after openPreview, which resets it to Integer.MAX_VALUE.
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        tempDir = requireContext().getExternalFilesDir("TEMP") + PathConstants.SEPARATOR + "H7_Temp_2";
        androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(R.id.wall_toolbar);
        Toolbar.OnMenuItemClickListener onMenuItemClick = this::onPickMenuClicked;
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        adapter = new WallpapersAdapter(new ArrayList<>());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage("Downloading Image Please Wait...");
        builder.setCancelable(false);
        progressDialog = builder.create();
        swipeRefresh = rootView.findViewById(R.id.wallpapersSwipe);
        // Each refresh starts a new fetch; its callback replaces the adapter's list and stops the
        // spinner.
        swipeRefresh.setOnRefreshListener(() -> {
            new WallpapersFetchTask((list, extra) -> {
                adapter.updateList(list);
                swipeRefresh.setRefreshing(false);
            }).execute();
        });
        swipeRefresh.setColorSchemeResources(R.color.Accent,
                R.color.Accent,
                R.color.Accent,
                R.color.Accent);
        View.OnClickListener onPickFabClickedListener = this::onPickFabClicked;
        rootView.findViewById(R.id.fab_pick_wall).setOnClickListener(onPickFabClickedListener);
        try {
            RecyclerView recyclerView = rootView.findViewById(R.id.RV_Wallpapers);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            int space = 10;
            // Even spacing around the cells of the three-column grid
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int numColumns = 3;
                    // A negative position comes from a view with no adapter position, such as one
                    // being removed, and that view gets no spacing.
                    if (position < 0) {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                        outRect.bottom = 0;
                    } else {
                        // With space 10, columns 0, 1 and 2 get left/right offsets of 10/3, 7/6
                        // and 4/10 in integer division. Each inner gap is then 3+7 or 6+4 = 10,
                        // the same as the outer edges.
                        int column = position % numColumns;
                        outRect.left = space - (column * space / numColumns);
                        outRect.right = (column + 1) * space / numColumns;
                        // Only the first row (positions 0 to 2) gets a top margin; lower rows are
                        // spaced by the bottom margin of the row above.
                        if (position < numColumns) {
                            outRect.top = space;
                        }
                        outRect.bottom = space;
                    }
                }
            });
            ItemClickHelper itemClickHelper = new ItemClickHelper(getContext(), recyclerView, this);
            recyclerView.addOnItemTouchListener(itemClickHelper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new WallpapersFetchTask((list, extra) -> {
            adapter.updateList(list);
            swipeRefresh.setRefreshing(false);
        }).execute();
        return rootView;
    }

    @Override
    public void onItemClick(View view, int position) {
        progressDialog.show();

        // A null or empty list gives null, and only the dialog is closed.
        selectedWallpaper = adapter.wallpapers == null || adapter.wallpapers.size() == 0 ? null : adapter.wallpapers.get(position);

        if (selectedWallpaper == null) {
            progressDialog.dismiss();
        } else {
            File file = new File(requireActivity().getExternalFilesDir("wallpapers") + PathConstants.SEPARATOR + selectedWallpaper.name + ".jpg");
            String wallpaperPath = requireContext().getExternalFilesDir("wallpapers") + PathConstants.SEPARATOR + selectedWallpaper.name + ".jpg";
            try {
                // A missing file is fetched through downloadCallback; an existing one is decoded
                // and previewed at once.
                if (!file.exists()) {
                    new AssetsManager().download(getContext(), selectedWallpaper.url, wallpaperPath, downloadCallback);
                } else if (file.exists()) {
                    openPreview(BitmapFactory.decodeFile(wallpaperPath), false);
                }

                // Set after openPreview, which resets it, so the tapped slot stays selected when
                // the file was already on disk.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final AssetsManager.DownloadListener downloadCallback = new AssetsManager.DownloadListener() {
        @Override
        public void downloadStarted() {

        }

        @Override
        public void downloadProgress(int progress) {

        }

        @Override
        public void done(boolean success, String path) {
            // Only a successful download opens the preview.
            progressDialog.dismiss();
            if (success) {
                openPreview(BitmapFactory.decodeFile(path), false);
                // Set after openPreview, as in onItemClick: the tapped wallpaper stays selected.
                selectedPosition = adapter.wallpapers.indexOf(selectedWallpaper);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Both the tap path and the pick path end here. For a picked image, the "wallpaper" extra is
     * whatever entry was last tapped, or null.
     */
    public void openPreview(Bitmap bitmap, boolean isCustomWallpaper) {
        progressDialog.dismiss();
        String homeFile, lockFile;
        // Cleared here; callers that want a slot highlighted set selectedPosition again after this
        // returns.
        selectedPosition = Integer.MAX_VALUE;

        new File(tempDir + PathConstants.SEPARATOR + "wallpaper").mkdirs();
        // Wallpaper_Preview runs the same MainActivity.emui test to pick the file to save, so
        // these names must stay in step with it.
        if (MainActivity.emui) {
            homeFile = "home_wallpaper_0.jpg";
            lockFile = "unlock_wallpaper_0.jpg";
        } else {
            homeFile = "default_wallpaper.jpg";
            lockFile = "default_lock_wallpaper.jpg";
        }
        // Quality 100. A null bitmap makes compress throw; the catch logs it and the preview
        // still starts. Both files are closed on every path.
        try (OutputStream home = new FileOutputStream(tempDir + PathConstants.SEPARATOR + "wallpaper" + PathConstants.SEPARATOR + homeFile);
             OutputStream lock = new FileOutputStream(tempDir + PathConstants.SEPARATOR + "wallpaper" + PathConstants.SEPARATOR + lockFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, home);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, lock);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent preview = new Intent(getContext(), Wallpaper_Preview.class);
        preview.putExtra("custom", isCustomWallpaper);
        // The cast selects the Parcelable overload of putExtra, since the class is also
        // Serializable.
        preview.putExtra("wallpaper", (Parcelable) selectedWallpaper);
        Log.d("TAG", "copy_wallpaper: " + customWallpaperLink);
        if (customWallpaperLink != null) {
            Log.d("TAG", "copy_wallpaper: " + customWallpaperLink);
            preview.putExtra("customWallpaperLink", customWallpaperLink);
        }
        startActivity(preview);

    }

    /**
     * Returns true to mark the click as handled; any item of the toolbar menu opens the picker.
     */
    public boolean onPickMenuClicked(MenuItem menuItem) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
        return true;
    }

    public void onPickFabClicked(View view) {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(i, 1);
    }

    /** The picked image as a file: a copy of its content in the app's cache. */
    private static String getPath(Context context, Uri uri) {
        // One fixed cache file holds the latest pick, and each call overwrites it. Any exception
        // while opening or copying is logged and gives null.
        File file = new File(context.getCacheDir(), "custom_wallpaper");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
}
