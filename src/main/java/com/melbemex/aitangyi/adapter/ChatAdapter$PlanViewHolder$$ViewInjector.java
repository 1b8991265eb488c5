/*
 * Binds the robot head image and the plan text of ChatAdapter.PlanViewHolder from an item view.
 * castView fails with the quoted field description when a found view is not of the field's type,
 * and reset nulls both fields.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$PlanViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.PlanViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_robot_head, "field 'civRobotHead'");
    target.civRobotHead = finder.castView(view, R.id.civ_robot_head, "field 'civRobotHead'");
    view = finder.findRequiredView(source, R.id.tv_program, "field 'tvProgram'");
    target.tvProgram = finder.castView(view, R.id.tv_program, "field 'tvProgram'");
  }

  @Override public void reset(T target) {
    target.civRobotHead = null;
    target.tvProgram = null;
  }
}
