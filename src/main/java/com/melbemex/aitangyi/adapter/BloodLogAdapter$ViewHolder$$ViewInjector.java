/*
 * Binds the three TextView fields of BloodLogAdapter.ViewHolder to their views by resource id, and
 * clears them again. ButterKnife.inject calls inject when a row holder is built, and reset
 * releases the references.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class BloodLogAdapter$ViewHolder$$ViewInjector<T extends BloodLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Looks up each id under source, then casts it to the field's type. A missing id or a wrong
     * view type throws, and the message names that field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_blood_item_time, "field 'tv_blood_item_time'");
        target.tv_blood_item_time = finder.castView(view, R.id.tv_blood_item_time, "field 'tv_blood_item_time'");
        view = finder.findRequiredView(source, R.id.tv_blood_item_value, "field 'tv_blood_item_value'");
        target.tv_blood_item_value = finder.castView(view, R.id.tv_blood_item_value, "field 'tv_blood_item_value'");
        view = finder.findRequiredView(source, R.id.tv_blood_item_jude, "field 'tv_blood_item_jude'");
        target.tv_blood_item_jude = finder.castView(view, R.id.tv_blood_item_jude, "field 'tv_blood_item_jude'");
    }

    /**
     * Sets each bound field back to null so the holder no longer references the row's views.
     */
    @Override public void reset(T target) {
        target.tv_blood_item_time = null;
        target.tv_blood_item_value = null;
        target.tv_blood_item_jude = null;
    }
}
