/*
 * Shows a chat list in a RecyclerView, choosing one of six item layouts for each RobotQwBean from
 * its getRqtype value. getItemViewType passes that value to onCreateViewHolder, which inflates the
 * matching layout and wraps it in a holder whose fields ButterKnife fills. onBindViewHolder then
 * switches on the same value to put the item's text, plan labels or head image into the holder.
 * The list is shared with the caller and read on every count, type and bind call, and clicks are
 * reported through two optional listener interfaces together with the bound position.
 */
package com.melbemex.aitangyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.RobotQwBean;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up in getItemCount and in
     * later binds once the adapter is notified.
     */
    private List<RobotQwBean> list;
    private Context context;

    /**
     * Receives clicks on the four labels of type 0 items; while it is null those clicks do
     * nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives clicks on whole type 3 rows; while it is null such clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The inflater is taken from context once here and reused for every onCreateViewHolder call.
     */
    public ChatAdapter(List<RobotQwBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // type is the bean's rqtype as returned by getItemViewType. Each case pairs a layout with
        // the holder class whose injector expects that layout's ids, so a layout and its holder
        // must change together.
        switch (type) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view to parent itself;
                // parent is passed so the layout's parameters are resolved against it.
                view = inflater.inflate(R.layout.item_robot_chat, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_my_chat, parent, false);
                viewHolder = new MyViewHolder(view);
                break;

            case 2:
                view = inflater.inflate(R.layout.item_robot_reply, parent, false);
                viewHolder = new RobotViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_recommend_plan, parent, false);
                viewHolder = new PlanViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_my_sendtxt, parent, false);
                viewHolder = new SendTxtViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_answer_url, parent, false);
                viewHolder = new AnswerHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Reads the rqtype again, so the cast in each case matches the holder class
        // onCreateViewHolder built for the same type.
        final int itemtype = getItemViewType(position);

        switch (itemtype) {
            // Type 0: the three plan labels show the bean's plan texts, while the fourth label
            // shows fixed text rather than bean data. Listeners are set anew on every bind,
            // replacing those left from the holder's previous item, and each one reports its own
            // label and the position captured at this bind.
            case 0:
                ((ViewHolder) holder).tvDietplan.setText(list.get(position).getDietplan());
                ((ViewHolder) holder).tvSportsplan.setText(list.get(position).getSportsplan());
                ((ViewHolder) holder).tvDrugplan.setText(list.get(position).getDrugplan());
                ((ViewHolder) holder).tvCleanPlanValue.setText("清空数据");

                ((ViewHolder) holder).tvDietplan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time, so a listener set after binding is
                        // still reached.
                        if (onClickListener != null) {
                            onClickListener.onClickListener(((ViewHolder) holder).tvDietplan, position);
                        }
                    }
                });

                ((ViewHolder) holder).tvSportsplan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickListener(((ViewHolder) holder).tvSportsplan, position);
                        }

                    }
                });

                ((ViewHolder) holder).tvDrugplan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickListener(((ViewHolder) holder).tvDrugplan, position);
                        }

                    }
                });

                ((ViewHolder) holder).tvCleanPlanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClickListener(((ViewHolder) holder).tvCleanPlanValue, position);
                        }

                    }
                });

                break;
            // Type 2 robot reply. Text containing the specific link prefix checked first is
            // rendered as HTML with clickable links. Other text containing http is reshaped into
            // paragraphs separated by blank lines, and anything else is shown as it is.
            // getChatcontent must not return null here, because indexOf is called on it.
            case 2:
                String info_con = list.get(position).getChatcontent();
                //当文本内包含百度的链接字段时，会自动识别为可点击的超链接，再一次进入百度
                if (info_con.indexOf("http://m.baidu.com") != -1) {
                    // 匹配已经拼接好的链接
                    String b_content = info_con.replaceAll("\\n\\n", "<br/><br/>");
                    Log.i("tag  **************",b_content);
                    // replaceAll takes a regex: the first call turns each pair of newlines into
                    // two breaks and this one turns the remaining single newlines into one. For
                    // example, a, two newlines, b, one newline, c becomes a<br/><br/>b<br/>c.
                    String   htmlContent =b_content.replaceAll("\n","<br/>");
                    Log.i("tag",htmlContent);
                    ((RobotViewHolder) holder).tvRcSpeak.setText(Html.fromHtml(htmlContent));
                    ((RobotViewHolder) holder).tvRcSpeak.setMovementMethod(LinkMovementMethod.getInstance());

                } else if (info_con.indexOf("http") != -1 && info_con.indexOf("http://m.baidu.com") == -1) {
                    // 将从后台接受的文本进行处理，处理好后的文本就是我们想要的文本
                    String[] a_array = info_con.replace("\\n", "<br/>").split("<br/>");
                    // replace is literal, so the two characters backslash and n become <br/>. The
                    // text is then split at every <br/>, and each piece gets two newlines
                    // appended. For example, x<br/>y gives x, blank line, y, with two more
                    // newlines after the last piece. split drops empty trailing pieces, and the
                    // result is set as plain text without link handling.
                    String a_content = "";
                    for (int i = 0; i < a_array.length; i++) {
                        a_content += a_array[i] + "\n\n";
                    }
                    ((RobotViewHolder) holder).tvRcSpeak.setText(a_content);
                    Log.i("tag  &&&&&&&&&&&&&&",a_content+"");
                } else
                    ((RobotViewHolder) holder).tvRcSpeak.setText(info_con);
                break;
            case 4:
                // Type 4 user text. A non-empty head URL is loaded by Picasso, otherwise the
                // default drawable is set, so a recycled holder does not keep the previous item's
                // image.
                if (!TextUtils.isEmpty(list.get(position).getUserhead())) {
                    Picasso.with(context)
                            .load(list.get(position).getUserhead())
                            .into(((SendTxtViewHolder) holder).civMyhead);
                } else {
                    ((SendTxtViewHolder) holder).civMyhead.setImageResource(R.drawable.my_default);
                }

                ((SendTxtViewHolder) holder).tvRecoderContent.setText(list.get(position).getChatcontent());
                break;
            // Type 3: the row shows the chat content as plan text, and its whole itemView reports
            // clicks through onItemClickListener with the bound position.
            case 3:
                ((PlanViewHolder) holder).tvProgram.setText(list.get(position).getChatcontent());
                ((PlanViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(holder.itemView, position);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Adds a ClickableSpan over the same range and with the same flags as urlSpan, so click and
     * draw behavior come from the new span while the link text keeps its place. A click only logs
     * the URL in lower case, and the link is drawn in the yancy_blue400 color without underline.
     * The original URLSpan stays on the same range.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Log.i("urlSpan", "url ---   " + url.toLowerCase());

            }

            public void updateDrawState(TextPaint ds) {
                int blue = context.getResources().getColor(R.color.yancy_blue400);
                ds.setColor(blue);
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Parses html, copies the result into a mutable builder and hands every URLSpan found over the
     * whole text to setLinkClickable. The returned builder carries both the original and the added
     * spans, and text without links comes back with only the parsed formatting.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's rqtype is used directly as the view type, and onCreateViewHolder knows the
        // values 0 to 5.
        return list.get(position).getRqtype();
    }

    /**
     * Callback for type 0 label clicks: view is the clicked label and position is the adapter
     * position captured when the item was bound.
     */
    public interface OnClickListener {
        void onClickListener(View view, int position);
    }


    /**
     * Callback for clicks on a whole type 3 row, given its itemView and bound position.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.civ_robot_head)
        CircleImageView civRobotHead;
        @InjectView(R.id.tv_robot_content)
        TextView tvRobotContent;
        @InjectView(R.id.tv_dietplan)
        TextView tvDietplan;
        @InjectView(R.id.tv_sportsplan)
        TextView tvSportsplan;
        @InjectView(R.id.tv_drugplan)
        TextView tvDrugplan;
        @InjectView(R.id.tv_clean_plan_value)
        TextView tvCleanPlanValue;

        ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for type 1 items from item_my_chat; RecoderAnim is kept as a plain View.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.recoder_anim)
        View RecoderAnim;
        @InjectView(R.id.tv_recoder_time)
        TextView TvRecoderTime;
        @InjectView(R.id.id_recoder_length)
        RelativeLayout idRecoderLength;
        @InjectView(R.id.civ_myhead)
        CircleImageView CivMyHead;


        MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this, itemView);

        }

    }

    /**
     * Holder for type 2 robot replies; tvRcSpeak receives the text shaped in onBindViewHolder.
     */
    static class RobotViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_robot_content_speak)
        TextView tvRcSpeak;

        RobotViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * Holder for type 3 recommended plan rows from item_recommend_plan.
     */
    static class PlanViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_program)
        TextView tvProgram;
        @InjectView(R.id.civ_robot_head)
        CircleImageView civRobotHead;

        PlanViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this, itemView);

        }

    }

    /**
     * Holder for type 4 user messages with a head image, from item_my_sendtxt.
     */
    static class SendTxtViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_recoder_content)
        TextView tvRecoderContent;
        @InjectView(R.id.civ_myhead)
        CircleImageView civMyhead;


        SendTxtViewHolder(View itemView) {

            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
    /**
     * Holder for type 5 items from item_answer_url, with a title view and a text view.
     */
    static class AnswerHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tv_robot_answer_help_title)
        TextView tvRhTitle;
        @InjectView(R.id.tv_robot_answer_help_text)
        TextView tvRaText;

        AnswerHolder(View itemView){
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

}
