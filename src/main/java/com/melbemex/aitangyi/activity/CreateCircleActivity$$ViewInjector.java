/*
 * Connects the six view fields of a circle-creation screen to the views with matching ids, and
 * clears those fields on reset.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

// Generated code from Butter Knife. Do not modify!
public class CreateCircleActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.CreateCircleActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up as a required view and cast to its declared type. The cast type comes
   * from the field, so the same call gives an EditText for tvCircleName and a RelativeLayout for
   * rlSelectClass. The quoted name identifies the field if the id is absent or the type does not
   * match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_circle_img, "field 'ivCircleImg'");
    target.ivCircleImg = finder.castView(view, R.id.iv_circle_img, "field 'ivCircleImg'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'");
    target.tvCircleName = finder.castView(view, R.id.tv_circle_name, "field 'tvCircleName'");
    view = finder.findRequiredView(source, R.id.tv_circle_content, "field 'tvCircleContent'");
    target.tvCircleContent = finder.castView(view, R.id.tv_circle_content, "field 'tvCircleContent'");
    view = finder.findRequiredView(source, R.id.tv_theme_class, "field 'tvThemeClass'");
    target.tvThemeClass = finder.castView(view, R.id.tv_theme_class, "field 'tvThemeClass'");
    view = finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass'");
    target.rlSelectClass = finder.castView(view, R.id.rl_select_class, "field 'rlSelectClass'");
  }

  /**
   * Nulls exactly the fields that inject sets, which releases the references to the views.
   */
  @Override public void reset(T target) {
    target.tvSave = null;
    target.ivCircleImg = null;
    target.tvCircleName = null;
    target.tvCircleContent = null;
    target.tvThemeClass = null;
    target.rlSelectClass = null;
  }
}
