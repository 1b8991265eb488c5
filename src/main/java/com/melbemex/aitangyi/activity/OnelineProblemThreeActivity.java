/*
 * Collects a name and a birth date and saves them to the user record through the editUser
 * endpoint. onClick routes each tapped row or button. The name row starts EditUsernameActivity
 * with request code 1, and onActivityResult stores its reply in username. The birthday row opens a
 * date picker that writes the text field and selectedDate. Saving checks that both values are
 * present, sends uid, nickname and birthdate, and on status 1 opens MainActivity and closes this
 * screen. Back opens OnelineProblemTwoActivity instead.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class OnelineProblemThreeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_complete)
    TextView tvComplete;
    @InjectView(R.id.civ_yourhead)
    CircleImageView civYourhead;
    @InjectView(R.id.rl_yourhead)
    RelativeLayout rlYourhead;
    @InjectView(R.id.tv_myname)
    TextView tvMyname;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.rl_myname)
    RelativeLayout rlMyname;
    @InjectView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * Set only from the EditUsernameActivity result; it stays empty until then, and while it is
     * empty saving is refused.
     */
    private String username="";
    /**
     * The date the picker opens on; init moves it to eight years before today and each pick
     * overwrites it.
     */
    Calendar selectedDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneline_problem_three);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        // Example: if today is day D of month M in year Y, the picker starts at day D of month M
        // in year Y-8; get and set use the same zero-based month, so the month carries over
        // unchanged.
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR) - 8, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        tvBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        rlYourhead.setOnClickListener(this);
        rlMyname.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    //编辑完善个人信息
    public void completeInformation() {
        // Stored login id, an empty string when none is saved.
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        // The birthday is read from the text field, not from selectedDate, so it is empty until a
        // date is picked and then has the yyyy-MM-dd form.
        final String birthday = tvBirthday.getText().toString().trim();
        // The name is checked before the birthday, so with both missing only the name prompt
        // appears.
        if (TextUtils.isEmpty(username)) {
            MyToast.makeText(this, "请填写您的称呼", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(birthday)) {
            MyToast.makeText(this, "请选择您的出生日期", Toast.LENGTH_SHORT).show();
        } else {

            OkGo.get("https://api.backend.example/doctor/admin.php/api/editUser").tag(this).
                    params("uid", uid).
                    params("nickname", username).
                    params("birthdate", birthday).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                                Log.e("s",s);
                                GeneralBackBean  bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                                // Only status 1 saves and navigates; other statuses leave the
                                // screen open with the server's message.
                                if (bean.getStatus()==1){
                                    MyToast.makeText(OnelineProblemThreeActivity.this,"信息保存成功",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(OnelineProblemThreeActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing removes this screen, so going back from
                                    // MainActivity does not return here.
                                    finish();
                                }else{
                                    MyToast.makeText(OnelineProblemThreeActivity.this,bean.getInfo(),Toast.LENGTH_SHORT).show();
                                }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("exception",e.toString());
                            // Request errors only show a toast; the form keeps its values for
                            // another try.
                            MyToast.makeText(OnelineProblemThreeActivity.this,"信息保存失败，请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                completeInformation();
                break;
            case R.id.tv_back:
                // Back starts OnelineProblemTwoActivity as a new screen and finishes this one,
                // rather than just popping the stack.
                Intent intent = new Intent(this, OnelineProblemTwoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_yourhead:
                Intent intent1 = new Intent(this, PhotoGraphActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_myname:
                Intent intent2 = new Intent(this, EditUsernameActivity.class);
                // onActivityResult matches on request code 1; change both together.
                startActivityForResult(intent2, 1);
                break;
            case R.id.rl_birthday:
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        tvBirthday.setText(simpleDateFormat.format(date));
                        // Keeping the pick in selectedDate makes a reopened picker start on the
                        // last choice.
                        selectedDate.setTime(date);
                    }
                }).setTitleText("日期").setTitleColor(getResources().getColor(R.color.commdundity_type))
                        .setSubmitColor(getResources().getColor(R.color.qian_blue))
                        .setCancelColor(getResources().getColor(R.color.qian_blue))
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setDate(selectedDate)
                        .setRange(Calendar.getInstance().get(Calendar.YEAR) - 150, Calendar.getInstance().get(Calendar.YEAR) - 8)
                        .build();
                pvTime.show();
                break;
            default:
                break;
        }

    }

    //接收编辑后的称呼
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or any result code other than RESULT_OK, keeps the earlier name.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            username = data.getStringExtra("username");
            tvMyname.setBackgroundColor(getResources().getColor(R.color.white));
            tvMyname.setText(username);
        }
    }
}
