/*
 * Shows a splash image and then moves the user on. init posts a runnable that calls intoPage after
 * 1500 ms. Tapping the image removes that pending runnable and calls intoPage at once, so only one
 * of the two paths opens the next screen. intoPage picks the login or the main screen depending on
 * whether a uid is stored, then finishes the splash.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

public class StartPageActivity extends BaseActivity {

    ImageView iv_act_startpage;
    private String uid;
    private Handler handler;
    private Runnable r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        iv_act_startpage = (ImageView) findViewById(R.id.iv_act_startpage);
        iv_act_startpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is cancelled before navigating so that it cannot open a second screen
                // after the tap.
                handler.removeCallbacks(r);
                intoPage();

            }
        });

        handler = new Handler();
        r = new Runnable() {
            public void run() {
                //start another activity
                intoPage();
            }
        };
        handler.postDelayed(r, 1500);
    }

    private void intoPage() {
        uid = (String) SharedPreferencesutlis.get(getApplication(), "uid", "");
        // A missing uid comes back as the default empty string and counts as not logged in.
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(StartPageActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash, so pressing Back on the next screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending runnable prevents a delayed intoPage from launching a screen after
        // the splash is destroyed.
        handler.removeCallbacks(r);
    }
}
