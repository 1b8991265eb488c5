/*
 * Binds the save label, character counter and name input of EditNicknameActivity by id, casting
 * each required view to its field type. reset nulls all three.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class EditNicknameActivity$$ViewInjector<T extends EditNicknameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_txt_count, "field 'tvTxtCount'");
    target.tvTxtCount = finder.castView(view, R.id.tv_txt_count, "field 'tvTxtCount'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  @Override public void reset(T target) {
    target.tvSave = null;
    target.tvTxtCount = null;
    target.etNickname = null;
  }
}
