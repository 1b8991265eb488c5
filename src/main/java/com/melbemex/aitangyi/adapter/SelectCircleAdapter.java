/*
 * Lists circles (MyCircleBean.QuanBean) as RecyclerView rows, each showing a logo, title, member
 * count and description. onCreateViewHolder inflates item_select_circle, and onBindViewHolder
 * fills it from the item at that position. Only the join button reports to the optional
 * OnItemClickListener; this adapter handles no other taps on the row.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.MyCircleBean;
import com.melbemex.aitangyi.view.RectImageview;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectCircleAdapter extends RecyclerView.Adapter<SelectCircleAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<MyCircleBean.QuanBean> list;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public SelectCircleAdapter(List<MyCircleBean.QuanBean> list, Context context) {
        this.list = list;
        this.context=context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = inflater.inflate(R.layout.item_select_circle, parent, false);
        return new ViewHolder(convertview);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvTitle.setText(list.get(position).getTitle());

        // The logo loads only when the URL is non-empty; without a URL, riTypeImg is left as it
        // is.
        if (!TextUtils.isEmpty(list.get(position).getLogo())) {
            Picasso.with(context).load(list.get(position).getLogo()).into(holder.riTypeImg);
        }
        // Puts the member count inside fixed Chinese text, e.g. num 12 gives "成员12人".
        holder.tvPeopleCount.setText("成员"+list.get(position).getNum()+"人");
        holder.tvContent.setText(list.get(position).getContent());

        // The click reports the button view, not the row, together with the position captured at
        // this bind; it does nothing while no listener is set.
        holder.btnIsJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClickListener(holder.btnIsJoin, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ri_type_img)
        RectImageview riTypeImg;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_people_count)
        TextView tvPeopleCount;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.btn_is_join)
        Button btnIsJoin;

        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callback for join-button taps; its single method has the same name as the interface.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position);
    }
}
