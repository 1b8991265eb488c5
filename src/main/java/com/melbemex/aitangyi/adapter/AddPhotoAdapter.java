/*
 * Backs a row of thumbnails for picked images. Each row inflates item_add_photo, and Picasso loads
 * the ImageItem's local path as a File, showing my_default until the load completes. The adapter
 * reads the caller's list directly, so the caller edits that list and calls notifyDataSetChanged.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.melbemex.aitangyi.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 发布动态时已选图片的横向缩略图，点一张即移除（由调用方处理）
 */
public class AddPhotoAdapter extends BaseAdapter {
    private List<ImageItem> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so the caller's later changes to it are what the adapter
     * shows.
     */
    public AddPhotoAdapter(List<ImageItem> list, Context context) {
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
        // The position doubles as the id, so ids shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only the image is rebound, and Picasso replaces any
        // earlier load into the same ImageView, so the row shows the new item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_photo, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_add_photo_item);
        Picasso.with(context).load(new File(list.get(position).path)).placeholder(R.drawable.my_default).into(ivPhoto);
        return convertView;
    }
}
