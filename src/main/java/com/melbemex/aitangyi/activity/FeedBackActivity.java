/*
 * Collects free-text feedback from the user. A counter shows the length out of 200, and the commit
 * button sends the trimmed text with the stored uid to the feedback endpoint. Empty input only
 * shows a prompt and sends nothing. On a reply, the server's info message is always toasted and
 * the screen closes only when the status is 1. A network error shows a generic failure toast and
 * keeps the text for another try.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {

    @InjectView(R.id.et_feedback)
    EditText etFeedback;
    @InjectView(R.id.tv_feedback_count)
    TextView tvFeedbackCount;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("意见反馈");
        setBackView();
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only up to 200 characters; beyond that the label keeps its
                // last value instead of showing the real length.
                if(s.length()<=200){
                    tvFeedbackCount.setText(s.length()+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack();
            }
        });
    }

    public void feedBack(){
        // The uid defaults to "" when none is stored, and the request is still sent with that
        // empty value.
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        String content = etFeedback.getText().toString().trim();
        // The check runs on the trimmed text, so spaces or newlines alone count as empty and no
        // request is made.
        if(!TextUtils.isEmpty(content)){
            OkGo.get("https://www.app-server.example/doctor/admin.php/api/feedback")
                    .params("uid",uid)
                    .params("content",content)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("feedback",s);
                            GeneralBackBean gbb = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            int status = gbb.getStatus();
                            // The toast comes before the status check, so the server's message is
                            // shown for both accepted and rejected feedback.
                            MyToast.makeText(FeedBackActivity.this,gbb.getInfo(),Toast.LENGTH_SHORT).show();
                            if(status==1){
                                FeedBackActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            MyToast.makeText(FeedBackActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    });
        }else{
            MyToast.makeText(FeedBackActivity.this,"请输入您的建议",Toast.LENGTH_SHORT).show();
        }

    }
}
