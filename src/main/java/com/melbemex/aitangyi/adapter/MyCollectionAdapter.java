/*
 * Binds post entries into RecyclerView rows showing a title, the body lines joined into one text,
 * a time, and a right-hand button. The adapter changes no data itself. Row clicks and button
 * clicks are passed to separate listeners, together with the holder's current adapter position.
 * Any removal is up to the caller, which must also change the list it passed in, because the
 * adapter keeps that same reference. Listeners may be set before or after binding, since each
 * click reads the field when it happens.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.MyCollectionBean;

import java.util.List;

/**
 * 我的收藏 / 我的发布：帖子的标题、内容和时间，右侧按钮由调用方处理（取消收藏或删除）
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {
    /**
     * Held by reference. getItemCount and binding read it live, so it must not be null, and
     * changes the caller makes show up after a notify call.
     */
    private List<MyCollectionBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnClickListener onClickListener;

    public MyCollectionAdapter(List<MyCollectionBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each entry must carry an info object, while its con list may be null.
        MyCollectionBean.ListBean.InfoBean info = list.get(position).getInfo();
        holder.tvTitle.setText(info.getTitle());
        // Joins the con entries one per line. For example, ["a","b"] gives "a\nb\n", which the
        // trim below turns into "a\nb". A null or empty list leaves the text empty.
        String content = "";
        if (info.getCon() != null) {
            for (int i = 0; i < info.getCon().size(); i++) {
                content += info.getCon().get(i) + "\n";
            }
        }
        holder.tvContent.setText(content.trim());
        holder.tvTime.setText(info.getAddtime());
        // Handlers are set again on every bind, because a recycled holder would otherwise keep the
        // handlers of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from the bound
                    // position, so it stays correct after inserts or removals that did not rebind
                    // this row. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.OnClickListener(holder.tvDelete, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the four text views found once per inflated item_my_collection layout, so binding does
     * no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_my_collection_title);
            tvContent = (TextView) view.findViewById(R.id.tv_my_collection_content);
            tvTime = (TextView) view.findViewById(R.id.tv_my_collection_time);
            tvDelete = (TextView) view.findViewById(R.id.tv_my_collection_delete);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface OnClickListener {
        void OnClickListener(View view, int position);
    }
}
