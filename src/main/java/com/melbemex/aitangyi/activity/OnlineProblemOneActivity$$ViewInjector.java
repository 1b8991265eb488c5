package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class OnlineProblemOneActivity$$ViewInjector<T extends OnlineProblemOneActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_diatebe_one, "field 'rbDiatebeOne'");
    target.rbDiatebeOne = (RadioButton) finder.castView(view, R.id.rb_diatebe_one, "field 'rbDiatebeOne'");
    view = (View) finder.findRequiredView(source, R.id.rb_diatebe_two, "field 'rbDiatebeTwo'");
    target.rbDiatebeTwo = (RadioButton) finder.castView(view, R.id.rb_diatebe_two, "field 'rbDiatebeTwo'");
    view = (View) finder.findRequiredView(source, R.id.rg_diatebe_one, "field 'rgDiatebeOne'");
    target.rgDiatebeOne = (RadioGroup) finder.castView(view, R.id.rg_diatebe_one, "field 'rgDiatebeOne'");
    view = (View) finder.findRequiredView(source, R.id.rb_diatebe_three, "field 'rbDiatebeThree'");
    target.rbDiatebeThree = (RadioButton) finder.castView(view, R.id.rb_diatebe_three, "field 'rbDiatebeThree'");
    view = (View) finder.findRequiredView(source, R.id.rb_diatebe_other, "field 'rbDiatebeOther'");
    target.rbDiatebeOther = (RadioButton) finder.castView(view, R.id.rb_diatebe_other, "field 'rbDiatebeOther'");
    view = (View) finder.findRequiredView(source, R.id.rg_diatebe_two, "field 'rgDiatebeTwo'");
    target.rgDiatebeTwo = (RadioGroup) finder.castView(view, R.id.rg_diatebe_two, "field 'rgDiatebeTwo'");
    view = (View) finder.findRequiredView(source, R.id.btn_online_one, "field 'btnOnlineOne'");
    target.btnOnlineOne = (Button) finder.castView(view, R.id.btn_online_one, "field 'btnOnlineOne'");
    view = (View) finder.findRequiredView(source, R.id.tv_diabetes_introduction, "field 'tvDiabetesIntroduction'");
    target.tvDiabetesIntroduction = (TextView) finder.castView(view, R.id.tv_diabetes_introduction, "field 'tvDiabetesIntroduction'");
  }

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
