// Stand-in for the image picker's camera screen (nguyenhoanglam ImagePicker): no camera here, so it
// answers as the picker screen does, with the images put in its intent.
package com.nguyenhoanglam.imagepicker.ui.camera;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

public class CameraActivty extends ImagePickerActivity {
}
