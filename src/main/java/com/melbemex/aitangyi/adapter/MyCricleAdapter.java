/*
 * Lists the user's own circles as RecyclerView rows, one per QuanBean in the list given to the
 * constructor. onBindViewHolder fills the logo, title, description, member count and join button
 * text from the item at that position, and attaches two click handlers. A row tap goes to
 * OnItemClickListener and a button tap to OnClickListener, both with the bound position. Each tap
 * is skipped while its listener is null.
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

/**
 * Shows the user's circles using the same row layout as MoreTypeAdapter.
 */
public class MyCricleAdapter extends RecyclerView.Adapter<MyCricleAdapter.ViewHolder> {
    private List<MyCircleBean.QuanBean> list;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Set through setOnClickListener. Until it is set, taps on the join button do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyCricleAdapter(List<MyCircleBean.QuanBean> list, Context context) {
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyCricleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview=inflater.inflate(R.layout.item_commundity_type,parent,false);
        // A holder is created for an inflated row and then reused for other positions. That is why
        // each bind sets every field again, the image included.
        return new MyCricleAdapter.ViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyCricleAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getContent());
        // For example, a getNum() of 3 displays 成员3人.
        holder.tvMemberCount.setText("成员"+list.get(position).getNum()+"人");
        // An empty or null logo skips the load and clears a reused row's image, as the layout shows it.
        if (!TextUtils.isEmpty(list.get(position).getLogo())){
            Picasso.with(context).load(list.get(position).getLogo()).into(holder.riTypeImg);
        } else {
            // Stops a load that may still be pending from this row's previous item, so it cannot
            // overwrite the cleared image.
            Picasso.with(context).cancelRequest(holder.riTypeImg);
            holder.riTypeImg.setImageDrawable(null);
        }
        // The test is against 0 only, so any other value of is_jia shows 退出.
        if (list.get(position).getIs_jia() == 0) {//未加入
            holder.btnIsJoin.setText("加入");
        } else {
            holder.btnIsJoin.setText("退出");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    // The listener receives the row view and the position captured at bind time.
                    onItemClickListener.OnItemClickListener(holder.itemView,position);
                }
            }
        });
        holder.btnIsJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null){
                    // Unlike the row callback, this one passes the button itself as the view.
                    onClickListener.OnClickListener(holder.btnIsJoin,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.ri_type_img)
        RectImageview riTypeImg;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.btn_is_join)
        Button btnIsJoin;
        @InjectView(R.id.tv_member_count)
        TextView tvMemberCount;
        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this,view);
        }
    }
    //监听接口
    public interface OnItemClickListener{
        public void OnItemClickListener(View view, int position);
    }
    public interface OnClickListener{
        public void OnClickListener(View view, int position);
    }
}
