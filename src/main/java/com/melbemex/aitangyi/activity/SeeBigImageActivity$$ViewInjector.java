/*
 * Binds SeeBigImageActivity's pager, close icon, counter text and save button by ID, and clears
 * them in reset. inject must run after the activity's layout is set, as onCreate does.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.ViewPagerFixed;

public class SeeBigImageActivity$$ViewInjector<T extends SeeBigImageActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required and cast to the field's type. A missing ID or a mismatched type fails
   * with the quoted field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_see_img, "field 'vpSeeImg'");
    target.vpSeeImg = finder.castView(view, R.id.vp_see_img, "field 'vpSeeImg'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.tv_img_count, "field 'tvImgCount'");
    target.tvImgCount = finder.castView(view, R.id.tv_img_count, "field 'tvImgCount'");
    view = finder.findRequiredView(source, R.id.btn_save_img, "field 'btnSaveImg'");
    target.btnSaveImg = finder.castView(view, R.id.btn_save_img, "field 'btnSaveImg'");
  }

  @Override public void reset(T target) {
    target.vpSeeImg = null;
    target.ivFinish = null;
    target.tvImgCount = null;
    target.btnSaveImg = null;
  }
}
