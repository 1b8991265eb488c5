/*
 * Binds seven views of the login layout to LoginActivity's fields and later clears them. inject
 * looks up each id in the given source with findRequiredView and then casts it to the field's type
 * with castView. The quoted field name only labels the error if a lookup or cast fails. reset
 * nulls the same seven fields, so the activity no longer holds the views.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * Must run after the layout is set, because every lookup is required: a missing id makes
     * ButterKnife throw rather than leave a field null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_text, "field 'login_text'");
        target.login_text = finder.castView(view, R.id.login_text, "field 'login_text'");
        view = finder.findRequiredView(source, R.id.ll_login_weixin, "field 'llLoginWeiXin'");
        target.llLoginWeiXin = finder.castView(view, R.id.ll_login_weixin, "field 'llLoginWeiXin'");
        view = finder.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode'");
        target.btnSendcode = finder.castView(view, R.id.btn_sendcode, "field 'btnSendcode'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    }

    /**
     * Must clear exactly the fields that inject fills; a field added to one list needs adding to
     * the other.
     */
    @Override public void reset(T target) {
        target.login_text = null;
        target.llLoginWeiXin = null;
        target.btnSendcode = null;
        target.btnLogin = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvAgreement = null;
    }
}
