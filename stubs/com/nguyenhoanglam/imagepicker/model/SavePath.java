// Stand-in for the image picker's camera save path (nguyenhoanglam ImagePicker); c is the default.
package com.nguyenhoanglam.imagepicker.model;

import java.io.Serializable;

public class SavePath implements Serializable {
    public static final SavePath c = new SavePath("Camera", false);

    public final String path;
    public final boolean isFullPath;

    public SavePath(String path, boolean isFullPath) {
        this.path = path;
        this.isFullPath = isFullPath;
    }
}
