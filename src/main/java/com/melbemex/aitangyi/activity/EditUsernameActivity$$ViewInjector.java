/*
 * Wires the three views of the nickname screen's layout into EditUsernameActivity: inject looks up
 * each id on the source, casts it to the field's type and stores it, and reset sets the same three
 * fields back to null.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class EditUsernameActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.EditUsernameActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and names the field in its message, so any
        // field after a missing view stays unset.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.tv_txt_count, "field 'tvTxtCount'");
        target.tvTxtCount = finder.castView(view, R.id.tv_txt_count, "field 'tvTxtCount'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    }

    @Override public void reset(T target) {
        target.tvSave = null;
        target.tvTxtCount = null;
        target.etUsername = null;
    }
}
