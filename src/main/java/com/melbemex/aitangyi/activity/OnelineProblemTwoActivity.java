/*
 * Second profile step. The user picks a sex in rg_sex, which updates the sex field ("1" male, "0"
 * female). The button sends that value with the stored uid to ETID_INFORMATION_URL. On status 1
 * the screen opens OnelineProblemThreeActivity and finishes, so pressing back does not return
 * here. Otherwise the screen stays open.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 完善资料第二步：选择性别（"1" 男，"0" 女），用 editUser 保存后进入第三步
 */
public class OnelineProblemTwoActivity extends BaseActivity {
    private RadioGroup rgSex;
    private Button btnOnlineTwo;
    /**
     * Defaults to "1", so pressing the button without touching the group sends male.
     */
    private String sex = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneline_problem_two);
        statuBar();
        init();
    }

    private void init() {
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        btnOnlineTwo = (Button) findViewById(R.id.btn_online_two);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_sex_women maps to "1". That includes -1, which
                // RadioGroup reports when the check is cleared.
                if (checkedId == R.id.rb_sex_women) {
                    sex = "0";
                } else {
                    sex = "1";
                }
            }
        });
        btnOnlineTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender();
            }
        });
    }

    public void selectGender() {
        // uid is read at click time. It is an empty string if it was never stored.
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        OkGo.get(Api.ETID_INFORMATION_URL)
                .tag(this)
                .params("uid", uid)
                .params("sex", sex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("sex", s);
                        GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        // A status other than 1, and a network error, are only logged. The user
                        // sees no message and can press the button again.
                        if (bean.getStatus() == 1) {
                            Intent intent = new Intent(OnelineProblemTwoActivity.this, OnelineProblemThreeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                    }
                });
    }
}
