// Replacement for the bigkoo pickerview 3.x library: what both pickers share, a bottom dialog whose content
// is a top bar (cancel, title, submit) or a custom layout, above the picking view.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    protected Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the dialog content; called on each show(). */
    protected abstract View createContent();

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A bar with cancel (dismisses), the title, and submit (runs onSubmit with the submit view). */
    protected View titleBar(String cancelText, int cancelColor, String titleText, int titleColor,
                            String submitText, int submitColor, int bgColor, final SubmitAction onSubmit) {
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(bgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(titleColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView submit = new TextView(context);
        submit.setText(submitText);
        submit.setTextColor(submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit.submit(v);
            }
        });
        bar.addView(submit);
        return bar;
    }

    protected interface SubmitAction {
        void submit(View v);
    }
}
