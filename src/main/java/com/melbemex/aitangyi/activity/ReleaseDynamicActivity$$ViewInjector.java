/*
 * Binds the seven view fields of a ReleaseDynamicActivity to views found by ID through
 * ButterKnife's Finder, and clears them again. inject looks up each required view in the source,
 * casts it to the field's type and assigns it. reset sets the same fields back to null. inject
 * must run after the layout holding these IDs is set, as ReleaseDynamicActivity.onCreate does with
 * ButterKnife.inject(this).
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.HorizontalListView;

public class ReleaseDynamicActivity$$ViewInjector<T extends ReleaseDynamicActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each pair looks up a view and then casts it. The quoted field name is what the Finder reports
   * if a required ID is absent or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_theme_class, "field 'tvThemeClass'");
    target.tvThemeClass = finder.castView(view, R.id.tv_theme_class, "field 'tvThemeClass'");
    view = finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass'");
    target.rlSelectClass = finder.castView(view, R.id.rl_select_class, "field 'rlSelectClass'");
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    view = finder.findRequiredView(source, R.id.lv_photo, "field 'lvPhoto'");
    target.lvPhoto = finder.castView(view, R.id.lv_photo, "field 'lvPhoto'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  /**
   * Nulls every field that inject set, so the target holds no view references after a reset.
   */
  @Override public void reset(T target) {
    target.tvSave = null;
    target.etTitle = null;
    target.tvThemeClass = null;
    target.rlSelectClass = null;
    target.ivAddPhoto = null;
    target.lvPhoto = null;
    target.etContent = null;
  }
}
