/*
 * Binds the views of a MainActivity layout into the activity's fields, and clears them again.
 * inject finds each required view by its resource id in the given source, casts it to the field's
 * declared type and assigns it. reset sets the same twelve fields back to null. inject must run
 * before any code reads these fields.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.view.MyRadioButton;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines looks a view up with findRequiredView, which throws if the id is absent
     * from source. castView then converts it to the field's type. The quoted text names the field
     * for the failure message. The one local view is reused for every lookup, so the order of the
     * pairs does not matter.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_act_main_menu, "field 'rlActMainMenu'");
        target.rlActMainMenu = finder.castView(view, R.id.rl_act_main_menu, "field 'rlActMainMenu'");
        view = finder.findRequiredView(source, R.id.rb_community, "field 'rbCommunity'");
        target.rbCommunity = finder.castView(view, R.id.rb_community, "field 'rbCommunity'");
        view = finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'");
        target.rbShop = finder.castView(view, R.id.rb_shop, "field 'rbShop'");
        view = finder.findRequiredView(source, R.id.rb_doctor, "field 'rbDoctor'");
        target.rbDoctor = finder.castView(view, R.id.rb_doctor, "field 'rbDoctor'");
        view = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy'");
        target.rbMy = finder.castView(view, R.id.rb_my, "field 'rbMy'");
        view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
        target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
        view = finder.findRequiredView(source, R.id.fl_body, "field 'flBody'");
        target.flBody = finder.castView(view, R.id.fl_body, "field 'flBody'");
        view = finder.findRequiredView(source, R.id.tv_statutitle, "field 'tvStatutitle'");
        target.tvStatutitle = finder.castView(view, R.id.tv_statutitle, "field 'tvStatutitle'");
        view = finder.findRequiredView(source, R.id.rb_robot, "field 'rbRobot'");
        target.rbRobot = finder.castView(view, R.id.rb_robot, "field 'rbRobot'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.rb_more, "field 'rbMore'");
        target.rbMore = finder.castView(view, R.id.rb_more, "field 'rbMore'");
        view = finder.findRequiredView(source, R.id.rb_help, "field 'rbHelp'");
        target.rbHelp = finder.castView(view, R.id.rb_help, "field 'rbHelp'");
    }

    /**
     * Clears every field that inject assigned, so the target no longer refers to the views after
     * unbinding. A later inject can fill them again.
     */
    @Override public void reset(T target) {
        target.rlActMainMenu = null;
        target.rbCommunity = null;
        target.rbShop = null;
        target.rbDoctor = null;
        target.rbMy = null;
        target.rgBottom = null;
        target.flBody = null;
        target.tvStatutitle = null;
        target.rbRobot = null;
        target.rlBottom = null;
        target.rbMore = null;
        target.rbHelp = null;
    }
}
