/*
 * Lets the user pick one of four diabetes types from two radio groups that behave as a single
 * choice. Each pick updates a description text and the diabetesType field. The button sends that
 * type with the stored uid to the editUser endpoint. On success, types 1, 2 and 4 open
 * OnelineProblemTwoActivity. Type 3 first sends a second editUser request through selectGender,
 * which then opens OnelineProblemThreeActivity. Each path that leaves the screen finishes this
 * activity.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineProblemOneActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @InjectView(R.id.rb_diatebe_one)
    RadioButton rbDiatebeOne;
    @InjectView(R.id.rb_diatebe_two)
    RadioButton rbDiatebeTwo;
    @InjectView(R.id.rg_diatebe_one)
    RadioGroup rgDiatebeOne;
    @InjectView(R.id.rb_diatebe_three)
    RadioButton rbDiatebeThree;
    @InjectView(R.id.rb_diatebe_other)
    RadioButton rbDiatebeOther;
    @InjectView(R.id.rg_diatebe_two)
    RadioGroup rgDiatebeTwo;
    @InjectView(R.id.btn_online_one)
    Button btnOnlineOne;
    @InjectView(R.id.tv_diabetes_introduction)
    TextView tvDiabetesIntroduction;
    /**
     * Holds 1 to 4 and is sent as the "types" parameter. It starts at 1, matching the type 1 text
     * that init shows before any pick.
     */
    private int diabetesType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_problem_one);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    /**
     * Must run after ButterKnife.inject, since it uses the injected views. Both groups share this
     * activity as their listener.
     */
    private void init() {
        btnOnlineOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDiabetesType();
            }
        });
        tvDiabetesIntroduction.setText("l型糖尿病  这一类型的糖尿病患者占总数的5%～10%。发病年龄多在30岁以下，成年人、老年人发病较少。1型糖尿病患者需依赖注射胰岛素存活，否则会出现酮症酸中毒，如不及时治疗则有可能会出现生命危险。1型糖尿病患者发病时糖尿病症状较明显，容易发生酮症，突然出现酮症酸中毒，重者昏迷，或在几天或10多天内体重减轻5～10千克，对胰岛素敏感，体瘦，但有少数病人发病慢，也有些患者发病时为非胰岛素依赖型的，以后逐渐转变为胰岛素依赖型糖尿病。");
        rgDiatebeOne.setOnCheckedChangeListener(this);
        rgDiatebeTwo.setOnCheckedChangeListener(this);

    }

    /**
     * Reads diabetesType when the button is pressed, so the last radio pick decides what is sent.
     * The uid falls back to an empty string when none is stored.
     */
    public void selectDiabetesType(){
        String uid = (String) SharedPreferencesutlis.get(this,"uid","");
        OkGo.<String>get("https://www.app-server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid",uid)
                .params("types",diabetesType)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.e("request",request.getUrl()+request.getParams().toString());
                    }

                    // Runs on the main thread through OkGo, so it may start activities directly.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("diatebetype",s);
                        // type 3 also stores the gender before moving on
                        if (diabetesType == 3){
                          selectGender();
                        }else{
                            Intent intent = new Intent(OnlineProblemOneActivity.this,OnelineProblemTwoActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    // A failure is only logged. The user stays on this screen and can press the
                    // button again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception",e.toString());
                    }
                });
    }

    /**
     * Sends a fixed "sex" value of "0" for the same uid. Only success is handled, and it is the
     * sole way this screen reaches OnelineProblemThreeActivity.
     */
    public void selectGender(){
        String uid = (String) SharedPreferencesutlis.get(this,"uid","");
        OkGo.<String>get("https://www.app-server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid",uid)
                .params("sex","0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("sex",s);
                        Intent intent = new Intent(OnlineProblemOneActivity.this,OnelineProblemThreeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * The two groups act as one four-way choice. A pick in either group clears the other, and the
     * position within the group plus which group it is picks the type.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // clearCheck on the other group fires this listener again with checkedId -1. This test
        // skips that call, so the clear cannot reset diabetesType.
        if (group != null && checkedId > 0) {
            if (group == rgDiatebeOne) {
                rgDiatebeTwo.clearCheck();
                // The position is the child index of the checked button. For example, the second
                // button of rgDiatebeOne gives 1, which falls to the default branch and sets type
                // 2.
                int position = this.rgDiatebeOne.indexOfChild(rgDiatebeOne.findViewById(checkedId));
                switch (position) {
                    case 0:
                        diabetesType = 1;
                        tvDiabetesIntroduction.setText("l型糖尿病  这一类型的糖尿病患者占总数的5%～10%。发病年龄多在30岁以下，成年人、老年人发病较少。1型糖尿病患者需依赖注射胰岛素存活，否则会出现酮症酸中毒，如不及时治疗则有可能会出现生命危险。1型糖尿病患者发病时糖尿病症状较明显，容易发生酮症，突然出现酮症酸中毒，重者昏迷，或在几天或10多天内体重减轻5～10千克，对胰岛素敏感，体瘦，但有少数病人发病慢，也有些患者发病时为非胰岛素依赖型的，以后逐渐转变为胰岛素依赖型糖尿病。");
                        break;
                    // Every index other than 0 lands here, including -1 if the view is not a
                    // direct child.
                    default:
                        diabetesType = 2;
                        tvDiabetesIntroduction.setText("2型糖尿病（非胰岛素依赖型） " +
                                "这一类型的糖尿病患者占总数的80%～90%。多数发病在35岁以后，起病缓慢、隐匿，有些病人是在健康体检时发现的。体重超重或月巴胖者居多。这一类型的糖尿病多发生于成年，特别是老年发病，但也可能在儿童期发病，平时一般可以不用胰岛素治疗。");
                        break;
                }
            } else if (group == rgDiatebeTwo) {
                // Mirrors the first branch: index 0 gives type 3, and anything else gives type 4.
                rgDiatebeOne.clearCheck();
                int position = this.rgDiatebeTwo.indexOfChild(rgDiatebeTwo.findViewById(checkedId));
                switch (position) {
                    case 0:
                        diabetesType = 3;
                        tvDiabetesIntroduction.setText("妊娠糖尿病是妇女在妊娠期间诊断出来的一类特有的糖尿病，是指妇女妊娠期间患上的糖尿病。临床数据显示，有2%--3%的女性在怀孕期间可发生糖尿病，有近35%的妊娠妇女会出现妊娠期糖尿病征象，这些妇女可能会发展成为2型糖尿病。");
                        break;
                    default:
                        diabetesType = 4;
                        tvDiabetesIntroduction.setText("不属于以上三种的均为其他！");
                        break;
                }
        }
        group.check(checkedId);
    }
        // Also runs for the skipped -1 callbacks, logging the type left unchanged.
        Log.e("diatebetype","" + diabetesType);
    }
}
