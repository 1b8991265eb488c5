/*
 * Binds the single TextView of ChatAdapter.RobotViewHolder, which onBindViewHolder fills with the
 * type 2 reply text, and reset nulls it again; a layout without that id makes inject fail.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$RobotViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.RobotViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_robot_content_speak, "field 'tvRcSpeak'");
    target.tvRcSpeak = finder.castView(view, R.id.tv_robot_content_speak, "field 'tvRcSpeak'");
  }

  @Override public void reset(T target) {
    target.tvRcSpeak = null;
  }
}
