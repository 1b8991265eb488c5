/*
 * Binds the message text and head image of ChatAdapter.SendTxtViewHolder, which onBindViewHolder
 * fills for type 4 items. inject finds and casts each id in source, failing on a missing or
 * mistyped view, and reset nulls both fields.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$SendTxtViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.SendTxtViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recoder_content, "field 'tvRecoderContent'");
    target.tvRecoderContent = finder.castView(view, R.id.tv_recoder_content, "field 'tvRecoderContent'");
    view = finder.findRequiredView(source, R.id.civ_myhead, "field 'civMyhead'");
    target.civMyhead = finder.castView(view, R.id.civ_myhead, "field 'civMyhead'");
  }

  @Override public void reset(T target) {
    target.tvRecoderContent = null;
    target.civMyhead = null;
  }
}
