// Replacement for the TwinklingRefreshLayout library: the header shown while refreshing (an arrow and a text).
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {

    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        arrow = new ImageView(context);
        addView(arrow);
        text = new TextView(context);
        text.setText("正在刷新...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
