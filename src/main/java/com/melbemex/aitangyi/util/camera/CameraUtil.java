/*
 * Lazily creates one shared CameraUtil and starts CameraActivity for a result from the given
 * activity.
 */
package com.melbemex.aitangyi.util.camera;

import android.app.Activity;
import android.content.Intent;

import com.melbemex.aitangyi.activity.CameraActivity;

/**
 * 打开相机（CameraActivity，请求码 0）。结果的 extra：IMG_PATH（图片路径）、PIC_WIDTH、PIC_HEIGHT。
 */
public class CameraUtil {
    private static CameraUtil instance;

    public static CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    public void camera(Activity activity) {
        // The result returns to this activity's onActivityResult, not to a fragment.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), 0);
    }
}
