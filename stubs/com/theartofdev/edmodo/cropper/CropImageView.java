// Stand-in for the image cropper's view: only its crop shapes are used (see CropImage).
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape { OVAL }
}
