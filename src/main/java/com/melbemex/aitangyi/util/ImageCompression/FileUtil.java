/*
 * Returns the shared public Pictures directory, creating it if needed; the result of mkdirs is
 * ignored.
 */
package com.melbemex.aitangyi.util.ImageCompression;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 压缩图片的存放目录
     */
    public static File getPhotoFileDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }
}
