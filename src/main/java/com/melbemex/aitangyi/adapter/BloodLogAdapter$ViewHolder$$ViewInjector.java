package com.melbemex.aitangyi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

/**
 * Binds the three TextViews of a row by id; every view is required, so a layout missing one fails
 * at inject time rather than at bind.
 */
public class BloodLogAdapter$ViewHolder$$ViewInjector<T extends BloodLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_blood_item_time, "field 'tv_blood_item_time'");
        target.tv_blood_item_time = (TextView) finder.castView(view, R.id.tv_blood_item_time, "field 'tv_blood_item_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_blood_item_value, "field 'tv_blood_item_value'");
        target.tv_blood_item_value = (TextView) finder.castView(view, R.id.tv_blood_item_value, "field 'tv_blood_item_value'");
        view = (View) finder.findRequiredView(source, R.id.tv_blood_item_jude, "field 'tv_blood_item_jude'");
        target.tv_blood_item_jude = (TextView) finder.castView(view, R.id.tv_blood_item_jude, "field 'tv_blood_item_jude'");
    }

    /**
     * Clears the bound views so the holder keeps no references after reset.
     */
    @Override public void reset(T target) {
        target.tv_blood_item_time = null;
        target.tv_blood_item_value = null;
        target.tv_blood_item_jude = null;
    }
}
