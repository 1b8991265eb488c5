// Replacement for the yancy imageselector library: open() starts ImageSelectorActivity for the config's request
// code; the result is RESULT_OK with EXTRA_RESULT = ArrayList<String> of file paths.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /** Folder whose image files (searched with subfolders) are listed; null means the public Pictures folder. */
    public static File imageDirectory;

    static ImageConfig config;

    public static void open(Activity activity, ImageConfig imageConfig) {
        config = imageConfig;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), imageConfig.requestCode);
    }
}
