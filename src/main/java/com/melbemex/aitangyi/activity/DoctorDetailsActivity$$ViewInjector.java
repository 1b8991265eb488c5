/*
 * Binds the twelve view fields of DoctorDetailsActivity to views found by id, and clears them
 * again. For each id, inject asks the finder for a required view in source, casts it to the
 * field's declared type and stores it on the target. reset sets the same fields back to null. The
 * activity's call to ButterKnife.inject(this) in onCreate drives inject, so the layout must
 * already be set by then.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;

public class DoctorDetailsActivity$$ViewInjector<T extends DoctorDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, which is the activity itself when called through
   * ButterKnife.inject(this). The quoted field description only feeds the finder's error message
   * when an id is missing or has the wrong view type. findRequiredView fails instead of returning
   * null, so every field is set once inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two steps: find the view by id, then cast it. The cast here is
    // to CircleImageView, and to TextView for all the others.
    view = finder.findRequiredView(source, R.id.civ_doctor_head, "field 'civDoctorHead'");
    target.civDoctorHead = finder.castView(view, R.id.civ_doctor_head, "field 'civDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_lable_one, "field 'tvLableOne'");
    target.tvLableOne = finder.castView(view, R.id.tv_lable_one, "field 'tvLableOne'");
    view = finder.findRequiredView(source, R.id.tv_lable_two, "field 'tvLableTwo'");
    target.tvLableTwo = finder.castView(view, R.id.tv_lable_two, "field 'tvLableTwo'");
    view = finder.findRequiredView(source, R.id.tv_lable_three, "field 'tvLableThree'");
    target.tvLableThree = finder.castView(view, R.id.tv_lable_three, "field 'tvLableThree'");
    view = finder.findRequiredView(source, R.id.tv_hostipal, "field 'tvHostipal'");
    target.tvHostipal = finder.castView(view, R.id.tv_hostipal, "field 'tvHostipal'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_doctor_experience, "field 'tvDoctorExperience'");
    target.tvDoctorExperience = finder.castView(view, R.id.tv_doctor_experience, "field 'tvDoctorExperience'");
  }

  /**
   * Drops every view reference inject stored, so any use of these fields after reset sees null.
   */
  @Override public void reset(T target) {
    target.civDoctorHead = null;
    target.tvDoctorName = null;
    target.tvJob = null;
    target.tvLableOne = null;
    target.tvLableTwo = null;
    target.tvLableThree = null;
    target.tvHostipal = null;
    target.tvDepartment = null;
    target.tvGoods = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvDoctorExperience = null;
  }
}
