/*
 * Fills a ListView with comment rows from MyNewsBean entries, reusing the item_comment layout with
 * its reply link hidden. Rows are recycled through convertView with a holder stored in the view's
 * tag, so each row's views are looked up once. Every field is rewritten on each getView call, so a
 * reused row shows nothing from its previous entry.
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
import com.melbemex.aitangyi.bean.MyNewsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 我的评论 / 我的消息：评论列表，行布局与帖子评论相同（item_comment），不显示“查看回复”
 */
public class MyCommentAdapter extends BaseAdapter {
    private List<MyNewsBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public MyCommentAdapter(List<MyNewsBean.ListBean> list, Context context) {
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
        // Row ids are only positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder();
            holder.civHead = (ImageView) convertView.findViewById(R.id.civ_comment_head);
            holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_comment_nickname);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            // Hidden once, at inflation. Recycled rows keep GONE, so no step is needed at bind
            // time.
            convertView.findViewById(R.id.tv_see_reply).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyNewsBean.ListBean bean = list.get(position);
        holder.tvNickname.setText(bean.getNickname());
        holder.tvTime.setText(bean.getBtime());
        holder.tvContent.setText(bean.getContent());
        // A null or empty headpic sets the default image directly, which replaces whatever picture
        // a recycled row held. Otherwise Picasso loads the URL, using the same default image as
        // the placeholder while loading and as the fallback on error.
        if (TextUtils.isEmpty(bean.getHeadpic())) {
            holder.civHead.setImageResource(R.drawable.my_default);
        } else {
            Picasso.with(context).load(bean.getHeadpic()).placeholder(R.drawable.my_default).error(R.drawable.my_default).into(holder.civHead);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView civHead;
        TextView tvNickname;
        TextView tvTime;
        TextView tvContent;
    }
}
