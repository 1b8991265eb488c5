/*
 * Binds the views of LaboratoryActivity's layout to that activity's fields, and clears them again,
 * for ButterKnife. inject looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. reset sets the same fourteen fields back to
 * null.
 */
package com.melbemex.aitangyi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.aitangyi.R;

public class LaboratoryActivity$$ViewInjector<T extends LaboratoryActivity> implements ButterKnife.Injector<T> {
	/**
	 * Called through ButterKnife.inject(this) in the activity's onCreate right after
	 * setContentView, so the layout must already be inflated when this runs. findRequiredView
	 * fails when an id is absent from the layout. The quoted text only names the field in the
	 * error message for a missing view or a failed cast.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_creame_food, "field 'llCreameFood'");
		target.llCreameFood = finder.castView(view, R.id.ll_creame_food, "field 'llCreameFood'");
		view = finder.findRequiredView(source, R.id.ll_creame_laboratory, "field 'llCreameLaboratory'");
		target.llCreameLaboratory = finder.castView(view, R.id.ll_creame_laboratory, "field 'llCreameLaboratory'");
		view = finder.findRequiredView(source, R.id.tv_act_creame_title, "field 'tvActCreameTitle'");
		target.tvActCreameTitle = finder.castView(view, R.id.tv_act_creame_title, "field 'tvActCreameTitle'");
		view = finder.findRequiredView(source, R.id.rl_lar_pic, "field 'rlLarPic'");
		target.rlLarPic = finder.castView(view, R.id.rl_lar_pic, "field 'rlLarPic'");
		view = finder.findRequiredView(source, R.id.iv_labor_carema, "field 'ivLaborCarema'");
		target.ivLaborCarema = finder.castView(view, R.id.iv_labor_carema, "field 'ivLaborCarema'");
		view = finder.findRequiredView(source, R.id.iv_labor_food, "field 'ivLaborFood'");
		target.ivLaborFood = finder.castView(view, R.id.iv_labor_food, "field 'ivLaborFood'");
		view = finder.findRequiredView(source, R.id.iv_labor_doctor, "field 'ivLaborDoctor'");
		target.ivLaborDoctor = finder.castView(view, R.id.iv_labor_doctor, "field 'ivLaborDoctor'");
		view = finder.findRequiredView(source, R.id.tv_food_value, "field 'tvFoodValue'");
		target.tvFoodValue = finder.castView(view, R.id.tv_food_value, "field 'tvFoodValue'");
		// The id tv_hint_timeuse is bound to the field named rvHintTimeUse. Because the id and the
		// field name differ, renaming either one means changing both lines of this pair and the
		// activity's field.
		view = finder.findRequiredView(source, R.id.tv_hint_timeuse, "field 'rvHintTimeUse'");
		target.rvHintTimeUse = finder.castView(view, R.id.tv_hint_timeuse, "field 'rvHintTimeUse'");
		view = finder.findRequiredView(source, R.id.sv_lar_tishi, "field 'svLarTishi'");
		target.svLarTishi = finder.castView(view, R.id.sv_lar_tishi, "field 'svLarTishi'");
		view = finder.findRequiredView(source, R.id.tv_labor_pay_money, "field 'tvLaborPayMoney'");
		target.tvLaborPayMoney = finder.castView(view, R.id.tv_labor_pay_money, "field 'tvLaborPayMoney'");
		view = finder.findRequiredView(source, R.id.tv_labor_wenxintishi, "field 'tvLaborWenxintishi'");
		target.tvLaborWenxintishi = finder.castView(view, R.id.tv_labor_wenxintishi, "field 'tvLaborWenxintishi'");
		view = finder.findRequiredView(source, R.id.rl_rv_rlf, "field 'rlRvRlf'");
		target.rlRvRlf = finder.castView(view, R.id.rl_rv_rlf, "field 'rlRvRlf'");
		view = finder.findRequiredView(source, R.id.iv_photo_food, "field 'ivPhotoFood'");
		target.ivPhotoFood = finder.castView(view, R.id.iv_photo_food, "field 'ivPhotoFood'");
	}

	/**
	 * Drops every reference that inject set, so the activity stops holding its views once
	 * ButterKnife resets it. A field added to inject must also be nulled here, or it outlives the
	 * reset.
	 */
	@Override public void reset(T target) {
		target.llCreameFood = null;
		target.llCreameLaboratory = null;
		target.tvActCreameTitle = null;
		target.rlLarPic = null;
		target.ivLaborCarema = null;
		target.ivLaborFood = null;
		target.ivLaborDoctor = null;
		target.tvFoodValue = null;
		target.rvHintTimeUse = null;
		target.svLarTishi = null;
		target.tvLaborPayMoney = null;
		target.tvLaborWenxintishi = null;
		target.rlRvRlf = null;
		target.ivPhotoFood = null;
	}
}
