package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.eventbusbean.HeadBean;
import com.melbemex.aitangyi.util.PicssoImageloder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择头像：从相册选一张图片，以 extra "headimg"（图片的 file:// 地址）返回，并发出 HeadBean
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
                String headimg = Uri.fromFile(new File(images.get(0).path)).toString();
                EventBus.getDefault().post(new HeadBean(headimg));
                Intent intent = new Intent();
                intent.putExtra("headimg", headimg);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
