/*
 * Binds the four views of a knowledge row to a KnowledgeAdapter.ViewHolder and lets go of them
 * again. inject looks each view up by id in source and stores it in target, cast to the field's
 * type. reset sets all four fields back to null.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class KnowledgeAdapter$ViewHolder$$ViewInjector<T extends KnowledgeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the inflated row has no view with this id, findRequiredView fails here, and its message
    // names the quoted field.
    view = finder.findRequiredView(source, R.id.ll_ik_layout, "field 'llIkLayout'");
    target.llIkLayout = finder.castView(view, R.id.ll_ik_layout, "field 'llIkLayout'");
    view = finder.findRequiredView(source, R.id.tv_ik_title, "field 'tvIkTitle'");
    target.tvIkTitle = finder.castView(view, R.id.tv_ik_title, "field 'tvIkTitle'");
    view = finder.findRequiredView(source, R.id.tv_ik_time, "field 'tvIkTime'");
    target.tvIkTime = finder.castView(view, R.id.tv_ik_time, "field 'tvIkTime'");
    view = finder.findRequiredView(source, R.id.iv_ik_left, "field 'ivIkLeft'");
    target.ivIkLeft = finder.castView(view, R.id.iv_ik_left, "field 'ivIkLeft'");
  }

  @Override public void reset(T target) {
    target.llIkLayout = null;
    target.tvIkTitle = null;
    target.tvIkTime = null;
    target.ivIkLeft = null;
  }
}
