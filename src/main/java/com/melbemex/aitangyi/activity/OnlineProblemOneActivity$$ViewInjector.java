/*
 * Binds the eight view fields of OnlineProblemOneActivity to views looked up by id in a given
 * source, and clears them again. The inject method fills every field, and reset later sets the
 * same fields back to null so the target no longer holds its views.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class OnlineProblemOneActivity$$ViewInjector<T extends OnlineProblemOneActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, which throws if the id is absent. The quoted field
   * name is used as the error description. castView then converts the view to the field's declared
   * type.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Radio buttons and radio groups are bound in the same order as the target's declarations.
    view = finder.findRequiredView(source, R.id.rb_diatebe_one, "field 'rbDiatebeOne'");
    target.rbDiatebeOne = finder.castView(view, R.id.rb_diatebe_one, "field 'rbDiatebeOne'");
    view = finder.findRequiredView(source, R.id.rb_diatebe_two, "field 'rbDiatebeTwo'");
    target.rbDiatebeTwo = finder.castView(view, R.id.rb_diatebe_two, "field 'rbDiatebeTwo'");
    view = finder.findRequiredView(source, R.id.rg_diatebe_one, "field 'rgDiatebeOne'");
    target.rgDiatebeOne = finder.castView(view, R.id.rg_diatebe_one, "field 'rgDiatebeOne'");
    view = finder.findRequiredView(source, R.id.rb_diatebe_three, "field 'rbDiatebeThree'");
    target.rbDiatebeThree = finder.castView(view, R.id.rb_diatebe_three, "field 'rbDiatebeThree'");
    view = finder.findRequiredView(source, R.id.rb_diatebe_other, "field 'rbDiatebeOther'");
    target.rbDiatebeOther = finder.castView(view, R.id.rb_diatebe_other, "field 'rbDiatebeOther'");
    view = finder.findRequiredView(source, R.id.rg_diatebe_two, "field 'rgDiatebeTwo'");
    target.rgDiatebeTwo = finder.castView(view, R.id.rg_diatebe_two, "field 'rgDiatebeTwo'");
    view = finder.findRequiredView(source, R.id.btn_online_one, "field 'btnOnlineOne'");
    target.btnOnlineOne = finder.castView(view, R.id.btn_online_one, "field 'btnOnlineOne'");
    view = finder.findRequiredView(source, R.id.tv_diabetes_introduction, "field 'tvDiabetesIntroduction'");
    target.tvDiabetesIntroduction = finder.castView(view, R.id.tv_diabetes_introduction, "field 'tvDiabetesIntroduction'");
  }

  /**
   * Nulls every field that inject assigned, so the two methods must stay in step when a field is
   * added or removed.
   */
  public void reset(T target) {
    target.rbDiatebeOne = null;
    target.rbDiatebeTwo = null;
    target.rgDiatebeOne = null;
    target.rbDiatebeThree = null;
    target.rbDiatebeOther = null;
    target.rgDiatebeTwo = null;
    target.btnOnlineOne = null;
    target.tvDiabetesIntroduction = null;
  }
}
