/*
 * Binds the six view fields of PersonInformationActivity to views looked up by id, and nulls them
 * on reset. Missing ids make findRequiredView throw with the quoted field name. castView casts
 * each view to its field type, such as CircleImageView or RelativeLayout.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class PersonInformationActivity$$ViewInjector<T extends PersonInformationActivity> implements ButterKnife.Injector<T> {
  /**
   * Assigns fields in declaration order. Every field is required, so the layout must contain all
   * six ids.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_myhead, "field 'civMyhead'");
    target.civMyhead = finder.castView(view, R.id.civ_myhead, "field 'civMyhead'");
    view = finder.findRequiredView(source, R.id.tl_nickname, "field 'tlNickname'");
    target.tlNickname = finder.castView(view, R.id.tl_nickname, "field 'tlNickname'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin'");
    target.btnExitLogin = finder.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Clears exactly the fields set by inject.
   */
  public void reset(T target) {
    target.civMyhead = null;
    target.tlNickname = null;
    target.rlPhone = null;
    target.btnExitLogin = null;
    target.tvUsername = null;
    target.tvPhone = null;
  }
}
