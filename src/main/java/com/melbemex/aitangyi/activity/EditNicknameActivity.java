/*
 * Lets the user type a name and returns it to the activity that launched this one. init makes the
 * save label visible as the done action and keeps a typed-character count out of 10. A tap on the
 * save label either warns that the entry is empty or returns the trimmed text as the "name" extra
 * with RESULT_OK and finishes.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.MyToast;

public class EditNicknameActivity extends BaseActivity {
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @InjectView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init(){
        setBackView();
        setTitle("姓名");
        tvSave.setText("完成");
        tvSave.setVisibility(View.VISIBLE);
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only updates while the length is at most 10. At 11 or more it keeps
                // the last value written, for example "10/10" after typing past ten.
                if(s.length()<=10){
                    tvTxtCount.setText(s.length()+"/10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check, so an entry of only spaces shows the
                // toast and the screen stays open.
                String nickname = etNickname.getText().toString().trim();
                if(TextUtils.isEmpty(nickname)){
                    MyToast.makeText(getApplicationContext(),"请输入您的姓名",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("name",nickname);
                    // setResult must run before finish so that the launcher receives the name in
                    // its result callback.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
