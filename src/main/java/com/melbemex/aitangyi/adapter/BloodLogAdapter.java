/*
 * Fills a RecyclerView with blood readings, one row per BloodBean. Each row shows the reading's
 * creation time formatted to minutes, the raw reading in blue, and a verdict. The verdict is
 * normal in green, low in red or high in orange, depending on whether the reading, rounded to one
 * decimal, falls within 4.4 to 7.8. Rows are inflated from item_bloodlog, and ViewHolder binds
 * their TextViews. The list is kept as given, not copied.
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
import com.melbemex.aitangyi.bean.BloodBean;
import com.melbemex.aitangyi.util.Time;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class BloodLogAdapter extends RecyclerView.Adapter<BloodLogAdapter.ViewHolder>{

    private LayoutInflater inflater;
    private List<BloodBean> list;
    private  Context context;
    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The inflater is created once from the context and reused for every row.
     */
    public BloodLogAdapter(List<BloodBean>  list, final Context context) {
        this.list = list;
        this.context  = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bloodlog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //获取颜色
        int red = context.getResources().getColor(R.color.ml_red);                 //红
        int orange = context.getResources().getColor(R.color.yancy_orange500);  //橙
        int green = context.getResources().getColor(R.color.yancy_greena400);      //绿
        int blue = context.getResources().getColor(R.color.yancy_blue500);


        // The created_at string is handed to Time with the pattern "yyyy-MM-dd HH:mm" to build the
        // time text.
        String time  = list.get(position).getCreated_at();
        String bltime = Time.timeStampUnixDate(time,"yyyy-MM-dd HH:mm");  //去除秒
        holder.tv_blood_item_time.setText(bltime);

        String blvalue = list.get(position).getBlood();
        // Rounds half up to one decimal, but only for the range check. For example, 7.85 becomes
        // 7.9 (high) and 7.84 becomes 7.8 (normal). A null or non-numeric string makes the
        // BigDecimal constructor throw.
        BigDecimal bd = new BigDecimal(blvalue).setScale(1, BigDecimal.ROUND_HALF_UP);

        BigDecimal bdMin =  new BigDecimal("4.4");  //最低值
        BigDecimal bdMax = new BigDecimal("7.8");   //最高值

        // Both bounds are inclusive, so exactly 4.4 and exactly 7.8 count as normal.
        if(isAtLeast(bd,bdMin) && isAtLeast(bdMax,bd)){
           //最低值小于浓度值并且最大值大于浓度值 属于正常范围
            holder.tv_blood_item_jude.setText("正常 *");
            holder.tv_blood_item_jude.setTextColor(green);
        }else{
            //不最低值小于浓度值   偏低
            if(!isAtLeast(bd,bdMin)){
                holder.tv_blood_item_jude.setText("偏低 ↓");
                holder.tv_blood_item_jude.setTextColor(red);
            }else{
                //偏高
                holder.tv_blood_item_jude.setText("偏高 ↑");
                holder.tv_blood_item_jude.setTextColor(orange);
            }
        }

        // Shows the original string, not the rounded value, so 7.85 displays as 7.85 even though
        // it was judged as 7.9.
        holder.tv_blood_item_value.setText(blvalue);
        holder.tv_blood_item_value.setTextColor(blue);


    }
    /**
     * val1 是否大于或等于 val2
     */
    private   boolean isAtLeast(BigDecimal val1, BigDecimal val2){
        // Gives the same result as compareTo >= 0. compareTo ignores scale, so 4.40 counts as
        // equal to 4.4.
        boolean isval = false;
        if (val1.compareTo(val2) < 0) {
            isval = false;
        }
        if (val1.compareTo(val2) == 0) {
            isval = true;
        }
        if (val1.compareTo(val2) > 0) {
            isval = true;
        }
        return isval;
    }
    @Override
    public int getItemCount() {
        // The count is read from the list on each call.
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_blood_item_time)
        TextView tv_blood_item_time;
        @InjectView(R.id.tv_blood_item_value)
        TextView tv_blood_item_value;
        @InjectView(R.id.tv_blood_item_jude)
        TextView tv_blood_item_jude;

        /**
         * Scales the row with AutoUtils, then ButterKnife fills the three fields through the
         * generated injector. A missing id in item_bloodlog makes the injection throw.
         */
        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this, view);
        }


    }
}
