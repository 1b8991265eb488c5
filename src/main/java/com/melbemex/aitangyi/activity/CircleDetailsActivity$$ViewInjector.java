/*
 * Binds the view fields of CircleDetailsActivity and clears them again. inject looks up each
 * field's view by its resource id in source, casts it to the field's type and stores it on the
 * target. reset sets the same fields back to null. Callers must run inject before the activity
 * touches these fields.
 */
package com.melbemex.aitangyi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.RectImageview;

/**
 * T is bounded by CircleDetailsActivity so the fields can be assigned directly on the target,
 * which is why those fields must not be private.
 */
public class CircleDetailsActivity$$ViewInjector<T extends CircleDetailsActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. Each lookup is paired with a cast for
    // the same id, and the quoted field name is what appears in the error text.
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from source,
    // so a layout without iv_img stops injection here.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the view is of another class.
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
    view = finder.findRequiredView(source, R.id.ri_head, "field 'riHead'");
    target.riHead = finder.castView(view, R.id.ri_head, "field 'riHead'");
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = finder.castView(view, R.id.tv_circle, "field 'tvCircle'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin'");
    target.btnJoin = finder.castView(view, R.id.btn_join, "field 'btnJoin'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
    target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
    view = finder.findRequiredView(source, R.id.rv_dynamics, "field 'rvDynamics'");
    target.rvDynamics = finder.castView(view, R.id.rv_dynamics, "field 'rvDynamics'");
    view = finder.findRequiredView(source, R.id.trl_circle_refresh, "field 'trlCircleRefresh'");
    target.trlCircleRefresh = finder.castView(view, R.id.trl_circle_refresh, "field 'trlCircleRefresh'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
  }

  @Override 
  public void reset(T target) {
    target.ivImg = null;
    target.llImg = null;
    target.riHead = null;
    target.tvCircle = null;
    target.tvIntroduction = null;
    target.tvMember = null;
    target.btnJoin = null;
    target.rvNews = null;
    target.rvDynamics = null;
    target.trlCircleRefresh = null;
    target.ivHead = null;
  }
}
