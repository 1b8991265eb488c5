/*
 * Binds the ten views of the community screen's layout to fields of a CommunityFragment and clears
 * them again. inject finds each view by id in source through the finder, casts it to the field's
 * type and stores it, and the quoted field name is the label the finder uses if a required view is
 * absent. reset nulls the same ten fields. The fragment calls ButterKnife.inject from onCreateView
 * and ButterKnife.reset from onDestroyView, so the fields are non-null only while its view exists.
 */
package com.melbemex.aitangyi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class CommunityFragment$$ViewInjector<T extends CommunityFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by its cast before the next lookup, so the one local variable is
   * reused for every view. Every id here is required, so a layout without any one of them stops
   * injection instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.banner_commundity, "field 'bannerCommundity'");
    target.bannerCommundity = finder.castView(view, R.id.banner_commundity, "field 'bannerCommundity'");
    view = finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend'");
    target.rbRecommend = finder.castView(view, R.id.rb_recommend, "field 'rbRecommend'");
    view = finder.findRequiredView(source, R.id.rb_dynamic, "field 'rbDynamic'");
    target.rbDynamic = finder.castView(view, R.id.rb_dynamic, "field 'rbDynamic'");
    view = finder.findRequiredView(source, R.id.rg_commundity, "field 'rgCommundity'");
    target.rgCommundity = finder.castView(view, R.id.rg_commundity, "field 'rgCommundity'");
    view = finder.findRequiredView(source, R.id.vp_commundity, "field 'vpCommundity'");
    target.vpCommundity = finder.castView(view, R.id.vp_commundity, "field 'vpCommundity'");
    view = finder.findRequiredView(source, R.id.hp_scrollview, "field 'hpScrollview'");
    target.hpScrollview = finder.castView(view, R.id.hp_scrollview, "field 'hpScrollview'");
    view = finder.findRequiredView(source, R.id.gv_my_commundity_circle, "field 'gvMyCommundityCircle'");
    target.gvMyCommundityCircle = finder.castView(view, R.id.gv_my_commundity_circle, "field 'gvMyCommundityCircle'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  /**
   * Clears exactly the fields inject set, so the fragment holds no references to the destroyed
   * view hierarchy.
   */
  @Override public void reset(T target) {
    target.llMessage = null;
    target.llEdit = null;
    target.bannerCommundity = null;
    target.rbRecommend = null;
    target.rbDynamic = null;
    target.rgCommundity = null;
    target.vpCommundity = null;
    target.hpScrollview = null;
    target.gvMyCommundityCircle = null;
    target.llSearch = null;
  }
}
