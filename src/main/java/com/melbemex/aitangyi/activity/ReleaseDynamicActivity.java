/*
 * Lets the user compose a post with a title, content, a chosen category and up to three photos,
 * and sends it with the photo files compressed and attached. onCreate binds the views, configures
 * the shared image picker and starts a location client whose listener stores province plus city in
 * address. The picker and category screens report back through onActivityResult, which fills list,
 * qid and tvThemeClass. The confirm button checks that photos exist, then releaseDynamic validates
 * the text fields and posts. On a status-1 reply it also sends any stored address to the user-edit
 * endpoint, then closes the screen.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.nanchen.compresshelper.CompressHelper;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.AddPhotoAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.PicssoImageloder;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.HorizontalListView;
import com.melbemex.aitangyi.view.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReleaseDynamicActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.et_title)
    EditText etTitle;
    @InjectView(R.id.tv_theme_class)
    TextView tvThemeClass;
    @InjectView(R.id.rl_select_class)
    RelativeLayout rlSelectClass;
    @InjectView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @InjectView(R.id.lv_photo)
    HorizontalListView lvPhoto;
    @InjectView(R.id.et_content)
    EditText etContent;

    /**
     * Read from shared preferences in init, defaulting to an empty string, and sent with both
     * requests.
     */
    private String uid;
    /**
     * Category ID returned by the category screen under request code 2. It stays 0 until a
     * category is chosen.
     */
    private int qid;
    private AddPhotoAdapter adapter;
    /**
     * Selected photos, shared with the adapter. The list is replaced wholesale on each picker
     * result and shrinks when an item is tapped.
     */
    private List<ImageItem> list;
    private ImagePicker imagePicker;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    private String type_title = "";
    /**
     * Province plus city from the latest location fix. It is empty until a fix with both parts
     * arrives, so a post sent before then carries an empty address.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_dynamic);
        ButterKnife.inject(this);
        statuBar();
        init();
        initLocation();
    }

    private void init() {
        setBackView();
        setTitle("发布动态");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确定");
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");

        list = new ArrayList<>();
        adapter = new AddPhotoAdapter(list, this);
        lvPhoto.setAdapter(adapter);
        // Tapping a photo removes the item at the tapped position and redraws the strip.
        lvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                list.remove(i);
                adapter.notifyDataSetChanged();
            }
        });

        // The picker is a shared instance, so these settings apply to the ImageGridActivity
        // launched from onClick. They set multi-select with a limit of 3 and an 800 by 800 crop
        // focus and output size.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicssoImageloder());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(3);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);

        tvSave.setOnClickListener(this);
        rlSelectClass.setOnClickListener(this);
        ivAddPhoto.setOnClickListener(this);
    }

    /**
     * The listener is registered before start so that the first fix already updates address. The
     * address options are requested so that fixes can carry province and city, and the 10000 ms
     * scan span asks for a new fix every 10 seconds.
     */
    public void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");

        option.setScanSpan(10000);

        option.setTimeOut(10000);

        option.setAddrType("all");

        option.setIsNeedAddress(true);

        option.setProdName("通过GPS定位我当前的位置");

        option.disableCache(true);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location.getProvince() != null && location.getCity() != null) {
                address = location.getProvince() + location.getCity();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            Log.e("s", s);
        }
    }

    /**
     * 发布动态
     */
    public void releaseDynamic() {
        // The fields are trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String themeClass = tvThemeClass.getText().toString().trim();
        HttpParams httpParams = new HttpParams();
        // Each photo is compressed and added under pic0, pic1 and so on. The picker limit keeps
        // this to three keys at most.
        for (int i = 0; i < list.size(); i++) {
            File file = CompressHelper.getDefault(this).compressToFile(new File(list.get(i).path));
            httpParams.put("pic" + i, file);
        }
        // The checks run in the order title, content, category. The first empty field shows a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(title)) {
            MyToast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            MyToast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(themeClass)) {
            MyToast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
        } else {
            // The request is tagged with this activity. It carries uid, qid, the trimmed text, the
            // compressed photos and the current address.
            OkGo.post("https://www.server.example/doctor/admin.php/api/addInfo")
                    .tag(this)
                    .params("uid", uid)
                    .params("qid", qid)
                    .params("title", title)
                    .params("content", content)
                    .params(httpParams)
                    .params("address", address)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("release", s);
                            GeneralBackBean generalBackBean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            // Only status 1 counts as success. Any other status leaves the screen
                            // open with no message.
                            if (generalBackBean.getStatus() == 1) {
                                // The address is pushed only if a location fix filled it. The
                                // request is started before finish, and its reply is only logged.
                                if (!TextUtils.isEmpty(address)) {
                                    uploadAddress();
                                }
                                MyToast.makeText(ReleaseDynamicActivity.this, generalBackBean.getInfo(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("release", e.toString());
                        }
                    });


        }
    }

    /**
     * 上传用户地址信息
     */
    public void uploadAddress() {
        // Sends uid and the current address as query parameters. The reply is logged and not
        // checked.
        OkGo.get("https://www.server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid", uid)
                .params("address", address)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("address", s);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Request code 2 (category) and request code 1 (photos) must match the checks in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.rl_select_class://跳转到选择圈子界面
                Intent intent = new Intent(this, SelectCircleActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_add_photo://选择照片
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_save://确定

                // At least one photo is required before releaseDynamic runs its own checks.
                if (list.size() <= 0) {
                    MyToast.makeText(this, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
                } else {
                    releaseDynamic();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic location requests started in initLocation.
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is recognised by its own result code, not RESULT_OK. Under request 1 it
        // replaces the whole list, so choosing 2 photos after having 3 leaves 2.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                list.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                list.addAll(images);
                adapter.notifyDataSetChanged();
            } else {
                MyToast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            // The category screen returns its display title and its ID. The ID defaults to 0 if
            // the extra is absent.
            String title = data.getStringExtra("title");
            qid = data.getIntExtra("qid", 0);
            tvThemeClass.setText(title);
        }

    }
}
