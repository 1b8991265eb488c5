/*
 * Shows and edits the signed-in user's profile: name, birthday, gender, diabetes type, weight,
 * height and head picture. On creation it builds the height and weight choice lists, routes every
 * row click to onClick, and loads the profile from the server into the text views and into the
 * gender, diabetesType, bodyweight and height fields. Clicks open date and option pickers, popups
 * or other activities that change those fields and views only on the device. Nothing is sent until
 * the save button calls editInformation, which sends the field values together with the current
 * name and birthday texts. A new name or head picture comes back through onActivityResult.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class MyFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This field and the other view fields below are filled by ButterKnife.inject in onCreate, so
     * they are null before that call.
     */
    @InjectView(R.id.civ_myhead)
    CircleImageView civMyhead;
    @InjectView(R.id.rl_myhead)
    RelativeLayout rlMyhead;
    @InjectView(R.id.btn_save_information)
    Button btnSaveInformation;
    @InjectView(R.id.tv_myname)
    TextView tvMyname;
    @InjectView(R.id.rl_myname)
    RelativeLayout rlMyname;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.rl_gender)
    RelativeLayout rlGender;
    @InjectView(R.id.tv_diabetes_type)
    TextView tvDiabetesType;
    @InjectView(R.id.rl_diabetes_type)
    RelativeLayout rlDiabetesType;
    @InjectView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @InjectView(R.id.rl_body_weight)
    RelativeLayout rlBodyWeight;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.rl_height)
    RelativeLayout rlHeight;
    /**
     * Kept as a field because the custom layout's cancel and confirm handlers must reach the
     * picker, and they are created before build returns it. They only run on a click, after the
     * assignment has finished.
     */
    private OptionsPickerView pvCustomOptions;
    private List<String> heightlist;
    private List<String> weightlist;
    /**
     * Gender code sent to the server: "1" is shown as male and "0" as female. It starts as "1"
     * until the profile loads.
     */
    private String gender="1";
    /**
     * Diabetes type code: 1 is type 1, 2 is type 2, 3 is gestational and 4 is other. It is
     * overwritten by the server value and by the type popup.
     */
    private int diabetesType = 1;
    private String checkedgender;//弹窗中选中的性别，确定后才保存
    private int checkedtype;//弹窗中选中的糖尿病类型，确定后才保存
    /**
     * Height in whole centimetres. 0 means not set and is shown as the "please select" prompt.
     */
    private int height=0;
    /**
     * Index into heightlist that the height picker opens at. The list starts at 100cm, so index 70
     * is "170cm". It is updated to the last confirmed choice.
     */
    private int heightposition = 70;
    /**
     * Index into weightlist that the weight picker opens at. There are ten entries per kilogram
     * starting at 30.0kg, so index 300 is 30 + 300/10 = 60, that is "60.0kg".
     */
    private int weightposition = 300;
    /**
     * Weight as a number string without the unit, such as "60.5". The server's "0" means not set.
     */
    private String bodyweight="";
    /**
     * Date the birthday picker opens at. After a pick it holds the last chosen date, so reopening
     * the picker starts there.
     */
    Calendar selectedDate = Calendar.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {

        //默认选中八年前的今天
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR)-8,Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        setBackView();
        setTitle("我的档案");
        heightlist = new ArrayList<>();
        // 160 entries, "100cm" through "259cm". The position in the list is what the picker
        // reports.
        for (int i = 100; i<260;i++){
            heightlist.add(i+"cm");
        }
        weightlist = new ArrayList<>();
        // 1200 entries from "30.0kg" to "149.9kg", one per 0.1 kg. Index i is (30 + i/10) kg plus
        // a tenth of i%10.
        for (int i=30;i<150;i++){
            for (int j=0;j<10;j++) {
                weightlist.add(i + "." + j + "kg");
            }
        }
        rlMyname.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlDiabetesType.setOnClickListener(this);
        rlBodyWeight.setOnClickListener(this);
        rlHeight.setOnClickListener(this);
        rlMyhead.setOnClickListener(this);
        btnSaveInformation.setOnClickListener(this);
        // Runs last, after the listeners are set, so the loaded values overwrite the defaults
        // shown by the layout.
        getMyInformation();
    }

    public void getMyInformation() {
        // The stored uid, or an empty string if none is stored. It is sent both as uid and as cid.
        String uid = (String) SharedPreferencesutlis.get(MyFileActivity.this,"uid","");
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.get("https://www.server.example/doctor/admin.php/api/getUser")
                .tag(this)
                .params("uid", uid)
                .params("cid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parses the whole reply into UserInformationBean. Every later step reads
                        // its user object.
                        UserInformationBean bean = GsonUtil.parseJsonWithGson(s, UserInformationBean.class);
                        // An empty username keeps the layout's default look. A present name also
                        // switches the text view's background to white.
                        if (!TextUtils.isEmpty(bean.getUser().getUsername())) {
                            tvMyname.setBackgroundColor(getResources().getColor(R.color.white));
                            tvMyname.setText(bean.getUser().getUsername());
                        }
                        tvBirthday.setText(bean.getUser().getBirthdate());
                        gender = bean.getUser().getSex();
                        // Any sex value other than "0" is shown as male, and the raw value is kept
                        // in gender for saving.
                        if (gender.equals("0")){
                            tvGender.setText("女");
                        }else {
                            tvGender.setText("男");
                        }
                        diabetesType = bean.getUser().getTypes();
                        // Type codes outside 1 to 3 all show as other-type diabetes, but the raw
                        // number is still kept in diabetesType.
                        if (diabetesType == 1) {
                            tvDiabetesType.setText("1型糖尿病");
                        }else if (diabetesType == 2){
                            tvDiabetesType.setText("2型糖尿病");
                        }else if (diabetesType ==3){
                            tvDiabetesType.setText("妊娠糖尿病");
                        }else {
                            tvDiabetesType.setText("其它类型糖尿病");
                        }
                        bodyweight = bean.getUser().getWeight();
                        // "0" stands for no weight. Any other value is shown with "kg" appended,
                        // for example "60.5" becomes "60.5kg".
                        if (bodyweight.equals("0")){
                            tvBodyWeight.setText("请选择");
                        }else {
                            tvBodyWeight.setText(bodyweight + "kg");
                        }
                        height = bean.getUser().getHeight();
                        if (height==0){
                            tvHeight.setText("请选择");
                        }else {
                            tvHeight.setText(height + "cm");
                        }
                        // The head picture is only loaded when a URL is present, so the layout's
                        // default image stays otherwise.
                        if (!TextUtils.isEmpty(bean.getUser().getHeadpic())){
                            Picasso.with(MyFileActivity.this).load(bean.getUser().getHeadpic()).into(civMyhead);
                        }
                    }
                });
    }

    public void editInformation(){
        String uid = (String) SharedPreferencesutlis.get(MyFileActivity.this,"uid","");
        // Sends the current profile. Name and birthday are read from their text views, which also
        // hold server-loaded text, and the rest come from the fields. The head picture is not part
        // of this request.
        OkGo.get("https://www.server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid", uid)
                .params("username", tvMyname.getText().toString().trim())
                .params("birthdate", tvBirthday.getText().toString().trim())
                .params("sex",gender)
                .params("types", diabetesType)
                .params("weight",bodyweight)
                .params("height", height)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("information", s);
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // Only status 1 shows the success toast; any other status is silent apart
                        // from the log line above.
                        if (bean.getStatus()==1){
                            MyToast.makeText(MyFileActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors are only logged, and the user gets no message.
                        Log.e("exception", e.toString());
                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_myhead:
                Intent intent = new Intent(MyFileActivity.this,PhotoGraphActivity.class);
                // Request code 2 routes the returned head image to the second branch of
                // onActivityResult.
                startActivityForResult(intent,2);
                break;
            case R.id.rl_myname://姓名
                intent = new Intent(MyFileActivity.this,EditNicknameActivity.class);
                // Request code 1 routes the returned name to the first branch of onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.rl_birthday://年龄
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        // Shows the date as, for example, "1990-05-07", which is the text
                        // editInformation sends as birthdate.
                        tvBirthday.setText(dateFormat.format(date));
                        selectedDate.setTime(date);
                    }
                })
                        .setTitleText("日期")
                        .setTitleColor(getResources().getColor(R.color.commdundity_type))
                        .setSubmitColor(getResources().getColor(R.color.qian_blue))
                        .setCancelColor(getResources().getColor(R.color.qian_blue))
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setDate(selectedDate)  //设置初始选中日期
                        .setRange(Calendar.getInstance().get(Calendar.YEAR)-150, Calendar.getInstance().get(Calendar.YEAR)-8)    //设置时间可选范围
                        .build();
                pvTime.show();
                break;
            case R.id.rl_gender://性别
                // While the type is gestational (3), the gender cannot be changed, so a male
                // gender is never paired with type 3 from this screen.
                if (diabetesType==3){
                    MyToast.makeText(MyFileActivity.this,"只有女性患者才会患妊娠糖尿病哦",Toast.LENGTH_SHORT).show();
                }else {
                    popWindowSelectGender();
                }break;
            case R.id.rl_diabetes_type://糖尿病类型
                popWindowSelectDiabetesType();
                break;
            case R.id.rl_body_weight://体重
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(MyFileActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Removes the trailing "kg": "60.5kg" becomes "60.5", the form stored in
                        // bodyweight. The index is kept so the next opening preselects it.
                        bodyweight = weightlist.get(options1).substring(0,weightlist.get(options1).length()-2);
                        tvBodyWeight.setText(weightlist.get(options1));
                        weightposition = options1;
                    }


                }).setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("体重")
                        .setTitleColor(getResources().getColor(R.color.commdundity_type))
                        .setSubmitColor(getResources().getColor(R.color.qian_blue))
                        .setCancelColor(getResources().getColor(R.color.qian_blue))
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .setSelectOptions(weightposition)
                        .build();
                // The list is attached after build and before show, so the picker has data, and
                // the preselected index refers to it.
                pvOptions.setPicker(weightlist);
                pvOptions.show();
                break;
            case R.id.rl_height://身高
                pvCustomOptions = new OptionsPickerView.Builder(MyFileActivity.this,new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Removes the trailing "cm" and parses the rest: "170cm" becomes 170.
                        height = Integer.parseInt(heightlist.get(options1).substring(0,heightlist.get(options1).length()-2));
                        tvHeight.setText(heightlist.get(options1));
                        heightposition = options1;
                    }
                })
                        .setLayoutRes(R.layout.pickerview_height, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                                final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomOptions.dismiss();
                                    }
                                });

                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData passes the current wheel position to the
                                        // select listener above, which updates height and its
                                        // text.
                                        pvCustomOptions.returnData();
                                    }
                                });


                            }
                        })
                        .setSelectOptions(heightposition)
                        .build();
                // Same order as for weight: the list is attached after build and before show.
                pvCustomOptions.setPicker(heightlist);
                pvCustomOptions.show();
                break;
            case R.id.btn_save_information:
                editInformation();
                break;

        }
    }

    public void popWindowSelectGender() {
        // Starting from the current gender means confirming without touching a radio button keeps
        // the old value. The radio buttons themselves are not pre-checked.
        checkedgender = gender;
        View v = LayoutInflater.from(MyFileActivity.this).inflate(R.layout.popwindow_select_sex,null);
        final PopupWindow popgender = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_cancle = (LinearLayout) v.findViewById(R.id.ll_cancle);
        LinearLayout ll_confirm = (LinearLayout) v.findViewById(R.id.ll_confirm);
        RadioGroup rg_gender = (RadioGroup) v.findViewById(R.id.rg_gender);
        RadioButton rbMan = (RadioButton) v.findViewById(R.id.rb_man);
        RadioButton rbWomen = (RadioButton) v.findViewById(R.id.rb_women);
        popgender.setOutsideTouchable(true);
        popgender.setFocusable(true);
        popgender.update();
        // A fully transparent background is set because older Android versions need a background
        // for taps outside the popup to dismiss it, alongside setOutsideTouchable.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popgender.setBackgroundDrawable(dw);
        popgender.showAtLocation(rlGender, Gravity.BOTTOM, 0, 0);
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_man:
                        // Radio changes only set checkedgender; gender itself changes only on
                        // confirm.
                        checkedgender = "1";
                        break;
                    case R.id.rb_women:
                        checkedgender = "0";
                        break;
                }
            }
        });
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popgender.dismiss();
            }
        });
        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // This is empty only when the loaded sex value was empty and no radio button
                    // was chosen.
                    if (TextUtils.isEmpty(checkedgender)){
                        MyToast.makeText(MyFileActivity.this,"请选择性别", Toast.LENGTH_SHORT).show();
                    }else{
                        // Any code other than "1" shows as female, matching the "0" set by the
                        // women button.
                        gender = checkedgender;
                        if (gender.equals("1")){
                            tvGender.setText("男");
                        }else{
                            tvGender.setText("女");
                        }
                        popgender.dismiss();
                    }

            }
        });

    }

    public void popWindowSelectDiabetesType(){
        View v = LayoutInflater.from(MyFileActivity.this).inflate(R.layout.popwindow_diatebetype,null);
        final PopupWindow popdiatebe = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_cancle = (LinearLayout) v.findViewById(R.id.ll_cancle);
        final TextView tv_diabetes_type = (TextView) v.findViewById(R.id.tv_diabetes_type);
        LinearLayout ll_confirm = (LinearLayout) v.findViewById(R.id.ll_confirm);
        RadioGroup rg_diatebe = (RadioGroup) v.findViewById(R.id.rg_diatebe);
        final RadioButton rb_diatebe_one = (RadioButton) v.findViewById(R.id.rb_diatebe_one);
        final RadioButton rb_diatebe_two = (RadioButton) v.findViewById(R.id.rb_diatebe_two);
        final RadioButton rb_diatebe_three = (RadioButton) v.findViewById(R.id.rb_diatebe_three);
        final RadioButton rb_diatebe_other = (RadioButton) v.findViewById(R.id.rb_diatebe_other);
        // For male ("1"), the gestational choice is hidden, so type 3 can only be picked while the
        // gender is female.
        if (gender.equals("1")){
            rb_diatebe_three.setVisibility(View.GONE);
        }else{
            rb_diatebe_three.setVisibility(View.VISIBLE);
        }
        popdiatebe.setOutsideTouchable(true);
        popdiatebe.setFocusable(true);
        popdiatebe.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popdiatebe.setBackgroundDrawable(dw);
        popdiatebe.showAtLocation(rlDiabetesType, Gravity.BOTTOM, 0, 0);
        // Each choice copies the button's label into the popup's label and sets the matching code
        // (1 to 4) in checkedtype. Both are applied only on confirm.
        rg_diatebe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_diatebe_one:
                        tv_diabetes_type.setText(rb_diatebe_one.getText().toString());
                        checkedtype = 1;
                        break;
                    case R.id.rb_diatebe_two:
                        tv_diabetes_type.setText(rb_diatebe_two.getText().toString());
                        checkedtype = 2;
                        break;
                    case R.id.rb_diatebe_three:
                        tv_diabetes_type.setText(rb_diatebe_three.getText().toString());
                        checkedtype = 3;
                        break;
                    case R.id.rb_diatebe_other:
                        tv_diabetes_type.setText(rb_diatebe_other.getText().toString());
                        checkedtype = 4;
                        break;
                }
            }
        });
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popdiatebe.dismiss();
            }
        });

        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Confirm is refused while the popup's label is empty. A radio choice fills
                    // the label and checkedtype together, so the two stay paired.
                    if (TextUtils.isEmpty(tv_diabetes_type.getText().toString())){
                        MyToast.makeText(MyFileActivity.this,"请选择糖尿病类型", Toast.LENGTH_SHORT).show();
                    }else{
                        tvDiabetesType.setText(tv_diabetes_type.getText().toString());
                        // checkedtype is a field and is not reset when the popup opens.
                        diabetesType = checkedtype;
                        popdiatebe.dismiss();
                    }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only apply on RESULT_OK, so a cancelled edit leaves the screen unchanged. A new
        // name is only shown here; it reaches the server when save sends the text view's contents.
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                tvMyname.setBackgroundColor(getResources().getColor(R.color.white));
                tvMyname.setText(data.getStringExtra("name"));
            }
        }else if (requestCode == 2){
            if (resultCode == RESULT_OK){
                // Loads the returned "headimg" extra into the round head view. editInformation
                // does not send it.
                Picasso.with(MyFileActivity.this).load(data.getStringExtra("headimg")).into(civMyhead);
            }
        }
    }
}
