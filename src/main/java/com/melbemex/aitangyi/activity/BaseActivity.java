/*
 * Base class for the screens here. Subclasses call statuBar, setBackView and setTitle after
 * setContentView, because each of them looks up the window or views of the layout just set.
 * judgePhoneNums validates phone input and shows its own toast when the input is rejected.
 */
package com.melbemex.aitangyi.activity;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.MyToast;

/**
 * 所有页面的父类。标题栏的返回按钮 id 为 ll_back，标题文字 id 为 tv_bar_title。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 状态栏设为主题色
     */
    public void statuBar() {
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * 标题栏返回按钮：关闭当前页面
     */
    public void setBackView() {
        // The current layout must contain ll_back; the click simply closes this screen.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 标题栏文字
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
    }

    /**
     * 判断手机号码，不对时提示
     */
    public boolean judgePhoneNums(String phone) {
        // Null or empty input gets the "enter a phone number" toast. Otherwise the regex requires
        // exactly 11 digits, with 1 as the first digit and 3 to 9 as the second. For example, a
        // number starting with 12, or one with only 10 digits, gets the "enter a correct number"
        // toast.
        if (TextUtils.isEmpty(phone)) {
            MyToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            MyToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
