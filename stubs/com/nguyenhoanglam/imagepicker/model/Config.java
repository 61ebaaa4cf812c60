// Stand-in for the image picker's options (nguyenhoanglam ImagePicker), under the field names the
// caller sets: colours a-f, camera-only g, multiple h, folder mode i, camera button j, max size k,
// titles l-o, save path p, always-show-done q, keep screen on w, request code x, selection y.
package com.nguyenhoanglam.imagepicker.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Config implements Serializable {
    public String a, b, c, d, e, f;
    public boolean g, h, i, j;
    public int k;
    public String l, m, n, o;
    public SavePath p;
    public boolean q, w;
    public int x;
    public ArrayList<Image> y;
}
