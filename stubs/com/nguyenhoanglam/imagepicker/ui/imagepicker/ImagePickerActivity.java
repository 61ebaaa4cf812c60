// Stand-in for the image picker screen (nguyenhoanglam ImagePicker): no gallery is shown. It
// returns as "ImagePickerImages" the images put in its intent under that name (by the caller, a
// test or a run), at most the config's max size; with none it returns cancelled.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = (Config) getIntent().getSerializableExtra("ImagePickerConfig");
        ArrayList<Image> images = getIntent().getParcelableArrayListExtra("ImagePickerImages");
        if (images == null || images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = config != null && config.k > 0 ? config.k : images.size();
            ArrayList<Image> picked = new ArrayList<>(images.subList(0, Math.min(max, images.size())));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        }
        finish();
    }
}
