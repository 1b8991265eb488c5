/*
 * Binds the five view fields of a ReplacePhoneActivity by ID and clears them on reset. inject must
 * run after the activity's layout is set, as onCreate does before init attaches the click
 * listeners.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class ReplacePhoneActivity$$ViewInjector<T extends ReplacePhoneActivity>  implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so an absent ID makes inject fail with the quoted field name rather
   * than leave a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phpne, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phpne, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode'");
    target.tvSendcode = finder.castView(view, R.id.tv_sendcode, "field 'tvSendcode'");
    view = finder.findRequiredView(source, R.id.btn_replace, "field 'btnReplace'");
    target.btnReplace = finder.castView(view, R.id.btn_replace, "field 'btnReplace'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
  }

  /**
   * Drops the references inject assigned, leaving the target with no views.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvSendcode = null;
    target.btnReplace = null;
    target.tvAgreement = null;
  }
}
