// Replacement for CompressHelper: decodes the image scaled down to at most 720x960 and writes it as a JPEG
// (quality 80) into a new file in the cache directory.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;

    private static CompressHelper instance;
    private final File dir;

    private CompressHelper(Context context) {
        dir = context.getApplicationContext().getCacheDir();
    }

    public static synchronized CompressHelper getDefault(Context context) {
        if (instance == null) instance = new CompressHelper(context);
        return instance;
    }

    /** Returns the smaller copy, or the file itself when it cannot be decoded as an image. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return file;
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
