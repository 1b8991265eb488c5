/*
 * Previews a captured image and forwards it. init reads labor_or_food and labor_food_path, titles
 * the screen, shows the file, and wires the confirm and help buttons. handOn opens FoodActivity
 * with the image path when the value is "1", and LaboratoryActivity otherwise. It then closes this
 * screen.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melbemex.aitangyi.R;

/**
 * 拍照后的预览：确定后把照片交给化验单（labor_or_food "0"）或食物（"1"）页面；“帮助”打开拍照帮助
 * （LaboratoryHelpActivity 按 AppConstant.isLaborFood 显示化验单或食物的帮助）
 */
public class ImgDataActivity extends BaseActivity {
    private String laborOrFood;
    private String laborFoodPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_data);
        statuBar();
        setBackView();
        init();
    }

    private void init() {
        laborOrFood = getIntent().getStringExtra("labor_or_food");
        laborFoodPath = getIntent().getStringExtra("labor_food_path");
        // Any value other than "1", including a missing extra, takes the lab report branch here
        // and in handOn.
        if ("1".equals(laborOrFood)) {
            setTitle("食物识别");
        } else {
            setTitle("化验单");
        }
        ImageView ivImgData = (ImageView) findViewById(R.id.iv_img_data);
        // BitmapFactory.decodeFile returns null for a file it cannot decode. The ImageView is then
        // left empty.
        if (laborFoodPath != null) {
            ivImgData.setImageBitmap(BitmapFactory.decodeFile(laborFoodPath));
        }
        Button btnImgData = (Button) findViewById(R.id.btn_img_data);
        btnImgData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handOn();
            }
        });
        findViewById(R.id.tv_img_data_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImgDataActivity.this, LaboratoryHelpActivity.class));
            }
        });
    }

    /**
     * 食物页读 extra "food_img_path"；化验单页不读任何 extra，自己选图上传
     */
    private void handOn() {
        Intent intent;
        if ("1".equals(laborOrFood)) {
            intent = new Intent(this, FoodActivity.class);
            // Only the food branch passes the path on. The lab report page is started without
            // extras.
            intent.putExtra("food_img_path", laborFoodPath);
        } else {
            intent = new Intent(this, LaboratoryActivity.class);
        }
        startActivity(intent);
        // Finishing removes the preview from the back stack, so pressing back on the next page
        // does not return here.
        finish();
    }
}
