/*
 * Binds the eight view fields of a comment-details screen to the views with matching ids in the
 * source, and clears them again on reset. For each field, inject pairs a required lookup with a
 * typed cast, so a missing id or a view of the wrong type fails during injection rather than later
 * inside the screen.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class CommentDetailsActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.CommentDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines reuses the one local view. findRequiredView fetches the view by id, and
   * castView converts it to the field's declared type. The quoted field name is what the error
   * message reports if either step fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_detail, "field 'ivHeadDetail'");
    target.ivHeadDetail = finder.castView(view, R.id.iv_head_detail, "field 'ivHeadDetail'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_release_comment, "field 'tvReleaseComment'");
    target.tvReleaseComment = finder.castView(view, R.id.tv_release_comment, "field 'tvReleaseComment'");
    view = finder.findRequiredView(source, R.id.trl_refresh_comment_details, "field 'trlRefreshCommentDetails'");
    target.trlRefreshCommentDetails = finder.castView(view, R.id.trl_refresh_comment_details, "field 'trlRefreshCommentDetails'");
  }

  /**
   * Nulls exactly the fields that inject assigns, one for one, so the target stops holding its
   * views. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.ivHeadDetail = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.lvComment = null;
    target.etComment = null;
    target.tvReleaseComment = null;
    target.trlRefreshCommentDetails = null;
  }
}
