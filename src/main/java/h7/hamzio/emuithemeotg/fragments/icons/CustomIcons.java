/*
 * Lets the user replace launcher-app icons with a picked image. onCreate lists every launcher
 * activity, sorted by display name, in a RecyclerView whose taps go to IconClickListener. When an
 * image result returns, onActivityResult turns the image into a 192x192 PNG. It writes that PNG
 * under the app's TEMP/H7_Temp_1/ic folder, using the names in the public fields, and then
 * refreshes the list. Those names and the skip flag must be set before the result arrives, and
 * iconAdapter exists only after onCreate.
 */
package h7.hamzio.emuithemeotg.fragments.icons;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.PathConstants;

import h7.hamzio.emuithemeotg.utils.RecyclerTouchListener;
import h7.hamzio.emuithemeotg.ui.icons.IconClickListener;
import h7.hamzio.emuithemeotg.ui.icons.adapters.AppIconsAdapter;

import h7.hamzio.emuithemeotg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CustomIcons extends AppCompatActivity {

    /**
     * These are file names without the .png extension. secondIconName is written on every handled
     * result, and firstIconName only when skipFirstIcon is false.
     */
    public String firstIconName, secondIconName;
    public boolean skipFirstIcon;
    public AppIconsAdapter iconAdapter;

    /**
     * Copies the image into an ARGB_8888 bitmap of the same size, then scales it to 192x192 with
     * filtering and ignores the aspect ratio. For example, a 512x256 picture shrinks 2.67 times in
     * width but only 1.33 times in height.
     */
    public Bitmap createIconBitmap(Bitmap argBitmap) {
        Bitmap stickerBitmap = null;
        try {
            stickerBitmap = Bitmap.createBitmap(argBitmap.getWidth(), argBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(stickerBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_OVER draws the source behind what is already on the canvas. The new bitmap
            // starts fully transparent, so the result is simply the source's pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvas.drawBitmap(argBitmap, 0f, 0f, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Bitmap.createScaledBitmap(stickerBitmap, 192, 192, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 5 that carries data is handled; every result
        // still reaches the superclass call below.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            String folder_main = getApplicationContext().getExternalFilesDir("TEMP") + PathConstants.SEPARATOR + "H7_Temp_1" + PathConstants.SEPARATOR + "ic" + PathConstants.SEPARATOR;

            try {
                // Creates the ic folder and any missing parents before the writes below.
                new File(folder_main).mkdirs();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                if (!skipFirstIcon) {
                    // Each file is encoded separately from the same decoded bitmap.
                    // Try-with-resources closes the stream even if compress throws, and PNG
                    // ignores the quality value.
                    try (FileOutputStream out = new FileOutputStream(folder_main + firstIconName + ".png")) {
                        createIconBitmap(bitmap).compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    Log.d("DEBUGGING", "onActivityResult: " + firstIconName);
                }
                try (FileOutputStream out = new FileOutputStream(folder_main + secondIconName + ".png")) {
                    createIconBitmap(bitmap).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Log.d("DEBUGGING", "onActivityResult: " + secondIconName);
                Log.d("DEBUGGING", "onActivityResult: " + skipFirstIcon);
                iconAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                // An image that cannot be read or decoded, or a failed write, saves no icon.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.error) + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_icons);

        String folder_main = getExternalFilesDir("TEMP") + PathConstants.SEPARATOR + "H7_Temp_2";
        // Target application icons
        PackageManager pm = getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> packages = pm.queryIntentActivities(i, 0);

        // Orders the launcher entries alphabetically by the label the package manager reports.
        packages.sort(new ResolveInfo.DisplayNameComparator(pm));

        RecyclerView iconsRecycler = findViewById(R.id.apps_list);
        iconsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        iconAdapter = new AppIconsAdapter(this, packages, pm);
        iconsRecycler.setAdapter(iconAdapter);
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getApplicationContext(), iconsRecycler, new IconClickListener(this));
        iconsRecycler.addOnItemTouchListener(recyclerTouchListener);
    }
}
