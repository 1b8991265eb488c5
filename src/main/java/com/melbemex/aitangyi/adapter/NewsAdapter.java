/*
 * Shows the TopsBean items of a CircleDetailsBean as RecyclerView rows, each with a title and an
 * add time, one row per element of the constructor's list. Rows are inflated from item_news.
 * onBindViewHolder fills them by position and passes a row tap, with its position, to the listener
 * if one is set.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.CircleDetailsBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private List<CircleDetailsBean.TopsBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NewsAdapter(List<CircleDetailsBean.TopsBean> list, Context context) {
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview=inflater.inflate(R.layout.item_news,parent,false);
        return new NewsAdapter.ViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final NewsAdapter.ViewHolder holder, final int position) {
       holder.tvNewsTitle.setText(list.get(position).getTitle());
        holder.tvNewsTime.setText(list.get(position).getAddtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    // The callback here is named OnItemClick, not OnItemClickListener as in the
                    // other adapters' interfaces.
                    onItemClickListener.OnItemClick(holder.itemView,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @InjectView(R.id.tv_news_time)
        TextView tvNewsTime;

        ViewHolder(View view) {
            super(view);
            // AutoUtils scales the row before ButterKnife binds the two text fields.
            AutoUtils.autoSize(view);
            ButterKnife.inject(this,view);
        }
    }

    //监听接口
    public interface OnItemClickListener{
        /**
         * Called with the tapped row view and the position that row was bound to.
         */
        public void OnItemClick(View view, int position);
    }
}
