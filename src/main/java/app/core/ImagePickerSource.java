package app.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.theme3.ThemeUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The app's image picker: launchImagePicker asks for an image (request 101), and
 * handleImagePicked copies the picked image to path.
 */
public final class ImagePickerSource {

    public final int kind;

    public String path;

    public static ImagePickerSource instance;

    public ImagePickerSource(String path, int i) {
        kind = i;
        this.path = path;
    }

    public static void launchImagePicker(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");  // Set the type to allow only images
        intent.setAction(Intent.ACTION_GET_CONTENT); // Use ACTION_GET_CONTENT to pick any content

        // Launch the picker and handle the result in handleImagePicked
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Acts only for request 101 with RESULT_OK and non-null data, and only once path is set. A
     * missing URI or stream is skipped silently. Only FileNotFoundException is caught here.
     */
    public void handleImagePicked(Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == (101) && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();

            if (this.path == null || this.path.isEmpty()) {
                Log.e("ContentValues", "handleActivityResult: save path is undefined");
                return;
            }
            ContentResolver contentResolver = activity.getContentResolver();
            try {
                InputStream inputStream = imageUri != null ? contentResolver.openInputStream(imageUri) : null;

                if (inputStream != null) {
                    ThemeUtils.copyStreamToFile(inputStream, this.path);
                }
            } catch (FileNotFoundException e) {
                Log.e("ContentValues", "handleActivityResult: ", e);
            }
        }
    }

    public ImagePickerSource(int i) {
        // path stays null for this kind.
        this.kind = i;
    }

}
