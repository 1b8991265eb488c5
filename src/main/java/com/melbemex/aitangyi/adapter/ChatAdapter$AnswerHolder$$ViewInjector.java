/*
 * Binds the two TextView fields of ChatAdapter.AnswerHolder from an inflated item view and clears
 * them again. inject looks up each id in source and casts it to the field type, and reset nulls
 * both fields so the holder drops its view references.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$AnswerHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.AnswerHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_robot_answer_help_title, "field 'tvRhTitle'");
    target.tvRhTitle = finder.castView(view, R.id.tv_robot_answer_help_title, "field 'tvRhTitle'");
    view = finder.findRequiredView(source, R.id.tv_robot_answer_help_text, "field 'tvRaText'");
    target.tvRaText = finder.castView(view, R.id.tv_robot_answer_help_text, "field 'tvRaText'");
  }

  @Override public void reset(T target) {
    target.tvRhTitle = null;
    target.tvRaText = null;
  }
}
