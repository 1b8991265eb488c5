/*
 * Shows community posts as RecyclerView rows: onCreateViewHolder inflates item_popular_recommend
 * into a ViewHolder whose fields ButterKnife fills, and onBindViewHolder copies one
 * CommundityListBean.ListBean into those views. The head picture and up to three post pictures
 * load through Picasso into recycled views, so each branch either starts a new load or cancels the
 * old one. A row tap goes to the optional OnItemClickListener, and a head tap opens
 * VisitorCenterActivity with the poster's uid. getItemCount and onBindViewHolder both read the
 * list passed to the constructor.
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
import com.melbemex.aitangyi.bean.CommundityListBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PopularRecommendAdapter extends RecyclerView.Adapter<PopularRecommendAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference; the adapter reads it by position on every bind and for
     * the row count.
     */
    private List<CommundityListBean.ListBean> list;
    private LayoutInflater inflater;

    /**
     * May stay null; the row click handler checks it before each call.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Used for Picasso loads, and for starting VisitorCenterActivity when the head picture is
     * tapped.
     */
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public PopularRecommendAdapter(List<CommundityListBean.ListBean> list, Context context) {
        this.list = list;
        this.context=context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PopularRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = inflater.inflate(R.layout.item_popular_recommend, parent, false);
        PopularRecommendAdapter.ViewHolder viewHolder = new PopularRecommendAdapter.ViewHolder(convertview);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final PopularRecommendAdapter.ViewHolder holder, final int position) {
        // getInfo() and getUser() are called without null checks on every bind, so each item must
        // carry both.
        holder.tvTitle.setText(list.get(position).getInfo().getTitle());

        // An empty head picture URL skips the load and shows the placeholder instead.
        if (!TextUtils.isEmpty(list.get(position).getUser().getHeadpic())){
            // Placeholder and error both use my_default, so a slow or failed load looks the same
            // as a user with no head picture.
            Picasso.with(context).load(list.get(position).getUser().getHeadpic()).   placeholder(R.drawable.my_default).error(R.drawable.my_default).into(holder.criFocusUserHead);

        } else {
            // The holder may still have a load pending from an earlier row; cancelling keeps that
            // older picture from landing here after the default is set.
            Picasso.with(context).cancelRequest(holder.criFocusUserHead);
            holder.criFocusUserHead.setImageResource(R.drawable.my_default);
        }
        holder.tvUserNickname.setText(list.get(position).getUser().getNickname());
        // Time and address are joined by one space, e.g. addtime "10:20" and address "Park Road"
        // give "10:20 Park Road".
        holder.tvTimeAddress.setText(list.get(position).getInfo().getAddtime()+" "+list.get(position).getInfo().getAddress());


        // Each content line gets a trailing newline, e.g. ["a","b"] becomes "a\nb\n"; an empty
        // list clears tvContent.
        String content = "";
        if (list.get(position).getInfo().getCon().size() > 0) {
            for (int i = 0; i < list.get(position).getInfo().getCon().size(); i++) {
                content += list.get(position).getInfo().getCon().get(i) + "\n";
            }
            holder.tvContent.setText(content);
        } else {
            holder.tvContent.setText("");
        }
        // Picture slots are chosen by count: three or more fill all slots and ignore extras, two
        // hide the third, one hides the second and third, none hides all three as the layout does.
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
            hidePictures(context, holder.ivImgone, holder.ivImgtwo, holder.ivImgthree);
        }

        // String.valueOf turns the counts into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.tvLikeCount.setText(String.valueOf(list.get(position).getInfo().getFnum()));
        holder.tvCommentCount.setText(String.valueOf(list.get(position).getInfo().getCnum()));

        // The listener is replaced on every bind and reports the position captured at this bind,
        // not a position read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.OnItemClick(holder.itemView, position);
            }
        });

        holder.criFocusUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VisitorCenterActivity.class);
                // The poster's uid travels under the extra key "uid".
                intent.putExtra("uid",list.get(position).getUser().getUid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * For a post without pictures: stops any load still going into the picture views and hides
     * them, as the row's layout has them.
     */
    static void hidePictures(Context context, ImageView... views) {
        for (ImageView view : views) {
            Picasso.with(context).cancelRequest(view);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback for row taps. It receives the tapped row view and the position captured when the
     * row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
