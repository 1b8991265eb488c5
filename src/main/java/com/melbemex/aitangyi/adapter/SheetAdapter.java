/*
 * Shows lab result entries (LaborFour) as RecyclerView rows, each with a name, a value line, a
 * suggestion, explanatory text and a status label. onBindViewHolder reads the item's fields, turns
 * the status string into a numeric code and picks the label text and colour from that code. Row
 * taps go to the optional OnItemClickListener, with the position captured at that bind.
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
import com.melbemex.aitangyi.bean.LaborFour;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.ViewHolder> {

    /**
     * Held by reference; it is read by position on each bind and for the row count.
     */
    private List<LaborFour> list;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SheetAdapter(List<LaborFour> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sheet, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String title = list.get(position).getChn_name();
        // The value line repeats the name, then one space before the value and two before the
        // unit. For example, name "Glucose", value "5.6" and unit "mmol/L" give "Glucose 5.6
        // mmol/L".
        String value = list.get(position).getChn_name()+" "+list.get(position).getValue()+"  "+list.get(position).getUnit();
        String suggest = list.get(position).getSuggest();
        String yiyi = list.get(position).getYiyi();
        String status = list.get(position).getStatus();

        // -1 marks a missing status: a null or empty string keeps it, and the switch then takes
        // its default branch. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int statusCode=-1;
        if (status!=null&&status.length()>0){
            statusCode= Integer.valueOf(status);
        }
        // The three colours are looked up on every bind; only the switch below uses them.
        final int red = context.getResources().getColor(R.color.ml_red);
        final int orange = context.getResources().getColor(R.color.yancy_deeporange500);
        final int green = context.getResources().getColor(R.color.yancy_greena400);

        holder.tvTitle.setText(title);
        holder.tvValue.setText(value);
        holder.tvSuggest.setText(suggest);
        holder.tvYiyi.setText(yiyi);

        // Only 0 (normal, green), 1 (high, orange) and 2 (low, red) set the label; any other value
        // clears the recycled holder's label.
        switch (statusCode) {
            case 0://正常
                holder.tvZc.setText("正常 *");
                holder.tvZc.setTextColor(green);
                break;
            case 1:
                holder.tvZc.setText("偏高 ↑");
                holder.tvZc.setTextColor(orange);
                break;
            case 2:
                holder.tvZc.setText("偏低 ↓");
                holder.tvZc.setTextColor(red);

                break;
            default:
                holder.tvZc.setText("");
                break;
        }

        // The listener is replaced on every bind and reports the position from this bind; nothing
        // happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClickListener(holder.itemView, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_sheet_title)
        TextView tvTitle;
        @InjectView(R.id.tv_sheet_value)
        TextView tvValue;
        @InjectView(R.id.tv_sheet_suggest)
        TextView tvSuggest;
        @InjectView(R.id.tv_sheet_zhengchang)
        TextView tvZc;
        @InjectView(R.id.tv_sheet_yiyi)
        TextView tvYiyi;
        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.inject(this, view);
        }
    }

    class MyTextView implements View.OnClickListener{

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Callback for row taps. It receives the row view and the position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
