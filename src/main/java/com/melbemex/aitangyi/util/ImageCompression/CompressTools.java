/*
 * Decodes an image file, optionally subsamples it, and writes it in the chosen format and quality
 * to a destination directory, reporting through OnCompressListener. The settings live in the
 * instance and are filled by Builder, which starts from quality 80, JPEG, a millisecond file name
 * and the cache directory. compressToFile runs on the caller's thread and calls onStart first,
 * then onSuccess or onFail.
 */
package com.melbemex.aitangyi.util.ImageCompression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按设置的格式和质量写到目标目录，不保留分辨率时最长边缩到 MAX_SIDE 以内
 */
public class CompressTools {

    private static final int MAX_SIDE = 1280;

    private int quality;
    private Bitmap.CompressFormat bitmapFormat;
    private boolean keepResolution;
    private String fileName;
    private String destinationDirectoryPath;

    public interface OnCompressListener {
        void onStart();

        void onSuccess(File file);

        void onFail(String error);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void compressToFile(File file, OnCompressListener listener) {
        listener.onStart();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // keepResolution defaults to false, so subsampling applies unless setKeepResolution(true)
        // was called.
        if (!keepResolution) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int sample = 1;
            // For a long side of 3000 px the loop sees 3000, then 1500, then 750, so sample is 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            listener.onFail("无法读取图片：" + file.getAbsolutePath());
            return;
        }
        File dir = new File(destinationDirectoryPath);
        // The result of mkdirs is ignored; if the directory is still missing, opening the stream
        // throws an IOException and the listener gets onFail.
        dir.mkdirs();
        // The extension comes from the format name: JPEG gives "jpeg" and PNG gives "png".
        File out = new File(dir, fileName + "." + bitmapFormat.name().toLowerCase());
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(bitmapFormat, quality, fos);
            fos.close();
        } catch (IOException e) {
            listener.onFail(e.toString());
            return;
        }
        listener.onSuccess(out);
    }

    public static class Builder {
        private CompressTools tools;

        /**
         * The defaults are set here; the file name is fixed when the builder is created, not when
         * compressToFile runs.
         */
        Builder(Context context) {
            tools = new CompressTools();
            tools.quality = 80;
            tools.bitmapFormat = Bitmap.CompressFormat.JPEG;
            tools.fileName = String.valueOf(System.currentTimeMillis());
            tools.destinationDirectoryPath = context.getCacheDir().getAbsolutePath();
        }

        public Builder setQuality(int quality) {
            tools.quality = quality;
            return this;
        }

        public Builder setBitmapFormat(Bitmap.CompressFormat format) {
            tools.bitmapFormat = format;
            return this;
        }

        public Builder setKeepResolution(boolean keepResolution) {
            tools.keepResolution = keepResolution;
            return this;
        }

        public Builder setFileName(String fileName) {
            tools.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            tools.destinationDirectoryPath = path;
            return this;
        }

        /**
         * Returns the instance being configured, not a copy, so later setter calls still change
         * it.
         */
        public CompressTools build() {
            return tools;
        }
    }
}
