/*
 * Binds each post in the list to an item_popular_recommend row showing the title, author avatar
 * and nickname, time and address, body text, up to three pictures, and like and comment counts.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it from the entry at the given
 * position. A row click is passed to the listener set through setOnItemClickListener. A click on
 * the avatar opens VisitorCenterActivity for that post's user. The list is kept by reference, so
 * getItemCount and each bind see the caller's current list.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.VisitorCenterActivity;
import com.melbemex.aitangyi.bean.CircleDetailsBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CircleDetailsAdapter extends RecyclerView.Adapter<CircleDetailsAdapter.ViewHolder> {
	/**
	 * Stored as passed in, not copied; every read in binding and in getItemCount goes to this same
	 * list.
	 */
	private List<CircleDetailsBean.ListBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until setOnItemClickListener is called; row clicks do nothing while it is null.
	 */
	private CircleDetailsAdapter.OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

	public void setOnItemClickListener(CircleDetailsAdapter.OnItemClickListener
	                                           onItemClickListener) {

		this.onItemClickListener = onItemClickListener;
	}

	public CircleDetailsAdapter(List<CircleDetailsBean.ListBean> list, Context
			context) {

		this.list = list;
		this.context = context;
		// Built once from the context and reused for every row that is created.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int
			viewType) {

		// Passing the parent with attachToRoot false gives the row the parent's layout params but
		// leaves attaching it to RecyclerView.
		View convertview = inflater.inflate(R.layout.item_popular_recommend,
				parent, false);

		ViewHolder viewHolder = new ViewHolder(convertview);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int
			position) {

		holder.tvTitle.setText(list.get(position).getInfo().getTitle());
		// The avatar is loaded only when the head picture path is non-empty. The placeholder shows
		// while it loads, and the same drawable replaces it if loading fails; without a path the
		// placeholder is shown.
		if (!TextUtils.isEmpty(list.get(position).getUser().getHeadpic())) {
			Picasso.with(context).load(list.get(position).getUser().getHeadpic()).placeholder(R.drawable.my_default).
					error(R.drawable.my_default).into(holder.criFocusUserHead);
		} else {
			// Cancelling any pending load on this reused view stops an earlier user's avatar from
			// arriving later and overwriting the default drawable.
			Picasso.with(context).cancelRequest(holder.criFocusUserHead);
			holder.criFocusUserHead.setImageResource(R.drawable.my_default);
		}
		holder.tvUserNickname.setText(list.get(position).getUser().getNickname());
		//时间 + 地址
		holder.tvTimeAddress.setText(list.get(position).getInfo().getAddtime() + " " + list.get(position).getInfo().getAddress());
		//正文
		String content = "";
		// Every paragraph in con gets a trailing newline, so paragraphs "a" and "b" become
		// "a\nb\n". An empty con clears the text.
		if(list.get(position).getInfo().getCon().size()>0){
		for(int i=0;i<list.get(position).getInfo().getCon().size();i++){
			content = content+list.get(position).getInfo().getCon().get(i)+"\n";
		}
		holder.tvContent.setText(content);
	} else {
		holder.tvContent.setText("");
	}

		// At most the first three pictures are shown: with five pictures, indexes 0 to 2 load.
		// Unused slots become INVISIBLE rather than GONE, so they still take up space in the row;
		// with no pictures all three are GONE, as the layout has them.
		if (list.get(position).getInfo().getPics().size() > 2) {
			holder.ivImgone.setVisibility(View.VISIBLE);
			holder.ivImgtwo.setVisibility(View.VISIBLE);
			holder.ivImgthree.setVisibility(View.VISIBLE);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(0)).into(holder.ivImgone);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(1)).into(holder.ivImgtwo);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(2)).into(holder.ivImgthree);
		} else if (list.get(position).getInfo().getPics().size() > 1) {
			holder.ivImgone.setVisibility(View.VISIBLE);
			holder.ivImgtwo.setVisibility(View.VISIBLE);
			holder.ivImgthree.setVisibility(View.INVISIBLE);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(0)).into(holder.ivImgone);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(1)).into(holder.ivImgtwo);
		} else if (list.get(position).getInfo().getPics().size() > 0) {
			holder.ivImgone.setVisibility(View.VISIBLE);
			holder.ivImgtwo.setVisibility(View.INVISIBLE);
			holder.ivImgthree.setVisibility(View.INVISIBLE);
			Picasso.with(context).load(list.get(position).getInfo().getPics().get(0)).into(holder.ivImgone);
		} else {
			// With an empty pictures list, the context and all three picture slots are handed to
			// PopularRecommendAdapter.hidePictures.
			PopularRecommendAdapter.hidePictures(context, holder.ivImgone, holder.ivImgtwo, holder.ivImgthree);
		}
		//点赞和评论数量
		holder.tvLikeCount.setText(String.valueOf(list.get(position).getInfo().getFnum()));
		// Both counts go through String.valueOf so setText receives text; an int argument would
		// pick the overload that takes a string resource id.
		holder.tvCommentCount.setText(String.valueOf(list.get(position).getInfo().getCnum()));
		//点击事件
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					// position is the value captured when this row was last bound. The whole row
					// view is reported as the clicked view.
					onItemClickListener.OnItemClick(holder.itemView, position);
				}
			}
		});

		//点击头像进入用户主页
		holder.criFocusUserHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, VisitorCenterActivity.class);
				// The user id of the post at the bound position is sent under the extra key uid.
				intent.putExtra("uid", list.get(position).getUser().getUid());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// An empty list yields zero rows, so onBindViewHolder is then never called.
		return list.size();
	}

	/**
	 * Holds the row's views, looked up once per inflated row so that binding does no view lookups.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.cri_focus_user_head)
		CircleImageView criFocusUserHead;
		@InjectView(R.id.tv_user_nickname)
		TextView tvUserNickname;
		@InjectView(R.id.tv_time_address)
		TextView tvTimeAddress;
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.iv_imgone)
		ImageView ivImgone;
		@InjectView(R.id.iv_imgtwo)
		ImageView ivImgtwo;
		@InjectView(R.id.iv_imgthree)
		ImageView ivImgthree;
		@InjectView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@InjectView(R.id.tv_like_count)
		TextView tvLikeCount;

		ViewHolder(final View view) {
			super(view);
			// AutoUtils.autoSize scales the inflated row to the screen. ButterKnife.inject then
			// fills each annotated field with the view of that id from the row.
			AutoUtils.autoSize(view);
			ButterKnife.inject(this, view);
		}
	}
}
