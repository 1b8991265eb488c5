/*
 * Shows category choices as text chips and styles each one from its bean's isCheck flag. The
 * adapter never changes those flags: a click only reports the current adapter position. The caller
 * must update the flags in the shared list and notify the adapter before the colors change.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.SelectTypeBean;

import java.util.List;

/**
 * 创建圈子时选择分类：选中的分类用主题色底白字
 */
public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.ViewHolder> {
    /**
     * Held by reference, so the isCheck flags read during binding come from these same objects the
     * caller edits.
     */
    private List<SelectTypeBean.TypesBean> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public SelectTypeAdapter(List<SelectTypeBean.TypesBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvType.setText(list.get(position).getTitle());
        // Both branches set the background and the text color, because a recycled holder would
        // otherwise keep the style of the row it showed before.
        if (list.get(position).isCheck()) {
            holder.tvType.setBackgroundResource(R.drawable.rect_join);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvType.setBackgroundResource(R.drawable.rect_un_join);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.commdundity_type));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it matches the list after moves or
                    // removals. It can be RecyclerView.NO_POSITION (-1) during a removal.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;

        ViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tv_select_type);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
