/*
 * Shows the comments of a post, one item_comment row each, with avatar, nickname, time, text and a
 * label for the reply count. onBindViewHolder fills the row from the entry at the bound position.
 * It passes row clicks, with that position, to the listener set through setOnItemClickListener.
 * The list is kept by reference, so getItemCount follows the caller's list.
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
import com.melbemex.aitangyi.bean.CommundityDetailsBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
	private List<CommundityDetailsBean.CommentsBean> list;
	private Context context;
	private LayoutInflater inflater;

	//接口回调
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public CommentAdapter(List<CommundityDetailsBean.CommentsBean> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false so RecyclerView itself attaches the row, while the parent still
		// supplies its layout params.
		View convertview = inflater.inflate(R.layout.item_comment, parent, false);
		return new ViewHolder(convertview);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		holder.tvCommentNickname.setText(list.get(position).getNickname());
		holder.tvCommentContent.setText(list.get(position).getContent());
		holder.tvCommentTime.setText(list.get(position).getBtime());
		// The avatar loads only for a non-empty path; an empty one shows the layout's default. No
		// placeholder or error drawable is set, so nothing extra is shown while it loads or if it fails.
		if (!TextUtils.isEmpty(list.get(position).getHeadpic())) {
			Picasso.with(context).load(list.get(position).getHeadpic()).into(holder.civCommentHead);
		} else {
			// Cancelling a pending load first keeps an older avatar from landing on this reused
			// row after the default drawable is set.
			Picasso.with(context).cancelRequest(holder.civCommentHead);
			holder.civCommentHead.setImageResource(R.drawable.my_default);
		}
		//查看回复
		if (list.get(position).getSon() <= 0) {
			holder.tvSeeReply.setVisibility(View.INVISIBLE);
		} else if (list.get(position).getSon() > 0) {
			holder.tvSeeReply.setVisibility(View.VISIBLE);
			holder.tvSeeReply.setText("查看" + list.get(position).getSon() + "条回复");

		}

		//点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					// Reports the position captured at bind time, together with the whole row
					// view.
					onItemClickListener.OnItemClick(holder.itemView, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Zero for an empty list, so no rows are bound.
		return list.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.civ_comment_head)
		CircleImageView civCommentHead;
		@InjectView(R.id.tv_comment_nickname)
		TextView tvCommentNickname;
		@InjectView(R.id.tv_comment_time)
		TextView tvCommentTime;
		@InjectView(R.id.tv_comment_content)
		TextView tvCommentContent;
		@InjectView(R.id.tv_see_reply)
		TextView tvSeeReply;

		/**
		 * The row is scaled by AutoUtils.autoSize before ButterKnife.inject fills the annotated
		 * fields by view id.
		 */
		ViewHolder(final View view) {
			super(view);

			AutoUtils.autoSize(view);
			ButterKnife.inject(this, view);
		}
	}
}
