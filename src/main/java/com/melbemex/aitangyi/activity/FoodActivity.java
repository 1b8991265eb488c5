/*
 * Shows a food photo and the calorie value recognised for it. The photo path arrives as the
 * "food_img_path" extra. foodUpload shrinks the image in two passes, previews it, and hands the
 * compressed file to sendFoodImage. sendFoodImage opens a progress dialog, Base64-encodes the file
 * and posts it to the calorie endpoint. The reply's name and calorie fill the text view, or a
 * not-recognised message if the reply contains "非菜". Every reply or error closes the dialog.
 * compress is a second route through CompressTools that ends in the same upload.
 */
package com.melbemex.aitangyi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.LrFoodBean;
import com.melbemex.aitangyi.util.Base64;
import com.melbemex.aitangyi.util.FileUtils;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.ImageCompression.CompressTools;
import com.melbemex.aitangyi.util.ImageCompression.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class FoodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity itself and is used for the dialog and the toasts.
     */
    Context context = FoodActivity.this;
    ImageView iv_food_pic;
    TextView tv_food_data;
    /**
     * Set to false when the user cancels the progress dialog.
     */
    boolean progressShow;
    int pdTime = 0;
    /**
     * The dialog from the latest showProgressDialog call; callbacks dismiss whichever dialog this
     * points to when they run.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        context = FoodActivity.this;
        init();
    }


    private void init() {
        iv_food_pic = (ImageView) findViewById(R.id.iv_food_pic);
        tv_food_data = (TextView) findViewById(R.id.tv_food_data);
        iv_food_pic.setOnClickListener(this);
        tv_food_data.setOnClickListener(this);
        String food = getIntent().getStringExtra("food_img_path");
        Log.i("tag", "food:---" + food);

        foodUpload(food);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void foodUpload(String food) {
        FileUtils fileUtils = new FileUtils();
        // Two passes, each reading the file written by the one before: compressionImage first,
        // then compressScaleFast on its output path.
        String compressPath_px = fileUtils.compressionImage(food, FoodActivity.this);
        String compressPath_fl = fileUtils.compressScaleFast(compressPath_px, FoodActivity.this);
        File file = new File(compressPath_fl);
        Log.i("tag", "filesize:---" + file.getAbsolutePath());
        if (file.getAbsolutePath().length() > 0) {
            FileInputStream inStream = null;
            try {
                // If the file can't be opened, inStream stays null. decodeStream then yields no
                // bitmap and the preview is skipped, but the upload below is still attempted.
                inStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Bitmap bitmap = BitmapFactory.decodeStream(inStream);
            if (bitmap != null) {
                iv_food_pic.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // These quality-100 JPEG bytes only feed the logged size; the upload reads the
                // compressed file from disk instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int bl = baos.toByteArray().length;
                Log.i("tag", "bl:---" + bl);
            }
            // Called whether or not a bitmap was decoded. The stream is closed only after this
            // returns, which is harmless because sendFoodImage opens the file through its own
            // stream.
            sendFoodImage(file.getAbsolutePath());
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void compress(File oldFile) {

        // Writes a quality-50 JPEG named "tangyi" into the photo directory without keeping the
        // original resolution. Only onSuccess continues to the upload, so a failure shows no
        // dialog or message.
        CompressTools.newBuilder(FoodActivity.this)
                .setQuality(50)
                .setBitmapFormat(Bitmap.CompressFormat.JPEG)
                .setKeepResolution(false)
                .setFileName("tangyi")
                .setDestinationDirectoryPath(FileUtil.getPhotoFileDir().getAbsolutePath())
                .build()
                .compressToFile(oldFile, new CompressTools.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 开始压缩
                    }

                    @Override
                    public void onSuccess(File file) {
                        BitmapFactory.decodeFile(file.getAbsolutePath());
                        Log.i("", "");
                        sendFoodImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onFail(String error) {
                        // 压缩失败
                    }
                });
    }

    private void sendFoodImage(String pathfood) {
        // The dialog is opened before encoding so that pd is set for the callbacks and for the
        // catch block below.
        showProgressDialog("正在解析...");
        try {
            String baseFile = GetImageStrFromPath(pathfood);
            OkGo.post("https://api.app-server.example/wap/calorie")
                    .tag(this)
                    .params("baseImg", baseFile)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("tag", s);
                            LrFoodBean lrFoodBean = GsonUtil.parseJsonWithGson(s, LrFoodBean.class);
                            lrFoodBean.setLfbIv(lrFoodBean.getCalorie());
                            tv_food_data.setText(lrFoodBean.getName() + "  " + lrFoodBean.getCalorie() + " 千卡/100g");
                            // This checks the raw reply text, not a parsed field. It runs after
                            // the name and calorie are written, so it overwrites them when the
                            // marker appears.
                            if (s.indexOf("非菜") != -1) {
                                tv_food_data.setText("抱歉，小爱不认识这道菜哎");
                                pd.dismiss();
                            }

                            pd.dismiss();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("tag", "识别失败--" + e.toString());
                            pd.dismiss();
                            Toast.makeText(context, "抱歉，小爱不认识这道菜哎", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            Log.e("tag", "ERROR");
            pd.dismiss();
            Toast.makeText(context, "抱歉，小爱不认识这道菜哎", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the whole file into memory and returns it Base64-encoded. On an IOException, data
     * stays null and is handed to the encoder as it is.
     */
    public static String GetImageStrFromPath(String imgPath) {
        InputStream in;
        byte[] data = null;
        try {
            in = new FileInputStream(imgPath);
            // The buffer is sized from available(), which for a file stream is the remaining
            // length, and is filled by a single read.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Base64 encoder = new Base64();
        return  encoder.encode(data);
    }


    /**
     * Creates a new dialog on each call and replaces pd. Outside touches don't close it, but a
     * cancel (such as the back key) runs the listener, which clears progressShow and dismisses the
     * dialog while the request keeps running.
     */
    private void showProgressDialog(String msg) {
        pd = new ProgressDialog(context);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                progressShow = false;
                pd.dismiss();
            }
        });
        pd.setMessage(msg);
        pd.show();
    }

}
