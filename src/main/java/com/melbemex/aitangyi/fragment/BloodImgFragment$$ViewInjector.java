/*
 * Binds the views of an inflated BloodImgFragment layout into the fragment's fields, and later
 * clears those fields again. inject looks up each view by resource id in the source, casts it to
 * the type of its field and assigns it. reset sets the same sixteen fields back to null. The
 * quoted strings name the field in the error ButterKnife raises when a required view is missing or
 * has the wrong type.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

/**
 * ButterKnife.inject(this, view) in the fragment's onCreateView finds this class through the
 * $$ViewInjector suffix on the fragment's class name. The type bound lets it write the fragment's
 * package-private fields directly.
 */
public class BloodImgFragment$$ViewInjector<T extends BloodImgFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One View local is reused for every lookup, and each result is cast into its field
        // straight away.
        View view;
        view = finder.findRequiredView(source, R.id.tv_blood_fra_six_our, "field 'tv_blood_fra_six_our'");
        target.tv_blood_fra_six_our = finder.castView(view, R.id.tv_blood_fra_six_our, "field 'tv_blood_fra_six_our'");
        view = finder.findRequiredView(source, R.id.tv_blood_fra_twelve_our, "field 'tv_blood_fra_twelve_our'");
        target.tv_blood_fra_twelve_our = finder.castView(view, R.id.tv_blood_fra_twelve_our, "field 'tv_blood_fra_twelve_our'");
        view = finder.findRequiredView(source, R.id.tv_blood_fra_one_day, "field 'tv_blood_fra_one_day'");
        target.tv_blood_fra_one_day = finder.castView(view, R.id.tv_blood_fra_one_day, "field 'tv_blood_fra_one_day'");
        view = finder.findRequiredView(source, R.id.tv_blood_fra_one_week, "field 'tv_blood_fra_one_week'");
        target.tv_blood_fra_one_week = finder.castView(view, R.id.tv_blood_fra_one_week, "field 'tv_blood_fra_one_week'");
        view = finder.findRequiredView(source, R.id.tv_blood_fra_one_moths, "field 'tv_blood_fra_one_moths'");
        target.tv_blood_fra_one_moths = finder.castView(view, R.id.tv_blood_fra_one_moths, "field 'tv_blood_fra_one_moths'");
        view = finder.findRequiredView(source, R.id.tv_blood_bl_jude, "field 'tv_blood_bl_jude'");
        target.tv_blood_bl_jude = finder.castView(view, R.id.tv_blood_bl_jude, "field 'tv_blood_bl_jude'");
        view = finder.findRequiredView(source, R.id.tv_blood_zhi_bi, "field 'tv_blood_zhi_bi'");
        target.tv_blood_zhi_bi = finder.castView(view, R.id.tv_blood_zhi_bi, "field 'tv_blood_zhi_bi'");
        view = finder.findRequiredView(source, R.id.tv_bloodimg_time, "field 'tv_bloodimg_time'");
        target.tv_bloodimg_time = finder.castView(view, R.id.tv_bloodimg_time, "field 'tv_bloodimg_time'");
        view = finder.findRequiredView(source, R.id.tv_blood_average_value, "field 'tv_blood_average_value'");
        target.tv_blood_average_value = finder.castView(view, R.id.tv_blood_average_value, "field 'tv_blood_average_value'");
        view = finder.findRequiredView(source, R.id.ll_blood_nfc, "field 'll_blood_nfc'");
        target.ll_blood_nfc = finder.castView(view, R.id.ll_blood_nfc, "field 'll_blood_nfc'");
        view = finder.findRequiredView(source, R.id.ll_blood_type, "field 'll_blood_type'");
        target.ll_blood_type = finder.castView(view, R.id.ll_blood_type, "field 'll_blood_type'");
        // From here on, field names differ from their ids: lcv_blood_data fills mChart, seekBar1
        // and seekBar2 fill mSeekBarX and mSeekBarY, and tvXMax and tvYMax fill tvX and tvY. The
        // quoted text always names the field, not the id.
        view = finder.findRequiredView(source, R.id.lcv_blood_data, "field 'mChart'");
        target.mChart = finder.castView(view, R.id.lcv_blood_data, "field 'mChart'");
        view = finder.findRequiredView(source, R.id.seekBar1, "field 'mSeekBarX'");
        target.mSeekBarX = finder.castView(view, R.id.seekBar1, "field 'mSeekBarX'");
        view = finder.findRequiredView(source, R.id.seekBar2, "field 'mSeekBarY'");
        target.mSeekBarY = finder.castView(view, R.id.seekBar2, "field 'mSeekBarY'");
        view = finder.findRequiredView(source, R.id.tvXMax, "field 'tvX'");
        target.tvX = finder.castView(view, R.id.tvXMax, "field 'tvX'");
        view = finder.findRequiredView(source, R.id.tvYMax, "field 'tvY'");
        target.tvY = finder.castView(view, R.id.tvYMax, "field 'tvY'");
    }

    /**
     * Clears every field that inject assigned, so the fragment keeps no view references after a
     * reset.
     */
    @Override
    public void reset(T target)
    {
        // Any field added to inject needs a matching null assignment in this method, or it will
        // keep its old view after reset.
        target.tv_blood_fra_six_our = null;
        target.tv_blood_fra_twelve_our = null;
        target.tv_blood_fra_one_day = null;
        target.tv_blood_fra_one_week = null;
        target.tv_blood_fra_one_moths = null;
        target.tv_blood_bl_jude = null;
        target.tv_blood_zhi_bi = null;
        target.tv_bloodimg_time = null;
        target.tv_blood_average_value = null;
        target.ll_blood_nfc = null;
        target.ll_blood_type = null;
        target.mChart = null;
        target.mSeekBarX = null;
        target.mSeekBarY = null;
        target.tvX = null;
        target.tvY = null;
    }
}
