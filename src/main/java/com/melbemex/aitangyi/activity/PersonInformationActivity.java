/*
 * Shows the signed-in user's profile and routes edits to other screens. On creation it requests
 * getUser with the stored uid and fills the avatar, nickname and phone from the parsed
 * UserInformationBean. Tapping the nickname or phone row starts an editor for result with request
 * code 1 or 2. onActivityResult then writes the returned "username" or "phone" extra into the
 * matching text view. The logout button clears all stored preferences and restarts at
 * LoginActivity in a fresh task.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.squareup.picasso.Picasso;

import okhttp3.Call;
import okhttp3.Response;

public class PersonInformationActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.civ_myhead)
    CircleImageView civMyhead;
    @InjectView(R.id.tl_nickname)
    RelativeLayout tlNickname;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.btn_exit_login)
    Button btnExitLogin;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_information);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setTitle("个人资料");
        setBackView();
        rlPhone.setOnClickListener(this);
        tlNickname.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
        // Loads the profile once per creation. Later changes arrive through onActivityResult
        // rather than a reload.
        getInformation();
    }

    /**
     * The same stored uid is sent as both "uid" and "cid".
     */
    public void getInformation() {
        String uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        OkGo.<String>get("https://www.app-server.example/doctor/admin.php/api/getUser")
                .tag(this)
                .params("uid", uid)
                .params("cid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UserInformationBean userInformationBean = GsonUtil.parseJsonWithGson(s, UserInformationBean.class);
                        // The avatar is loaded only for a non-empty picture URL, so an empty one
                        // leaves the image view as it was. Nickname and mobile are set either way.
                        if (!TextUtils.isEmpty(userInformationBean.getUser().getHeadpic())) {
                            Picasso.with(PersonInformationActivity.this).load(userInformationBean.getUser().getHeadpic()).into(civMyhead);
                        }
                        tvUsername.setText(userInformationBean.getUser().getNickname());
                        tvPhone.setText(userInformationBean.getUser().getMobile());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The request codes 1 and 2 set here are what onActivityResult uses to tell the two
        // editors apart.
        switch (v.getId()) {
            case R.id.tl_nickname:
                Intent intent = new Intent(this, EditUsernameActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_phone:
                Intent intent2 = new Intent(this, ReplacePhoneActivity.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.btn_exit_login:
                // Clearing all preferences removes the stored uid that the other screens read.
                SharedPreferencesutlis.clear(this);
                Intent intent3 = new Intent(PersonInformationActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from
                // the login screen cannot return to signed-in screens.
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent3);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply updates the text. Any other result, such as a cancel, leaves the
        // shown value unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tvUsername.setText(data.getStringExtra("username"));

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            tvPhone.setText(data.getStringExtra("phone"));
        }
    }
}
