/*
 * Binds fourteen views of a VisitorCenterActivity to its fields, and clears them again. inject
 * looks up each view by resource id in source through the Finder, casts it to the field's declared
 * type and stores it on target. reset sets the same fields back to null. The lookups need a layout
 * that already holds every one of these ids, so the activity must call setContentView before
 * ButterKnife.inject. The quoted "field '…'" string passed with each call names the field in any
 * error the Finder reports.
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
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;

public class VisitorCenterActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.VisitorCenterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a pair of calls: findRequiredView fetches the view by id, and castView
   * converts it to the field's type. A missing id, or a view of the wrong type, fails at that
   * field instead of leaving it null, so every later field is never assigned either. Adding a
   * field means adding a pair here and a matching null line in reset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_attention_count, "field 'tvAttentionCount'");
    target.tvAttentionCount = finder.castView(view, R.id.tv_attention_count, "field 'tvAttentionCount'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    view = finder.findRequiredView(source, R.id.tv_circle_count, "field 'tvCircleCount'");
    target.tvCircleCount = finder.castView(view, R.id.tv_circle_count, "field 'tvCircleCount'");
    view = finder.findRequiredView(source, R.id.rv_visitor_dynamics, "field 'rvVisitorDynamics'");
    target.rvVisitorDynamics = finder.castView(view, R.id.rv_visitor_dynamics, "field 'rvVisitorDynamics'");
    view = finder.findRequiredView(source, R.id.trl_refresh_visitor, "field 'trlRefreshVisitor'");
    target.trlRefreshVisitor = finder.castView(view, R.id.trl_refresh_visitor, "field 'trlRefreshVisitor'");
    view = finder.findRequiredView(source, R.id.iv_visitor_bag, "field 'ivVisitorBag'");
    target.ivVisitorBag = finder.castView(view, R.id.iv_visitor_bag, "field 'ivVisitorBag'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The resource id is spelled civ_vistor_head while the field is civVisitorHead. The id must
    // match the layout and the quoted name must match the field, so renaming either side means
    // editing this pair.
    view = finder.findRequiredView(source, R.id.civ_vistor_head, "field 'civVisitorHead'");
    target.civVisitorHead = finder.castView(view, R.id.civ_vistor_head, "field 'civVisitorHead'");
    // The same id-versus-field spelling split applies here: tv_vistor_diatebetype feeds
    // tvVisitorDiabetesType.
    view = finder.findRequiredView(source, R.id.tv_vistor_diatebetype, "field 'tvVisitorDiabetesType'");
    target.tvVisitorDiabetesType = finder.castView(view, R.id.tv_vistor_diatebetype, "field 'tvVisitorDiabetesType'");
    view = finder.findRequiredView(source, R.id.btn_is_focus, "field 'btnIsFocus'");
    target.btnIsFocus = finder.castView(view, R.id.btn_is_focus, "field 'btnIsFocus'");
    view = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus'");
    target.llFocus = finder.castView(view, R.id.ll_focus, "field 'llFocus'");
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle'");
    target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
  }

  /**
   * Nulls every field that inject assigned, in the same order. After reset runs, the activity must
   * not touch these views, since each reference is gone.
   */
  @Override public void reset(T target) {
    target.tvUserNickname = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.tvCircleCount = null;
    target.rvVisitorDynamics = null;
    target.trlRefreshVisitor = null;
    target.ivVisitorBag = null;
    target.llBack = null;
    target.civVisitorHead = null;
    target.tvVisitorDiabetesType = null;
    target.btnIsFocus = null;
    target.llFocus = null;
    target.llFans = null;
    target.llCircle = null;
  }
}
