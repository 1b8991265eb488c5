/*
 * Lets the user set a profile picture. onClick either writes a generated image through takePhoto
 * and uploads it, or opens the ImagePicker grid in single mode under request code 1; the picked
 * image arrives in onActivityResult and is uploaded too. upload posts the file with the stored uid
 * to ETID_INFORMATION_URL. On status 1 with a headpic field, it posts a HeadBean on the default
 * EventBus, returns headimg with RESULT_OK and finishes. Otherwise it toasts the server's info
 * text.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.eventbusbean.HeadBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.PicssoImageloder;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择头像：拍照或从相册选一张图片，用 editUser 上传为头像，以 extra "headimg"（头像地址）返回，并发出 HeadBean
 */
public class PhotoGraphActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_graph);
        statuBar();
        setBackView();
        setTitle("选择头像");
        // The activity itself is the one click listener for all three buttons, and onClick
        // dispatches by view id.
        findViewById(R.id.btn_photo_camera).setOnClickListener(this);
        findViewById(R.id.btn_photo_album).setOnClickListener(this);
        findViewById(R.id.btn_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_photo_camera:
                upload(takePhoto());
                break;
            case R.id.btn_photo_album:
                // ImagePicker is a shared singleton, so its loader and single-select mode are set
                // just before each launch.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new PicssoImageloder());
                imagePicker.setMultiMode(false);
                // Request code 1 is the value onActivityResult matches.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.btn_photo_cancel:
                finish();
                break;
        }
    }

    /**
     * 拍照的替身：相机是设备，这里不重建，"照片"是一张纯色图片
     */
    private File takePhoto() {
        // The same cache file is used every time, so each capture overwrites the previous one.
        File file = new File(getCacheDir(), "camera.png");
        // A 256×256 bitmap filled with theme_color, saved as PNG. PNG is lossless, so the quality
        // value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(getResources().getColor(R.color.theme_color));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            MyToast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals success with RESULT_CODE_ITEMS rather than RESULT_OK. Only the first
        // item is used, which matches single mode.
        if (requestCode == 1 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                upload(new File(images.get(0).path));
            }
        }
    }

    /**
     * 上传头像，成功后返回新头像地址
     */
    private void upload(File image) {
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        // OkGo sends the File param as a multipart part named headpic, so this must be a POST.
        OkGo.post(Api.ETID_INFORMATION_URL)
                .tag(this)
                .params("uid", uid)
                .params("headpic", image)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response is parsed into a generic JsonObject, so its fields are
                        // looked up by name.
                        JsonObject bean = GsonUtil.parseJsonWithGson(s, JsonObject.class);
                        if (bean.get("status").getAsInt() == 1 && bean.has("headpic")) {
                            String headimg = bean.get("headpic").getAsString();
                            // Subscribers to HeadBean get the new address, and the result extra
                            // serves the caller that started this screen for a result.
                            EventBus.getDefault().post(new HeadBean(headimg));
                            Intent intent = new Intent();
                            intent.putExtra("headimg", headimg);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Reached when status is not 1 or headpic is absent. The server's info
                            // string is shown and the screen stays open.
                            MyToast.makeText(PhotoGraphActivity.this, bean.get("info").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.makeText(PhotoGraphActivity.this, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
