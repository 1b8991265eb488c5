/*
 * Binds the four doctor-screen views (search field, count label, list and refresh layout) to
 * DoctorFragment fields in inject, looking each one up by id and casting it, and nulls the same
 * fields in reset. DoctorFragment calls ButterKnife.inject from onCreateView and ButterKnife.reset
 * from onDestroyView.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class DoctorFragment$$ViewInjector<T extends DoctorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_keywords, "field 'etSearchKeywords'");
    target.etSearchKeywords = finder.castView(view, R.id.et_search_keywords, "field 'etSearchKeywords'");
    view = finder.findRequiredView(source, R.id.tv_doctor_count, "field 'tvDoctorCount'");
    target.tvDoctorCount = finder.castView(view, R.id.tv_doctor_count, "field 'tvDoctorCount'");
    view = finder.findRequiredView(source, R.id.rv_doctor, "field 'rvDoctor'");
    target.rvDoctor = finder.castView(view, R.id.rv_doctor, "field 'rvDoctor'");
    view = finder.findRequiredView(source, R.id.trl_doctor_refresh, "field 'trlDoctorRefresh'");
    target.trlDoctorRefresh = finder.castView(view, R.id.trl_doctor_refresh, "field 'trlDoctorRefresh'");
  }

  /**
   * Leaves the fields null after the view is destroyed. Code that runs later, such as request
   * callbacks, has to allow for this.
   */
  @Override public void reset(T target) {
    target.etSearchKeywords = null;
    target.tvDoctorCount = null;
    target.rvDoctor = null;
    target.trlDoctorRefresh = null;
  }
}
