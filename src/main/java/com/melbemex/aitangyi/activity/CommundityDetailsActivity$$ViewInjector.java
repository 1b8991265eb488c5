/*
 * Binds every view the details activity uses from its inflated layout into the activity's
 * package-private fields, and releases them again. inject looks up each id through the Finder and
 * casts the result to the type of the matching field. reset nulls those same 21 fields so the
 * activity stops referring to the view tree. Both methods must list the same fields as the
 * activity's @InjectView declarations, or a field is left unbound or left holding an old view.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class CommundityDetailsActivity$$ViewInjector<T extends com.melbemex.aitangyi.activity.CommundityDetailsActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair finds the view by id, then casts it and
        // stores it before the next id overwrites the local.
        View view;
        // findRequiredView throws rather than returning null when the id is absent from the
        // layout, so every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
        target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
        view = finder.findRequiredView(source, R.id.rv_allcomment, "field 'rvAllcomment'");
        target.rvAllcomment = finder.castView(view, R.id.rv_allcomment, "field 'rvAllcomment'");
        // The cast target comes from the field's declared type, here the TwinklingRefreshLayout
        // used for loading more comments.
        view = finder.findRequiredView(source, R.id.trl_refresh_comment, "field 'trlRefreshComment'");
        target.trlRefreshComment = finder.castView(view, R.id.trl_refresh_comment, "field 'trlRefreshComment'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Cast to CircleImageView, so the layout view with this id must be of that type or
        // castView throws.
        view = finder.findRequiredView(source, R.id.cri_focus_user_head, "field 'criFocusUserHead'");
        target.criFocusUserHead = finder.castView(view, R.id.cri_focus_user_head, "field 'criFocusUserHead'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
        view = finder.findRequiredView(source, R.id.tv_time_address, "field 'tvTimeAddress'");
        target.tvTimeAddress = finder.castView(view, R.id.tv_time_address, "field 'tvTimeAddress'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_imgone_details, "field 'ivImgoneDetails'");
        target.ivImgoneDetails = finder.castView(view, R.id.iv_imgone_details, "field 'ivImgoneDetails'");
        view = finder.findRequiredView(source, R.id.iv_imgtwo_details, "field 'ivImgtwoDetails'");
        target.ivImgtwoDetails = finder.castView(view, R.id.iv_imgtwo_details, "field 'ivImgtwoDetails'");
        view = finder.findRequiredView(source, R.id.iv_imgthree_details, "field 'ivImgthreeDetails'");
        target.ivImgthreeDetails = finder.castView(view, R.id.iv_imgthree_details, "field 'ivImgthreeDetails'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
        target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
        view = finder.findRequiredView(source, R.id.tv_allcomment_count, "field 'tvAllcommentCount'");
        target.tvAllcommentCount = finder.castView(view, R.id.tv_allcomment_count, "field 'tvAllcommentCount'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
        target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
        view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
        target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
        // The activity declares tvReleaseComment as a LinearLayout, so the cast yields a
        // LinearLayout despite the field's prefix, and the layout view must be one.
        view = finder.findRequiredView(source, R.id.tv_release_comment, "field 'tvReleaseComment'");
        target.tvReleaseComment = finder.castView(view, R.id.tv_release_comment, "field 'tvReleaseComment'");
        view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
        target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    }

    @Override
    public void reset(T target) {
        target.ivImg = null;
        target.llImg = null;
        target.rvAllcomment = null;
        target.trlRefreshComment = null;
        target.tvTitle = null;
        target.criFocusUserHead = null;
        target.tvUserNickname = null;
        target.tvTimeAddress = null;
        target.tvContent = null;
        target.ivImgoneDetails = null;
        target.ivImgtwoDetails = null;
        target.ivImgthreeDetails = null;
        target.tvCommentCount = null;
        target.tvLikeCount = null;
        target.tvAllcommentCount = null;
        target.etComment = null;
        target.llLike = null;
        target.llZan = null;
        target.tvReleaseComment = null;
        target.ivLike = null;
        target.ivZan = null;
    }
}
