/*
 * Lists circles as RecyclerView rows, one row per QuanBean in the constructor's list. Each row
 * shows a logo, title, description, member count and a join or leave button. Rows are inflated
 * from item_commundity_type, and ButterKnife binds their holders. onBindViewHolder fills each row
 * by position and wires two taps: a row tap goes to the item listener and a button tap to the
 * separate click listener, each with the position. Either tap does nothing while its listener is
 * unset.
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
import com.melbemex.aitangyi.bean.MoreCircleBean;
import com.melbemex.aitangyi.view.RectImageview;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoreTypeAdapter extends RecyclerView.Adapter<MoreTypeAdapter.ViewHolder> {
    private List<MoreCircleBean.TypesBean.QuanBean  >list;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps on the join button only. Row taps go to onItemClickListener.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MoreTypeAdapter(List<MoreCircleBean.TypesBean.QuanBean> list, Context context) {
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MoreTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview=inflater.inflate(R.layout.item_commundity_type,parent,false);
        MoreTypeAdapter.ViewHolder viewHolder=new MoreTypeAdapter.ViewHolder(convertview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MoreTypeAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getContent());
        // The count is wrapped in fixed text, so a getNum() of 25 shows 成员25人.
        holder.tvMemberCount.setText("成员"+list.get(position).getNum()+"人");
        // An empty or null logo skips the load and leaves the image empty, as the layout has it.
        if (!TextUtils.isEmpty(list.get(position).getLogo())){
            Picasso.with(context).load(list.get(position).getLogo()).into(holder.riTypeImg);
        } else {
            // A recycled holder may still have a load pending from the row it showed before.
            // Cancelling it keeps that image from arriving after the clear.
            Picasso.with(context).cancelRequest(holder.riTypeImg);
            holder.riTypeImg.setImageDrawable(null);
        }
        // Only 0 counts as not joined and shows 加入. Any other value, not just 1, shows 退出.
        if (list.get(position).getIs_jia() == 0) {//未加入
            holder.btnIsJoin.setText("加入");
        } else {
            holder.btnIsJoin.setText("退出");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    // The position is the one captured when this row was bound, and the whole row
                    // view is passed along.
                    onItemClickListener.OnItemClickListener(holder.itemView,position);
                }
            }
        });
        holder.btnIsJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null){
                    // The button is passed as the view, not the row, so the listener gets the view
                    // that was tapped.
                    onClickListener.OnClickListener(holder.btnIsJoin,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
