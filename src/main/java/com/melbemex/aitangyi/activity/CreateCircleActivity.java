/*
 * Collects a name, a description, a category and a cropped picture for a new circle, then uploads
 * them in one post. The picture comes back from the picker's grid activity through
 * onActivityResult; the category comes from a popup grid that getCircleTypes fills. The save
 * button first checks for a picture, then createCircle checks the other three values. When the
 * response status is 1, a NewCricleBean is posted on the default EventBus and the screen finishes.
 * type_title and tid carry the popup's choice, while the label in tvThemeClass is what
 * createCircle validates.
 */
package com.melbemex.aitangyi.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.SelectTypeAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.SelectTypeBean;
import com.melbemex.aitangyi.eventbusbean.NewCricleBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.PicssoImageloder;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CreateCircleActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.iv_circle_img)
    ImageView ivCircleImg;
    @InjectView(R.id.tv_circle_name)
    EditText tvCircleName;
    @InjectView(R.id.tv_circle_content)
    EditText tvCircleContent;
    @InjectView(R.id.tv_theme_class)
    TextView tvThemeClass;
    @InjectView(R.id.rl_select_class)
    RelativeLayout rlSelectClass;
    private String uid;
    /**
     * Title of the item last tapped in the popup. It stays empty until a choice is made, and the
     * confirm button checks it.
     */
    private String type_title = "";
    /**
     * Category id sent with the upload; it is set together with type_title when an item is tapped.
     */
    private int tid;
    /**
     * Shared with selectTypeAdapter and reused by every popup. Opening a popup clears it, and
     * getCircleTypes fills it again.
     */
    private List<SelectTypeBean.TypesBean> typelist;
    private SelectTypeAdapter selectTypeAdapter;
    private ImagePicker imagePicker;
    /**
     * Local path of the picked, cropped picture. It is null until the picker returns a result.
     */
    private String imgpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("创建圈子");
        setBackView();
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确定");
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        typelist = new ArrayList<>();
        selectTypeAdapter = new SelectTypeAdapter(typelist, this);
        // Keeps a single selection: the tapped item's title and id are stored, that item is
        // checked, and every other item is unchecked. For example, tapping position 2 of 5 leaves
        // only index 2 checked.
        selectTypeAdapter.setOnItemClickListener(new SelectTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                type_title = typelist.get(position).getTitle();
                tid = typelist.get(position).getTid();
                typelist.get(position).setCheck(true);
                for (int i = 0; i < typelist.size(); i++) {
                    if (i != position)
                        typelist.get(i).setCheck(false);
                }
                selectTypeAdapter.notifyDataSetChanged();
            }
        });
        // The picker is set up here, before any picking, so the grid opened from onClick returns
        // one cropped image: an 800 by 800 crop frame saved as a 1000 by 1000 file.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicssoImageloder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        tvSave.setOnClickListener(this);
        ivCircleImg.setOnClickListener(this);
        rlSelectClass.setOnClickListener(this);
    }

    /**
     * Replaces the contents of typelist rather than adding to them, so opening the popup a second
     * time does not duplicate the categories.
     */
    public void getCircleTypes() {
        OkGo.get("https://www.server.example/doctor/admin.php/api/getTypes")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("allcircle", s);
                        SelectTypeBean bean = GsonUtil.parseJsonWithGson(s, SelectTypeBean.class);
                        final List<SelectTypeBean.TypesBean> resultlist = bean.getTypes();
                        typelist.clear();
                        typelist.addAll(resultlist);
                        selectTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Checks the name, then the description, then the shown category label, and stops at the first
     * empty one with a toast. Only when all three are present does it upload. The picture path was
     * already checked in onClick before this runs.
     */
    public void createCircle() {
        String title = tvCircleName.getText().toString().trim();
        String content = tvCircleContent.getText().toString().trim();
        String circle_type = tvThemeClass.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            MyToast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            MyToast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(circle_type)) {
            MyToast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
        } else {
            OkGo.post("https://www.server.example/doctor/admin.php/api/cjQuan")
                    .tag(this)
                    .params("uid", uid)
                    .params("tid", tid)
                    .params("title", title)
                    .params("logo", new File(imgpath))
                    .params("content", content)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("createcircle", s);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            // Status 1 counts as success: the server's message is shown,
                            // subscribers get the event and the screen closes. Any other status
                            // shows the message and leaves the form as it was for another try.
                            if (bean.getStatus() == 1) {
                                MyToast.makeText(CreateCircleActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new NewCricleBean("1"));
                                finish();
                            } else {
                                MyToast.makeText(CreateCircleActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("createcircle", e.toString());
                            MyToast.makeText(CreateCircleActivity.this, "创建失败，请稍后再试", Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    }

    /**
     * Clears typelist before the popup shows so old entries do not appear, and binds the shared
     * adapter to a six-column grid. Fresh types are requested last, and the grid fills when the
     * response arrives. Cancel closes the popup without changing the label. Confirm needs a
     * non-empty type_title; that value remains from an earlier popup, so confirm also works with
     * no new tap.
     */
    public void popWindowSelectType() {
        typelist.clear();
        View v = LayoutInflater.from(this).inflate(R.layout.popuwindow_select_type, null);
        RecyclerView rv_select = (RecyclerView) v.findViewById(R.id.rv_select);
        LinearLayout ll_cancle = (LinearLayout) v.findViewById(R.id.ll_cancle);
        LinearLayout ll_confirm = (LinearLayout) v.findViewById(R.id.ll_confirm);
        rv_select.setLayoutManager(new GridLayoutManager(this, 6));
        rv_select.setAdapter(selectTypeAdapter);
        final PopupWindow poptype = new PopupWindow(v, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        poptype.setOutsideTouchable(true);
        poptype.setFocusable(true);
        poptype.update();
        // The transparent background, together with outside touch being enabled, lets a tap
        // outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0x00);
        poptype.setBackgroundDrawable(dw);
        // rlSelectClass is passed only as the anchor that supplies the window; Gravity.BOTTOM
        // places the popup at the bottom of the screen.
        poptype.showAtLocation(rlSelectClass, Gravity.BOTTOM, 0, 0);
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poptype.dismiss();
            }
        });
        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(type_title))
                    MyToast.makeText(CreateCircleActivity.this, "请选择圈子分类", Toast.LENGTH_SHORT).show();
                else {
                    tvThemeClass.setText(type_title);
                    poptype.dismiss();
                }
            }
        });
        getCircleTypes();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (TextUtils.isEmpty(imgpath))
                    MyToast.makeText(this, "请挑选择圈子照片", Toast.LENGTH_SHORT).show();
                else
                    createCircle();
                break;
            case R.id.iv_circle_img:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_select_class:
                popWindowSelectType();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code is handled; any other result is ignored. With data
        // present and request code 1, the first image's path is stored and shown, and onClick
        // later reads that path.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imgpath = images.get(0).path;
                Picasso.with(this).load(new File(imgpath)).into(ivCircleImg);
            } else {
                MyToast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
