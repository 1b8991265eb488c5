/*
 * Lets the user change their nickname and reports the new name back. A length counter follows the
 * text box. Tapping the save label sends the trimmed name and the stored uid to the editUser
 * endpoint. On status 1 the name is posted on EventBus, returned as the "username" extra with
 * RESULT_OK, and the screen closes. Any other status shows the server's info text, and a network
 * error shows a generic failure toast.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.eventbusbean.NameBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EditUsernameActivity extends BaseActivity {

    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @InjectView(R.id.et_username)
    EditText etUsername;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_username);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; init dereferences all three fields and needs them set first.
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("网络名称");
        setBackView();
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("完成");
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label only changes while the text is at most 46 characters. Longer text
                // leaves the previous value in place, so pasting 50 characters into a 10-character
                // box keeps showing "10/46".
                if(s.length()<=46){
                    tvTxtCount.setText(s.length()+"/46");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it gets the prompt toast
                // instead of a request, and the trimmed name is also what gets sent.
                final String username = etUsername.getText().toString().trim();
                if(!TextUtils.isEmpty(username)){
                    editNickname(username);
                }else{
                    MyToast.makeText(getApplicationContext(),"请输入您的网络称呼",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void editNickname(final String username) {
        // The uid comes from shared preferences with "" as the default, and the cast expects it to
        // have been stored as a String.
        String uid = (String) SharedPreferencesutlis.get(EditUsernameActivity.this, "uid", "");
        OkGo.get("https://www.app-server.example/doctor/admin.php/api/editUser")
                .tag(this)
                .params("uid",uid)
                .params("nickname",username)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("information",s);
                        GeneralBackBean gbb = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                        int status = gbb.getStatus();
                        // Status 1 is treated as success; every other value is shown to the user
                        // through the server's info message.
                        if(status==1){
                            // The EventBus post reaches any registered subscriber, while the
                            // result intent only reaches an activity that started this one for a
                            // result; both happen before finish.
                            EventBus.getDefault().post(new NameBean(username));
                            Intent intent = new Intent();
                            intent.putExtra("username",username);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else{
                            MyToast.makeText(EditUsernameActivity.this,gbb.getInfo(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.makeText(EditUsernameActivity.this,"保存失败，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
