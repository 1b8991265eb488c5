/*
 * Lists followers in item_myfans rows with avatar, nickname and address. Each row has a button
 * that opens VisitorCenterActivity for that follower. Only the button reacts to clicks; no row
 * click listener is set. Each bind reads the entry at the given position from the list, which is
 * kept by reference, and its size is the item count.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.VisitorCenterActivity;
import com.melbemex.aitangyi.bean.FansBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {
	private List<FansBean.FunsBean> list;
	private Context context;
	private LayoutInflater inflater;

	public FansAdapter(List<FansBean.FunsBean> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot false lets RecyclerView attach the row, while the parent still supplies its
		// layout params.
		View view = inflater.inflate(R.layout.item_myfans, parent, false);
		return new ViewHolder(view);
	}

	//数据加载
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// The avatar loads only for a non-empty path, with no placeholder; without one a reused row
		// shows no picture, as the layout does.
		if (!TextUtils.isEmpty(list.get(position).getHeadpic())) {
			Picasso.with(context).load(list.get(position).getHeadpic()).into(holder.civFanshead);
		} else {
			// A pending load from this row's earlier use is cancelled so it cannot set an old
			// avatar after the drawable is cleared.
			Picasso.with(context).cancelRequest(holder.civFanshead);
			holder.civFanshead.setImageDrawable(null);
		}
		holder.tvFansName.setText(list.get(position).getNickname());
		holder.tvFansAddress.setText(list.get(position).getAddress());
		//查看  访问别人主页
		holder.btnSee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//访问别人主页的UID
				Intent intent = new Intent(context,VisitorCenterActivity.class);
				// The follower's uid, taken at the position captured when the row was bound, is
				// sent under the extra key uid.
				intent.putExtra("uid",list.get(position).getUid());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// An empty list yields zero rows.
		return list.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.civ_fanshead)
		CircleImageView civFanshead;
		@InjectView(R.id.tv_fans_name)
		TextView tvFansName;
		@InjectView(R.id.tv_fans_address)
		TextView tvFansAddress;
		@InjectView(R.id.btn_see)
		Button btnSee;

		/**
		 * Scales the row with AutoUtils.autoSize, then ButterKnife.inject fills the annotated
		 * fields by view id.
		 */
		ViewHolder(final View view) {
			super(view);
			AutoUtils.autoSize(view);
			ButterKnife.inject(this, view);

		}
	}
}
