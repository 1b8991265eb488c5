/*
 * Binds the six views of ChatAdapter.ViewHolder, the type 0 item whose three plan labels and clear
 * label onBindViewHolder fills and wires to the adapter's OnClickListener. inject looks each id up
 * in source and casts it to its field type, so a layout that lacks any of these ids, or holds a
 * view of another type under one, fails when the holder is created. reset nulls every field set
 * here, releasing the item's views.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$ViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_robot_head, "field 'civRobotHead'");
    target.civRobotHead = finder.castView(view, R.id.civ_robot_head, "field 'civRobotHead'");
    view = finder.findRequiredView(source, R.id.tv_robot_content, "field 'tvRobotContent'");
    target.tvRobotContent = finder.castView(view, R.id.tv_robot_content, "field 'tvRobotContent'");
    view = finder.findRequiredView(source, R.id.tv_dietplan, "field 'tvDietplan'");
    target.tvDietplan = finder.castView(view, R.id.tv_dietplan, "field 'tvDietplan'");
    view = finder.findRequiredView(source, R.id.tv_sportsplan, "field 'tvSportsplan'");
    target.tvSportsplan = finder.castView(view, R.id.tv_sportsplan, "field 'tvSportsplan'");
    view = finder.findRequiredView(source, R.id.tv_drugplan, "field 'tvDrugplan'");
    target.tvDrugplan = finder.castView(view, R.id.tv_drugplan, "field 'tvDrugplan'");
    view = finder.findRequiredView(source, R.id.tv_clean_plan_value, "field 'tvCleanPlanValue'");
    target.tvCleanPlanValue = finder.castView(view, R.id.tv_clean_plan_value, "field 'tvCleanPlanValue'");
  }

  @Override public void reset(T target) {
    target.civRobotHead = null;
    target.tvRobotContent = null;
    target.tvDietplan = null;
    target.tvSportsplan = null;
    target.tvDrugplan = null;
    target.tvCleanPlanValue = null;
  }
}
