/*
 * Feeds a RecyclerView with knowledge articles, one row per element of the list given to the
 * constructor. Each row is inflated from item_knowledge, and ButterKnife binds the views of its
 * holder. onBindViewHolder then fills in the title, the creation time and a fixed icon from the
 * element at that position. Tapping a row opens WebViewUtilActivity on the article's page, with
 * the url, a header and the title passed as extras.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.WebViewUtilActivity;
import com.melbemex.aitangyi.bean.KnowledgeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder>{
    /**
     * onBindViewHolder reads this list by position and getItemCount returns its size, so the row
     * count follows the list as it stands whenever the RecyclerView asks.
     */
    private List<KnowledgeBean.KnowledgeBeanData> list;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Context context;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public KnowledgeAdapter(List<KnowledgeBean.KnowledgeBeanData> list, Context context) {
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public KnowledgeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it takes its layout
        // params from the RecyclerView and the RecyclerView attaches it.
        View view=inflater.inflate(R.layout.item_knowledge,parent,false);
        KnowledgeAdapter.ViewHolder viewHolder=new KnowledgeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final KnowledgeAdapter.ViewHolder holder, final int position) {
        holder.tvIkTitle.setText(list.get(position).getTitle());
        holder.tvIkTime.setText(list.get(position).getCreated_at());
        holder.ivIkLeft.setBackgroundResource(R.drawable.zhishi);
        holder.llIkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag", "position:" + position);
                Intent intent = new Intent(context, WebViewUtilActivity.class);
                // The page address ends with the item's id, so an item with id 12 opens a url
                // ending in postinfo?id=12.
                intent.putExtra("url", "https://www.clinic-robot.example/doctor/admin.php/know/postinfo?id="+list.get(position).getId());
                intent.putExtra("webtitle", "知识天地");
                // Appending an empty string makes the extra a String in every case, and a null
                // title becomes the text null.
                intent.putExtra("title", list.get(position).getTitle() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.ll_ik_layout)
        LinearLayout llIkLayout;
        @InjectView(R.id.tv_ik_title)
        TextView tvIkTitle;
        @InjectView(R.id.tv_ik_time)
        TextView tvIkTime;
        @InjectView(R.id.iv_ik_left)
        ImageView ivIkLeft;
        ViewHolder(View view) {
            super(view);
            // AutoUtils.autoSize adjusts the inflated row's dimensions before ButterKnife binds
            // the fields to views inside it.
            AutoUtils.autoSize(view);
            ButterKnife.inject(this,view);
        }
    }

    //监听接口
    public interface OnItemClickListener{
        public void OnItemClickListener(View view, int position);
    }
    }
