// Stand-in for the image cropper's activity: it crops the image of its intent's Uri to the largest
// centred rectangle of the requested aspect (the whole image when none is asked for), writes it
// as a JPEG in the cache, and returns that file's Uri (see CropImage). The user draws no crop
// window here. An image that can't be read cancels.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IOException("Not an image: " + getIntent().getData());
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int aspectX = getIntent().getIntExtra("aspectX", width);
            int aspectY = getIntent().getIntExtra("aspectY", height);
            int cropWidth = Math.min(width, height * aspectX / aspectY);
            int cropHeight = Math.min(height, width * aspectY / aspectX);
            Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
