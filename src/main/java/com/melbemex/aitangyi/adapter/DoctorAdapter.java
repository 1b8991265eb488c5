/*
 * Lists doctors in item_doctor rows showing name, title, hospital and avatar. Each bind reads the
 * entry at the given position. It wires a row click to the listener's OnItemClickListener method,
 * passing the whole row and that position. The list is kept by reference, and its size is the item
 * count.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.DoctorBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.ViewHolder> {

	private List<DoctorBean.ListBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setOnItemClickListener is called; clicks are dropped while it is unset.
	 */
	private OnItemClickListener onItemClickListener;

	//接口
	public interface OnItemClickListener {
		void OnItemClickListener(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	//构造方法
	public DoctorAdapter(List<DoctorBean.ListBean> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated against the parent for its layout params but not attached; RecyclerView does
		// the attaching.
		View view = inflater.inflate(R.layout.item_doctor, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		holder.tvDoctorName.setText(list.get(position).getUsername());
		holder.tvJob.setText(list.get(position).getTitle());
		holder.tvPlace.setText(list.get(position).getHospital());
		// The avatar loads only when the head picture path is non-empty; otherwise a recycled row is
		// emptied, as the layout shows it. No placeholder is set.
		if (!TextUtils.isEmpty(list.get(position).getHeadpic())){
			Picasso.with(context).load(list.get(position).getHeadpic()).into(holder.civDoctorHead);
		} else {
			// Cancelling the pending load and clearing the drawable keep a reused row from showing
			// the previous doctor's picture.
			Picasso.with(context).cancelRequest(holder.civDoctorHead);
			holder.civDoctorHead.setImageDrawable(null);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					// position is the one captured when the row was bound.
					onItemClickListener.OnItemClickListener(holder.itemView, position);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		// An empty list gives zero rows.
		return list.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.civ_doctor_head)
		CircleImageView civDoctorHead;
		@InjectView(R.id.tv_doctor_name)
		TextView tvDoctorName;
		@InjectView(R.id.tv_job)
		TextView tvJob;
		@InjectView(R.id.tv_place)
		TextView tvPlace;

		/**
		 * AutoUtils.autoSize scales the row first, then ButterKnife.inject fills the annotated
		 * fields from it by id.
		 */
		ViewHolder(final View view) {
			super(view);
			AutoUtils.autoSize(view);
			ButterKnife.inject(this, view);

		}
	}
}
