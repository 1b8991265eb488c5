/*
 * Binds each of the ten view fields of a PopularRecommendAdapter.ViewHolder to the view with its
 * resource id under the given source, and sets them back to null on reset. The holder's
 * constructor calls ButterKnife.inject, which reaches inject here, so these fields are filled
 * before any bind call reads them. reset is the reverse step and clears the same fields.
 */
package com.melbemex.aitangyi.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class PopularRecommendAdapter$ViewHolder$$ViewInjector<T extends com.melbemex.aitangyi.adapter.PopularRecommendAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every id
    // listed here must exist in item_popular_recommend. castView then converts the view to the
    // field's declared type, such as CircleImageView for the head picture.
    view = finder.findRequiredView(source, R.id.cri_focus_user_head, "field 'criFocusUserHead'");
    target.criFocusUserHead = finder.castView(view, R.id.cri_focus_user_head, "field 'criFocusUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_time_address, "field 'tvTimeAddress'");
    target.tvTimeAddress = finder.castView(view, R.id.tv_time_address, "field 'tvTimeAddress'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_imgone, "field 'ivImgone'");
    target.ivImgone = finder.castView(view, R.id.iv_imgone, "field 'ivImgone'");
    view = finder.findRequiredView(source, R.id.iv_imgtwo, "field 'ivImgtwo'");
    target.ivImgtwo = finder.castView(view, R.id.iv_imgtwo, "field 'ivImgtwo'");
    view = finder.findRequiredView(source, R.id.iv_imgthree, "field 'ivImgthree'");
    target.ivImgthree = finder.castView(view, R.id.iv_imgthree, "field 'ivImgthree'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
  }

  /**
   * Nulls every field that inject sets, so the holder stops holding references to the row's views.
   * A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.criFocusUserHead = null;
    target.tvUserNickname = null;
    target.tvTimeAddress = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImgone = null;
    target.ivImgtwo = null;
    target.ivImgthree = null;
    target.tvCommentCount = null;
    target.tvLikeCount = null;
  }
}
