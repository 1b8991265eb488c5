/*
 * Fills the four view fields of ChatAdapter.MyViewHolder from an inflated item view, and reset
 * nulls them again. Each id is found with findRequiredView, which fails with the quoted field
 * description when the layout lacks that id.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ChatAdapter$MyViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.ChatAdapter.MyViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recoder_anim, "field 'RecoderAnim'");
    // RecoderAnim is declared as a plain View, so the found view is stored directly with no
    // castView type check.
    target.RecoderAnim = view;
    view = finder.findRequiredView(source, R.id.tv_recoder_time, "field 'TvRecoderTime'");
    target.TvRecoderTime = finder.castView(view, R.id.tv_recoder_time, "field 'TvRecoderTime'");
    view = finder.findRequiredView(source, R.id.id_recoder_length, "field 'idRecoderLength'");
    target.idRecoderLength = finder.castView(view, R.id.id_recoder_length, "field 'idRecoderLength'");
    view = finder.findRequiredView(source, R.id.civ_myhead, "field 'CivMyHead'");
    target.CivMyHead = finder.castView(view, R.id.civ_myhead, "field 'CivMyHead'");
  }

  @Override public void reset(T target) {
    target.RecoderAnim = null;
    target.TvRecoderTime = null;
    target.idRecoderLength = null;
    target.CivMyHead = null;
  }
}
