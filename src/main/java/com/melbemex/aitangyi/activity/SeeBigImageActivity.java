/*
 * Shows a list of image URLs, passed as the string-list extra "photo", in a swipeable pager that
 * opens at the "position" extra (default 0). A counter shows the 1-based page over the total.
 * imgurl tracks the current page so the save button stores that image through SaveImageLocalUtil.
 * The close icon finishes the activity.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.util.SaveImageLocalUtil;
import com.melbemex.aitangyi.view.ViewPageAdapter;
import com.melbemex.aitangyi.view.ViewPagerFixed;

import java.util.List;

//查看图片
public class SeeBigImageActivity extends AppCompatActivity {

    @InjectView(R.id.vp_see_img)
    ViewPagerFixed vpSeeImg;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_img_count)
    TextView tvImgCount;
    @InjectView(R.id.btn_save_img)
    Button btnSaveImg;

    private List<String> photolist;
    private ViewPageAdapter adapter;
    private String imgurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_big_image);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // photolist must be non-null and position must be within range, because size() and
        // get(position) below depend on both.
        photolist = getIntent().getStringArrayListExtra("photo");
        int position = getIntent().getIntExtra("position", 0);
        adapter = new ViewPageAdapter(this, photolist);
        vpSeeImg.setAdapter(adapter);
        vpSeeImg.setCurrentItem(position);
        // position + 1 is evaluated before the string join, so position 0 of 4 images shows "1/4".
        tvImgCount.setText(position + 1 + "/" + photolist.size());
        imgurl = photolist.get(position);
        vpSeeImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpSeeImg.setCurrentItem(position);
                // Keeps imgurl in step with the visible page, so Save stores the image being
                // shown.
                imgurl = photolist.get(position);
                tvImgCount.setText(position + 1 + "/" + photolist.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btnSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveImageLocalUtil.saveImage(SeeBigImageActivity.this, imgurl);
            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
