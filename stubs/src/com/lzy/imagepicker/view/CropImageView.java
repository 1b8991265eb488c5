// Replacement for the lzy imagepicker library: only the crop shape enum the app sets (cropping is not rebuilt).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
