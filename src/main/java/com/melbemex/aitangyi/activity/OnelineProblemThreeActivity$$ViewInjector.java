/*
 * Binds the nine views of OnelineProblemThreeActivity's layout, from the back and complete texts
 * to the save button, to its fields by id. inject looks each one up through the finder as a
 * required view, so a missing id fails during inject with the field name in its message, and casts
 * it to the field's declared type. reset sets every one of the nine fields back to null, so the
 * target no longer holds references to the views.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class OnelineProblemThreeActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.OnelineProblemThreeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.civ_yourhead, "field 'civYourhead'");
    target.civYourhead = finder.castView(view, R.id.civ_yourhead, "field 'civYourhead'");
    view = finder.findRequiredView(source, R.id.rl_yourhead, "field 'rlYourhead'");
    target.rlYourhead = finder.castView(view, R.id.rl_yourhead, "field 'rlYourhead'");
    view = finder.findRequiredView(source, R.id.tv_myname, "field 'tvMyname'");
    target.tvMyname = finder.castView(view, R.id.tv_myname, "field 'tvMyname'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_myname, "field 'rlMyname'");
    target.rlMyname = finder.castView(view, R.id.rl_myname, "field 'rlMyname'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  @Override public void reset(T target) {
    target.tvBack = null;
    target.tvComplete = null;
    target.civYourhead = null;
    target.rlYourhead = null;
    target.tvMyname = null;
    target.tvBirthday = null;
    target.rlMyname = null;
    target.rlBirthday = null;
    target.btnSave = null;
  }
}
