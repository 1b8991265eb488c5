/*
 * Fills the twenty-one view fields of MyActivity from the given source, and reset clears them
 * again. inject runs one lookup-then-cast pair per field and reuses the single view local between
 * pairs. If a lookup or cast fails, the fields assigned before it stay set and those after it stay
 * unassigned.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class MyActivity$$ViewInjector<T extends MyActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Holds only the view of the current pair; each pair overwrites it before use.
        View view;
        // findRequiredView stops with an error when the id is absent from the source; the quoted
        // text names the field in that message.
        view = finder.findRequiredView(source, R.id.tv_my_nickname, "field \'tvMyNickname\'");
        // castView turns the found View into the field's declared type; a view of another class
        // under this id makes it fail with the same field name.
        target.tvMyNickname = finder.castView(view, R.id.tv_my_nickname, "field \'tvMyNickname\'");
        view = finder.findRequiredView(source, R.id.tv_attention_count, "field \'tvAttentionCount\'");
        target.tvAttentionCount = finder.castView(view, R.id.tv_attention_count, "field \'tvAttentionCount\'");
        view = finder.findRequiredView(source, R.id.tv_fans_count, "field \'tvFansCount\'");
        target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field \'tvFansCount\'");
        view = finder.findRequiredView(source, R.id.tv_circle_count, "field \'tvCircleCount\'");
        target.tvCircleCount = finder.castView(view, R.id.tv_circle_count, "field \'tvCircleCount\'");
        // The rows bound here become click targets in MyActivity.init, which runs after injection,
        // so a missing row stops injection before any listener is set.
        view = finder.findRequiredView(source, R.id.rl_myfile, "field \'rlMyfile\'");
        target.rlMyfile = finder.castView(view, R.id.rl_myfile, "field \'rlMyfile\'");
        view = finder.findRequiredView(source, R.id.rl_mycomment, "field \'rlMycomment\'");
        target.rlMycomment = finder.castView(view, R.id.rl_mycomment, "field \'rlMycomment\'");
        view = finder.findRequiredView(source, R.id.my_circle, "field \'myCircle\'");
        target.myCircle = finder.castView(view, R.id.my_circle, "field \'myCircle\'");
        view = finder.findRequiredView(source, R.id.rl_aboutus, "field \'rlAboutus\'");
        target.rlAboutus = finder.castView(view, R.id.rl_aboutus, "field \'rlAboutus\'");
        view = finder.findRequiredView(source, R.id.rl_sharesoft, "field \'rlSharesoft\'");
        target.rlSharesoft = finder.castView(view, R.id.rl_sharesoft, "field \'rlSharesoft\'");
        view = finder.findRequiredView(source, R.id.rl_myorder, "field \'rlMyorder\'");
        target.rlMyorder = finder.castView(view, R.id.rl_myorder, "field \'rlMyorder\'");
        view = finder.findRequiredView(source, R.id.ll_myinformation, "field \'llMyinformation\'");
        target.llMyinformation = finder.castView(view, R.id.ll_myinformation, "field \'llMyinformation\'");
        // civHead is declared as a CircleImageView, so the view under this id must be one for the
        // cast to pass.
        view = finder.findRequiredView(source, R.id.civ_head, "field \'civHead\'");
        target.civHead = finder.castView(view, R.id.civ_head, "field \'civHead\'");
        view = finder.findRequiredView(source, R.id.rl_mycollection, "field \'rlMycollection\'");
        target.rlMycollection = finder.castView(view, R.id.rl_mycollection, "field \'rlMycollection\'");
        view = finder.findRequiredView(source, R.id.rl_myrelease, "field \'rlMyrelease\'");
        target.rlMyrelease = finder.castView(view, R.id.rl_myrelease, "field \'rlMyrelease\'");
        // MyActivity only calls setPureScrollModeOn on this field after binding.
        view = finder.findRequiredView(source, R.id.trl_my, "field \'trlMy\'");
        target.trlMy = finder.castView(view, R.id.trl_my, "field \'trlMy\'");
        view = finder.findRequiredView(source, R.id.tv_address, "field \'tvAddress\'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field \'tvAddress\'");
        view = finder.findRequiredView(source, R.id.ll_myfocus, "field \'llMyfocus\'");
        target.llMyfocus = finder.castView(view, R.id.ll_myfocus, "field \'llMyfocus\'");
        view = finder.findRequiredView(source, R.id.ll_myfans, "field \'llMyfans\'");
        target.llMyfans = finder.castView(view, R.id.ll_myfans, "field \'llMyfans\'");
        view = finder.findRequiredView(source, R.id.ll_mycircle, "field \'llMycircle\'");
        target.llMycircle = finder.castView(view, R.id.ll_mycircle, "field \'llMycircle\'");
        view = finder.findRequiredView(source, R.id.rl_feedback, "field \'rlFeedback\'");
        target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field \'rlFeedback\'");
        view = finder.findRequiredView(source, R.id.rl_my_sugar, "field \'rlMySugar\'");
        target.rlMySugar = finder.castView(view, R.id.rl_my_sugar, "field \'rlMySugar\'");
    }

    /**
     * Nulling mirrors inject field for field; a field added to one method needs the matching line
     * in the other.
     */
    @Override
    public void reset(T target) {
        target.tvMyNickname = null;
        target.tvAttentionCount = null;
        target.tvFansCount = null;
        target.tvCircleCount = null;
        target.rlMyfile = null;
        target.rlMycomment = null;
        target.myCircle = null;
        target.rlAboutus = null;
        target.rlSharesoft = null;
        target.rlMyorder = null;
        target.llMyinformation = null;
        target.civHead = null;
        target.rlMycollection = null;
        target.rlMyrelease = null;
        target.trlMy = null;
        target.tvAddress = null;
        target.llMyfocus = null;
        target.llMyfans = null;
        target.llMycircle = null;
        target.rlFeedback = null;
        target.rlMySugar = null;
    }
}
