/*
 * Writes compressed copies of an image into the app cache and returns the new path, leaving the
 * source untouched. compressionImage lowers the pixel size by a power-of-two sample and re-encodes
 * at JPEG quality 100. compressScaleFast keeps the pixel size and lowers JPEG quality toward
 * MAX_BYTES. Both return the input path when the image cannot be decoded.
 */
package com.melbemex.aitangyi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：先按尺寸压缩，再按质量压缩，压缩结果存在缓存目录，返回新文件路径
 */
public class FileUtils {

    private static final int MAX_SIDE = 1280;          // 最长边
    private static final int MAX_BYTES = 200 * 1024;   // 质量压缩目标大小

    /**
     * 尺寸压缩
     */
    public String compressionImage(String srcPath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without allocating pixels; if it fails,
        // both read -1, so sample stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Sample doubles until the long side fits: a long side of 4000 px gives 4000, then 2000,
        // then 1000, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return save(context, baos.toByteArray(), "px_");
    }

    /**
     * 质量压缩
     */
    public String compressScaleFast(String path, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int quality = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 from 90 and stops at 10 even if the result is still above
        // MAX_BYTES, so at most nine encodes run.
        while (baos.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return save(context, baos.toByteArray(), "fl_");
    }

    private String save(Context context, byte[] data, String prefix) {
        // Named by prefix and current milliseconds; on IOException the trace is printed and the
        // path is returned anyway.
        File file = new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
