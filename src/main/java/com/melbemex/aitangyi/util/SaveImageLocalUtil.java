/*
 * Downloads an image URL on a new background thread with a blocking OkHttp call, writes the bytes
 * to the app's external Pictures directory and reports the outcome with a Toast.
 */
package com.melbemex.aitangyi.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载网络图片并保存到本地图片目录
 */
public class SaveImageLocalUtil {

    public static void saveImage(final Context context, final String url) {
        // The application context is captured so the thread does not keep an activity referenced.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A non-2xx status is turned into an IOException, so it ends in the same
                    // failure message.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    // Named by milliseconds with a .jpg suffix whatever the server sent; the whole
                    // body is read into memory at once.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(response.body().bytes());
                    out.close();
                    msg = "图片已保存至" + file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "保存失败";
                }
                final String text = msg;
                // Toasts must be shown on the main thread, hence the post to the main Looper; text
                // is a final copy for the inner class.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
