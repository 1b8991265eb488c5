/*
 * Binds the three annotated view fields of LaboratorySheetActvity to views in the source, and
 * clears them again. inject looks up each view by id through the finder and casts it to the
 * field's type. The quoted field description identifies the field if a lookup or cast fails. reset
 * nulls the same three fields, so the target stops holding those views.
 */
package com.melbemex.aitangyi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;

public class LaboratorySheetActvity$$ViewInjector <T extends LaboratorySheetActvity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sheet_shoudong, "field 'tvSheetShoudong'");
        target.tvSheetShoudong = finder.castView(view, R.id.tv_sheet_shoudong, "field 'tvSheetShoudong'");

        view = finder.findRequiredView(source, R.id.rv_sheet, "field 'rvSheet'");
        target.rvSheet = finder.castView(view, R.id.rv_sheet, "field 'rvSheet'");

        view = finder.findRequiredView(source, R.id.trl_sheet_refresh, "field 'trlSheetRefresh'");
        target.trlSheetRefresh = finder.castView(view, R.id.trl_sheet_refresh, "field 'trlSheetRefresh'");
    }

    @Override
    public void reset(T target) {
        target.tvSheetShoudong = null;
        target.rvSheet = null;
        target.trlSheetRefresh = null;
    }
}
