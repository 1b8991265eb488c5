package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.eventbusbean.HeadBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.PicssoImageloder;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择头像：从相册选一张图片，上传为头像，以 extra "headimg"（新的头像地址）返回，并发出 HeadBean
 */
public class PhotoGraphActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_graph);
        statuBar();
        setBackView();
        setTitle("选择头像");
        findViewById(R.id.btn_photo_album).setOnClickListener(this);
        findViewById(R.id.btn_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_photo_album:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new PicssoImageloder());
                imagePicker.setMultiMode(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.btn_photo_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                upload(new File(images.get(0).path));
            }
        }
    }

    /** 上传头像（editUser 的 headpic 文件），成功后以新的头像地址返回 */
    private void upload(File file) {
        OkGo.post(Api.ETID_INFORMATION_URL)
                .tag(this)
                .params("uid", (String) SharedPreferencesutlis.get(this, "uid", ""))
                .params("headpic", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        if (bean.getStatus() != 1) {
                            MyToast.makeText(PhotoGraphActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String headimg = GsonUtil.parseJsonWithGson(s, UserInformationBean.class).getUser().getHeadpic();
                        EventBus.getDefault().post(new HeadBean(headimg));
                        Intent intent = new Intent();
                        intent.putExtra("headimg", headimg);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
