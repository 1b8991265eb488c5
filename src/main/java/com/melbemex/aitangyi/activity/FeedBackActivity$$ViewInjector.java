package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class FeedBackActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.FeedBackActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
        target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
        view = finder.findRequiredView(source, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
        target.tvFeedbackCount = finder.castView(view, R.id.tv_feedback_count, "field 'tvFeedbackCount'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    }

    /**
     * Nulls the same fields that inject set.
     */
    @Override public void reset(T target) {
        target.etFeedback = null;
        target.tvFeedbackCount = null;
        target.btnCommit = null;
    }
}
