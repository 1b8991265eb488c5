/*
 * Produces an image when the shutter button is pressed: takePicture writes a 320×240 solid gray
 * JPEG and returns its location with RESULT_OK. Callers that pass a path extra get the file at
 * path/name, with path and type extras back. Callers without path get a file in the public
 * Pictures directory, with IMG_PATH, PIC_WIDTH and PIC_HEIGHT back.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.MyToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机的替身（相机是设备，这里不重做）：按“拍照”写一张占位 JPEG 并以 RESULT_OK 返回。
 * 带 extra path/name/type（化验单）时写到 path+name，返回 path、type；
 * 不带时（CameraUtil）像相机一样存到公共图片目录（图片选择器能看到），返回 IMG_PATH、PIC_WIDTH、PIC_HEIGHT。
 */
public class CameraActivity extends BaseActivity {
    /**
     * Size of the written bitmap; it is also reported to callers as PIC_WIDTH and PIC_HEIGHT in
     * the Pictures mode.
     */
    private static final int PIC_WIDTH = 320;
    private static final int PIC_HEIGHT = 240;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        findViewById(R.id.btn_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private void takePicture() {
        String path = getIntent().getStringExtra("path");
        String name = getIntent().getStringExtra("name");
        // The path extra alone decides the mode. A name given without a path only changes the file
        // name inside Pictures, and the result still uses IMG_PATH.
        File dir = path != null ? new File(path) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // With no name extra, the file is named camera_ followed by the current epoch
        // milliseconds, so successive shots do not overwrite each other.
        File file = new File(dir, name != null ? name : "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            // The result of mkdirs is ignored. If the directory is still not writable,
            // FileOutputStream throws and the catch below handles it.
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(PIC_WIDTH, PIC_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 on a 0–100 scale for the JPEG encoder.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Log.e("camera", e.toString());
            MyToast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The keys in the result follow the mode chosen above. Each caller reads only the keys of
        // its own mode.
        if (path != null) {
            data.putExtra("path", file.getAbsolutePath());
            data.putExtra("type", getIntent().getStringExtra("type"));
        } else {
            data.putExtra("IMG_PATH", file.getAbsolutePath());
            data.putExtra("PIC_WIDTH", PIC_WIDTH);
            data.putExtra("PIC_HEIGHT", PIC_HEIGHT);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
