/*
 * Fills a grid of circles from CircleBean.QuanBean items. Each cell shows the title and loads the
 * logo URL with Picasso; a ViewHolder is cached in the cell's tag. Any item with a null or empty
 * logo shows the right drawable instead, which is how an entry without an icon appears.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.CircleBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 社区页推荐圈子的宫格：圈子图标和名称，最后一项“更多圈子”没有图标
 */
public class CommundityCircleAdapter extends BaseAdapter {
    private List<CircleBean.QuanBean> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference; the owner changes it and then notifies the adapter.
     */
    public CommundityCircleAdapter(List<CircleBean.QuanBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use inflates the cell and stores a ViewHolder in its tag. Recycled cells fetch the
        // holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commundity_circle, parent, false);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_commundity_circle_logo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_commundity_circle_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        // Both branches set an image, so a recycled cell never keeps the previous item's logo.
        if (TextUtils.isEmpty(list.get(position).getLogo())) {
            holder.ivLogo.setImageResource(R.drawable.right);
        } else {
            // my_default is shown while the logo loads and also if the URL fails.
            Picasso.with(context).load(list.get(position).getLogo()).placeholder(R.drawable.my_default).error(R.drawable.my_default).into(holder.ivLogo);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
    }
}
