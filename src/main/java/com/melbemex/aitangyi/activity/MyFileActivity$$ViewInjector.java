/*
 * Connects the layout's views to the view fields of MyFileActivity and disconnects them again.
 * inject looks up each id in the given source and stores the cast view in the matching field, and
 * reset sets the same fifteen fields back to null. The activity relies on inject having run,
 * through ButterKnife.inject after setContentView, before any of these fields is read.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;

// Generated code from Butter Knife. Do not modify!
public class MyFileActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.MyFileActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a view by id in source and then casts it to the field's declared
   * type, for example CircleImageView for civMyhead. The quoted field text only labels the error.
   * findRequiredView fails rather than returning null when an id is absent, so every id here must
   * exist in the inflated layout. The local view variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_myhead, "field 'civMyhead'");
    target.civMyhead = finder.castView(view, R.id.civ_myhead, "field 'civMyhead'");
    view = finder.findRequiredView(source, R.id.rl_myhead, "field 'rlMyhead'");
    target.rlMyhead = finder.castView(view, R.id.rl_myhead, "field 'rlMyhead'");
    view = finder.findRequiredView(source, R.id.btn_save_information, "field 'btnSaveInformation'");
    target.btnSaveInformation = finder.castView(view, R.id.btn_save_information, "field 'btnSaveInformation'");
    view = finder.findRequiredView(source, R.id.tv_myname, "field 'tvMyname'");
    target.tvMyname = finder.castView(view, R.id.tv_myname, "field 'tvMyname'");
    view = finder.findRequiredView(source, R.id.rl_myname, "field 'rlMyname'");
    target.rlMyname = finder.castView(view, R.id.rl_myname, "field 'rlMyname'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    view = finder.findRequiredView(source, R.id.tv_diabetes_type, "field 'tvDiabetesType'");
    target.tvDiabetesType = finder.castView(view, R.id.tv_diabetes_type, "field 'tvDiabetesType'");
    view = finder.findRequiredView(source, R.id.rl_diabetes_type, "field 'rlDiabetesType'");
    target.rlDiabetesType = finder.castView(view, R.id.rl_diabetes_type, "field 'rlDiabetesType'");
    view = finder.findRequiredView(source, R.id.tv_body_weight, "field 'tvBodyWeight'");
    target.tvBodyWeight = finder.castView(view, R.id.tv_body_weight, "field 'tvBodyWeight'");
    view = finder.findRequiredView(source, R.id.rl_body_weight, "field 'rlBodyWeight'");
    target.rlBodyWeight = finder.castView(view, R.id.rl_body_weight, "field 'rlBodyWeight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.rl_height, "field 'rlHeight'");
    target.rlHeight = finder.castView(view, R.id.rl_height, "field 'rlHeight'");
  }

  /**
   * Clears exactly the fields that inject filled, in the same order, so the target stops holding
   * the views; any of these fields read afterwards is null.
   */
  @Override public void reset(T target) {
    target.civMyhead = null;
    target.rlMyhead = null;
    target.btnSaveInformation = null;
    target.tvMyname = null;
    target.rlMyname = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvDiabetesType = null;
    target.rlDiabetesType = null;
    target.tvBodyWeight = null;
    target.rlBodyWeight = null;
    target.tvHeight = null;
    target.rlHeight = null;
  }
}
