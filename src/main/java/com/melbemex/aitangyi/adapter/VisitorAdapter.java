/*
 * Shows a list of user posts in a RecyclerView, one item_popular_recommend row per entry. Each
 * ViewHolder binds its views once when it is created. onBindViewHolder then fills the avatar,
 * nickname, time and address, title, first text paragraph, up to three picture thumbnails and the
 * like and comment counts from the entry at that position. A tap on a row goes to an optional
 * OnItemClickListener together with the position.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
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
import com.melbemex.aitangyi.bean.UserInformationBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {
    /**
     * Held as passed in and never copied here. getItemCount and every bind read it directly, so
     * edits to it only appear once the adapter is notified.
     */
    private List<UserInformationBean.UserBean.InfolistBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public VisitorAdapter(List<UserInformationBean.UserBean.InfolistBean> list, Context context) {
        this.list = list;
        this.context = context;
        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the row to the RecyclerView.
        View convertview = inflater.inflate(R.layout.item_popular_recommend, parent, false);
        return new ViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());

        // A null or empty avatar URL skips loading. Otherwise Picasso shows my_default while the
        // image loads and again if the load fails.
        if (!TextUtils.isEmpty(list.get(position).getHeadpic())) {
            Picasso.with(context).load(list.get(position).getHeadpic()).placeholder(R.drawable.my_default).error(R.drawable.my_default).into(holder.criFocusUserHead);
        } else {
            // Cancelling first matters for recycled rows: an earlier load started for another
            // entry could otherwise finish later and overwrite the default image.
            Picasso.with(context).cancelRequest(holder.criFocusUserHead);
            holder.criFocusUserHead.setImageResource(R.drawable.my_default);
        }

        holder.tvUserNickname.setText(list.get(position).getNickname());
        // Time and address are joined with a single space, so an atime of 10:20 and an address of
        // Beijing show as "10:20 Beijing".
        holder.tvTimeAddress.setText(list.get(position).getAtime() + " " + list.get(position).getAddress());
        // Only the first element of con is shown. An empty list clears the text so a recycled row
        // keeps no old content. getCon and getPics must return non-null lists here.
        if (list.get(position).getCon().size() > 0) {
            holder.tvContent.setText(list.get(position).getCon().get(0));
        } else {
            holder.tvContent.setText("");
        }

        // Pictures fill the three slots from the left. Unused slots become INVISIBLE rather than
        // GONE, so they still keep their space. With four pictures, only the first three are
        // shown. With two pictures, slots one and two load and slot three is hidden.
        if (list.get(position).getPics().size() > 2) {
            holder.ivImgone.setVisibility(View.VISIBLE);
            holder.ivImgtwo.setVisibility(View.VISIBLE);
            holder.ivImgthree.setVisibility(View.VISIBLE);

            Picasso.with(context).load(list.get(position).getPics().get(0)).into(holder.ivImgone);
            Picasso.with(context).load(list.get(position).getPics().get(1)).into(holder.ivImgtwo);
            Picasso.with(context).load(list.get(position).getPics().get(2)).into(holder.ivImgthree);
        } else if (list.get(position).getPics().size() > 1) {
            holder.ivImgone.setVisibility(View.VISIBLE);
            holder.ivImgtwo.setVisibility(View.VISIBLE);
            holder.ivImgthree.setVisibility(View.INVISIBLE);

            Picasso.with(context).load(list.get(position).getPics().get(0)).into(holder.ivImgone);
            Picasso.with(context).load(list.get(position).getPics().get(1)).into(holder.ivImgtwo);
        } else if (list.get(position).getPics().size() > 0) {
            holder.ivImgone.setVisibility(View.VISIBLE);
            holder.ivImgtwo.setVisibility(View.INVISIBLE);
            holder.ivImgthree.setVisibility(View.INVISIBLE);

            Picasso.with(context).load(list.get(position).getPics().get(0)).into(holder.ivImgone);
        } else {
            // 没有图片时隐藏复用视图中残留的图片
            holder.ivImgone.setVisibility(View.INVISIBLE);
            holder.ivImgtwo.setVisibility(View.INVISIBLE);
            holder.ivImgthree.setVisibility(View.INVISIBLE);
        }

        holder.tvLikeCount.setText(String.valueOf(list.get(position).getFnum()));
        holder.tvCommentCount.setText(String.valueOf(list.get(position).getCnum()));

        // A new listener is set on every bind and replaces the one from the entry this row showed
        // before. The listener field is read at click time, so a listener set after binding still
        // gets the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(holder.itemView, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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

        /**
         * AutoUtils.autoSize scales the row's views before ButterKnife binds the fields. Each
         * holder is bound only once, so binds only assign content.
         */
        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
