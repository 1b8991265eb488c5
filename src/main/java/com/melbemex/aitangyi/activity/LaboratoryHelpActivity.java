/*
 * Shows a laboratory help page that makes one of two help sections visible according to
 * AppConstant.isLaborFood, and closes itself when the ll_labor_help area is tapped.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.api.AppConstant;

public class LaboratoryHelpActivity extends BaseActivity{

        private LinearLayout ll_labor_food_view_help;
        private LinearLayout ll_labor_view_help;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_labor_help);

            LinearLayout ll_labor_help = (LinearLayout)findViewById(R.id.ll_labor_help);
            LinearLayout ll_labor_view_help = (LinearLayout)findViewById(R.id.ll_labor_view_help);
            LinearLayout ll_labor_food_view_help = (LinearLayout)findViewById(R.id.ll_labor_food_view_help);
            // Zero selects the general lab help section, and any other value selects the food one.
            // Only the chosen section's visibility is set here; the other keeps what the layout
            // gives it.
            if(AppConstant.isLaborFood == 0)
            {
                ll_labor_view_help.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_labor_food_view_help.setVisibility(View.VISIBLE);
            }
            ll_labor_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping ends this activity rather than opening another screen.
                    finish();
                }
            });
        }
}
