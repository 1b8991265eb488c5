/*
 * Shows one user's blood-sugar readings for a chosen time window as a line chart and a log list,
 * and takes new readings typed into a dialog or delivered by broadcast. A tab click calls cutDate,
 * which stores a start timestamp in stBloodTime and calls initBloodData. Its GET response replaces
 * bloodBeanList, fills the list and the latest-time label, then runs initLineChart, which styles
 * the chart and calls setData to plot the readings and the normal share. A typed or received value
 * goes through dropdownDialog and askBlood, which validate and grade it, and then upBloodImg posts
 * it and reloads the same window.
 */
package com.melbemex.aitangyi.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.BloodSugarActivity;
import com.melbemex.aitangyi.adapter.BloodLogAdapter;
import com.melbemex.aitangyi.bean.BloodBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.util.Time;
import com.melbemex.aitangyi.view.MpChart.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Of the interface methods below, only onClick does any work. The seek bar, chart gesture and
 * value selection callbacks are empty, so registering this fragment for them changes nothing.
 */
public class BloodImgFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * 血糖折线图
     */
    @InjectView(R.id.lcv_blood_data)
    LineChart mChart;
    /**
     * Host activity, set in onCreateView. It is used for colours, toasts, the dialog and the log
     * adapter.
     */
    Context context;
    @InjectView(R.id.tv_blood_fra_six_our)
    TextView tv_blood_fra_six_our;

    @InjectView(R.id.tv_blood_fra_twelve_our)
    TextView tv_blood_fra_twelve_our;

    @InjectView(R.id.tv_blood_fra_one_day)
    TextView tv_blood_fra_one_day;

    @InjectView(R.id.tv_blood_fra_one_week)
    TextView tv_blood_fra_one_week;

    @InjectView(R.id.tv_blood_fra_one_moths)
    TextView tv_blood_fra_one_moths;

    /**
     * Shows the normal, low or high grade that askBlood gives a typed or received value.
     */
    @InjectView(R.id.tv_blood_bl_jude)
    TextView tv_blood_bl_jude;

    /**
     * Shows the percentage of loaded readings between 4.4 and 7.8 inclusive, written by setData.
     */
    @InjectView(R.id.tv_blood_zhi_bi)
    TextView tv_blood_zhi_bi;

    /**
     * Shows the created_at of the last reading in the latest response, formatted as MM-dd HH:mm.
     */
    @InjectView(R.id.tv_bloodimg_time)
    TextView tv_bloodimg_time;

    /**
     * Shows the last value accepted by askBlood, with two decimals.
     */
    @InjectView(R.id.tv_blood_average_value)
    TextView tv_blood_average_value;

    @InjectView(R.id.ll_blood_nfc)
    LinearLayout ll_blood_nfc;
    @InjectView(R.id.ll_blood_type)
    LinearLayout ll_blood_type;

    private boolean isBezier = false;
    private boolean isCube = false;
    private boolean isShowTable = false;

    private int[] dataArr = {200, 100, 300, -20, 50, -80, 200, 100, 300, 50, 200, 150, 160, 100, 300, 50, 200, 150, 300, 50, 200, 100, 150, 150};

    /**
     * Starts empty in init and is swapped for the parsed list on each successful GET. setData
     * plots it in list order with the index as x, so the x axis counts readings rather than time.
     */
    List<BloodBean> bloodBeanList;

    List<Double> bsList;

    @InjectView(R.id.seekBar1)
    SeekBar mSeekBarX;
    @InjectView(R.id.seekBar2)
    SeekBar mSeekBarY;
    @InjectView(R.id.tvXMax)
    TextView tvX;
    @InjectView(R.id.tvYMax)
    TextView tvY;

    /**
     * Read from the SharedPreferences key uid, with an empty default. It is a path segment of the
     * GET URL and the u_id field of the POST.
     */
    String uid;
    /**
     * The host activity's handler; readNfc is the only method here that sends to it.
     */
    Handler bloodHandler;
    /**
     * The latest dialog opened by dropdownDialog. The receiver dismisses it before opening a
     * pre-filled one, so two dialogs do not stack.
     */
    Dialog menuDialog;
    /**
     * Start timestamp set by cutDate and read by initBloodData. Because of this, the reload after
     * upBloodImg keeps the window the user last picked.
     */
    String stBloodTime;
    private String sttf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloodimg, container, false);
        // Injection has to come before init, which attaches listeners to the injected views.
        ButterKnife.inject(this, view);
        context = getActivity();
        uid = (String) SharedPreferencesutlis.get(context, "uid", "");
        Log.i("tag", "uid --- "+uid);
        // The cast ties this fragment to BloodSugarActivity; any other host throws
        // ClassCastException here.
        BloodSugarActivity activity = (BloodSugarActivity) getActivity();
        bloodHandler = activity.bloodHandler;
        // The receiver is registered before the first load. onDestroyView unregisters it, so each
        // onCreateView pairs with one onDestroyView.
        initBrocad();
        init();
        return view;
    }
        private void initBrocad() {
            //注册广播
            IntentFilter mIntentFilter = new IntentFilter("KEY_NFC_BLOOD");
            getActivity().registerReceiver(mBloodBroadcastReceiver, mIntentFilter);
        }

    private void init() {
        //折线集合
        bsList = new ArrayList<>();
        bloodBeanList = new ArrayList<>();
        ll_blood_type.setOnClickListener(this);
        tv_blood_average_value.setOnClickListener(this);
        tv_bloodimg_time.setOnClickListener(this);
        tv_blood_zhi_bi.setOnClickListener(this);
        tv_blood_bl_jude.setOnClickListener(this);

        tv_blood_fra_six_our.setOnClickListener(this);
        tv_blood_fra_twelve_our.setOnClickListener(this);
        tv_blood_fra_one_day.setOnClickListener(this);
        tv_blood_fra_one_week.setOnClickListener(this);
        tv_blood_fra_one_moths.setOnClickListener(this);
        ll_blood_nfc.setOnClickListener(this);

        // The first load uses the arguments of the tab that initBottomColor labels 6小时. The
        // highlight is set after cutDate because cutDate calls initBottomColor, which resets every
        // tab to the unselected colour.
        cutDate(6, 3);
        // Same order as in onClick: reset all tabs first, then mark the chosen one.
        tv_blood_fra_six_our.setBackgroundResource(R.color.yancy_yellow200);
    }

    /**
     * 折线图控件初始化
     */
    private void initLineChart() {

        // onError hides the chart, so each successful load makes it visible again.
        mChart.setVisibility(View.VISIBLE);

        // The screen size is read only for the log line below.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.i("tag", "screenWidth:" + screenWidth + "screenHeight:" + screenHeight);

        // The seek bar positions are set for display only; the change callbacks this fragment
        // receives are empty.
        mSeekBarX.setProgress(50);
        mSeekBarY.setProgress(100);

        mSeekBarY.setOnSeekBarChangeListener(this);
        mSeekBarX.setOnSeekBarChangeListener(this);

        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);


        // 是否支持拖拽和缩放
        mChart.setTouchEnabled(true);

        // 拖拽相关
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);


        mChart.getXAxis().enableGridDashedLine(10f, 10f, 0f);

        // Y轴范围
        LimitLine ll1 = new LimitLine(150f, "Upper Limit");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        // Y轴显示
        YAxis leftAxis = mChart.getAxisLeft();
        // The two limit lines and the maximum of 33 do not last. setData later calls setup, which
        // removes all left-axis limit lines, and then sets the axis range to 0–35.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setAxisMaximum(33f);
        leftAxis.setAxisMinimum(0f);
        //刻度线虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(10);
        //设置Y轴标签的间距
        leftAxis.setGranularity(1f);
        //格式化Y轴的数据
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                DecimalFormat df = new DecimalFormat("#.0");
                return "" + df.format(value);
            }
        });
        //将LimitLine置入底层，不遮盖原始数据
        leftAxis.setDrawLimitLinesBehindData(true);
        final String[] quarters = new String[]{"Q1", "Q2", "Q3", "Q4"};
        List<String> iaList = new ArrayList<>();
        for (int i = 0; i < bloodBeanList.size(); i++) {
            iaList.add(""+i);
        }
        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return quarters[(int) value];
            }
        };


        mChart.getAxisRight().setEnabled(false);
        // add data
        setData(10);

        // Animates the points in along the x axis over 2500 ms on every load.
        mChart.animateX(2500);
        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);

    }

    /**
     * Builds an entry per reading and counts the readings from 4.4 to 7.8 inclusive. It writes
     * their share to tv_blood_zhi_bi, then either refills the chart's existing first data set or
     * creates a styled new one.
     */
    private void setData(float range) {
        ArrayList<Entry> values = new ArrayList<Entry>();
            ArrayList<String> normalValues = new ArrayList<String>();

        if (bloodBeanList != null && bloodBeanList.size() > 0) {
            for (int i = 0; i < bloodBeanList.size(); i++) {
                bloodBeanList.get(i).getId();
                String blood = bloodBeanList.get(i).getBlood();
                bloodBeanList.get(i).getCreated_at();
                // Double.valueOf throws on a non-numeric blood string. That exception leaves
                // setData and is caught in initBloodData's onSuccess, which only makes the chart
                // visible.
                BigDecimal bd = new BigDecimal(Double.valueOf(blood));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal bdMin = new BigDecimal("4.4");
                BigDecimal bdMax = new BigDecimal("7.8");
                // isAtLeast uses compareTo, which ignores scale, so 4.40 and 7.80 count as normal
                // while 7.81 does not.
                if ((isAtLeast(bd, bdMin)) && isAtLeast(bdMax, bd)) {
                    normalValues.add(blood);
                }
                try {
                    // The x value is the list index, not created_at, so readings are evenly spaced
                    // whatever their times. An entry whose creation fails is skipped and leaves a
                    // gap at that index.
                    values.add(new Entry(i, bd.floatValue(), getResources().getDrawable(R.drawable.robot)));
                } catch (Exception e) {
                }

            }
        } else {
            // With no readings, a single point at (0, 0) is plotted so the chart still has a data
            // set; the share below is then 0.
            values.add(new Entry(0, 0, getResources().getDrawable(R.drawable.robot)));
        }


        Log.i("tag", "" + normalValues.toString());
        int normalCount = normalValues.size();
        int count = bloodBeanList.size();
        double normalPercent;
        if (count != 0) {
            // Example: 3 normal out of 4 readings gives 3/4 × 100 = 75.0, shown as 75.0%. 1 out of
            // 3 gives 33.333336 as a float, rounded half-up to 33.33.
            normalPercent = new BigDecimal(((float) normalCount / count) * 100)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } else {
            normalPercent = 0;
        }

        Log.i("tag", normalCount + "" + " " + count + " " + normalPercent);
        tv_blood_zhi_bi.setText(normalPercent+"%");

        LineDataSet set1;
        // When the chart already holds data, only the first set's values are replaced. Both the
        // data and the chart are told to recompute, so the styling from the first load stays in
        // place.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            set1 = new LineDataSet(values, "血糖信息");

            set1.setDrawIcons(false);

            // draw dashed line
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // red line, green points
            set1.setColor(Color.RED);
            set1.setCircleColor(Color.GREEN);

            // point size
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            set1.setValueTextSize(9f);

            set1.setDrawFilled(true);
            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets

            LineData data = new LineData(dataSets);


            // set data
            mChart.setData(data);

        }

        // setup runs after the data on every call and resets the axis styling, including the
        // left-axis formatter and limit lines.
        setup(mChart);
        // These bounds override the maximum of 33 set in initLineChart, giving a 0–35 y range, the
        // same range askBlood accepts as input.
        mChart.getAxisLeft().setAxisMaximum(35f);
        mChart.getAxisLeft().setAxisMinimum(0f);
        //关闭网格线
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
    }

    /**
     * 设置，使折线图滚动
     *
     * @param chart
     */
    protected void setup(Chart<?> chart) {
        // Runs on every setData call. Besides styling both axes, it turns pinch zoom off, undoing
        // setPinchZoom(true) from initLineChart, and hides the right axis.
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);

        // Do some line-chart specific setup
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase<?> mChart = (BarLineChartBase<?>) chart;

            mChart.setDrawGridBackground(false);

            // enable touch gestures
            mChart.setDragEnabled(true);

            // enable scaling and dragging
            mChart.setScaleEnabled(true);
            mChart.setPinchZoom(false);


            //格式化Y轴的数据
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    DecimalFormat df = new DecimalFormat("#.0");
                    return "" + df.format(value);
                }
            });
            // Clears every left-axis limit line, including the two added in initLineChart.
            leftAxis.removeAllLimitLines();
            leftAxis.setTextSize(8f);
            leftAxis.setTextColor(Color.DKGRAY);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(Color.DKGRAY);

            mChart.getAxisRight().setEnabled(false);
        }
    }

    /**
     * Requests readings from stBloodTime to an end timestamp computed fresh on each call.
     * stBloodTime must therefore be set first, as cutDate does.
     */
    private void initBloodData() {
        String nowtime = Time.timeDateCompute(-3,4);
        String ntnum = Time.dateUinxTimeStamp(nowtime,"");
        Log.i("tag", "initBloodData-------" + nowtime + "  stBloodTime " + stBloodTime +"  tdsd --  "+ntnum);
        // The URL path is uid, then start timestamp, then end timestamp; an empty uid leaves an
        // empty path segment.
        String url = "https://api.glucose-service.example/app/blood/" + uid + "/" + stBloodTime + "/"+ntnum;
        Log.i("tag", url);
        //get的请求方式
        OkGo.get(url)
                .tag(getActivity())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.e("tag", body);
                        // The parsed list replaces the field, so setData and the adapter both see
                        // only this response.
                        bloodBeanList = GsonUtil.parseJsonArrayWithGson(body, BloodBean.class);
                        try {
                            Log.e("tag", bloodBeanList.toString());
                            if (bloodBeanList != null && bloodBeanList.size() > 0) {
                                // The label takes created_at from the last element of the
                                // response.
                                int len = bloodBeanList.size() - 1;
                                String st = bloodBeanList.get(len).getCreated_at();
                                String stm = Time.timeStampUnixDate(st, "MM-dd HH:mm");
                                Log.i("tag", " st----CAT---" + st + "   " + stm);
                                tv_bloodimg_time.setText(stm);
                            }
                            ((RecyclerView) getView().findViewById(R.id.rv_blood_log)).setAdapter(new BloodLogAdapter(bloodBeanList, context));
                           initLineChart();
                        } catch (Exception e1) {
                            mChart.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                        // On a network error the chart is hidden, while the list, the labels and
                        // bloodBeanList keep their previous contents.
                        mChart.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /*向服务器发送手动添加血糖的值*/
    private void upBloodImg(BigDecimal blood_data) {
//u_id,blood
        //post的请求方式
        OkGo.post("https://api.glucose-service.example/app/blood")
                .tag(getActivity())
                .params("u_id", uid + "" )
                .params("blood", blood_data + "")
                .execute(new StringCallback() {
                    // The post body holds u_id and the two-decimal value, for example blood=8.10.
                    // On success the data is reloaded for the current stBloodTime window; an error
                    // is only logged.
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Log.e("tag", body);
                        initBloodData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("exception", e.toString());
                    }
                });
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // The dialog's EditText and unit TextView are also registered with this listener. Their
        // ids match no case, so they fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_blood_nfc:
                readNfc();
                break;
            // A null argument opens the dialog with an empty field, so its add button sends
            // whatever was typed.
            case R.id.ll_blood_type:
                dropdownDialog(null);
                break;
            case R.id.tv_blood_fra_six_our:
                cutDate(6, 3);
                // Same order for every tab: cutDate resets all five tabs, then the clicked one is
                // highlighted.
                tv_blood_fra_six_our.setBackgroundResource(R.color.yancy_yellow200);
                break;
            case R.id.tv_blood_fra_twelve_our:
                cutDate(12, 3);
                tv_blood_fra_twelve_our.setBackgroundResource(R.color.yancy_yellow200);
                break;
            case R.id.tv_blood_fra_one_day:
                cutDate(1, 2);
                tv_blood_fra_one_day.setBackgroundResource(R.color.yancy_yellow200);
                break;
            case R.id.tv_blood_fra_one_week:
                cutDate(1, 6);
                tv_blood_fra_one_week.setBackgroundResource(R.color.yancy_yellow200);
                break;
            case R.id.tv_blood_fra_one_moths:
                cutDate(1, 1);
                tv_blood_fra_one_moths.setBackgroundResource(R.color.yancy_yellow200);
                break;
            default:
                break;
        }

    }

/**
 * Sends a message with what=0 and the bundle entry imfnfcdata to the activity's handler, and does
 * not wait for a reply. Within this fragment, a read value arrives through the KEY_NFC_BLOOD
 * receiver.
 */
private void readNfc() {

	Message message = new Message();
	message.what = 0;
	Bundle bundle = new Bundle();
	bundle.putString("imfnfcdata","imfnfcdata");
	message.setData(bundle);
	bloodHandler.sendMessage(message);
}

    /**
     * 根据选择推算时间 并异步请求
     *
     * @param time
     * @param type
     */
    private void cutDate(int time, int type) {

        // The pairs the tabs pass in, (6,3), (12,3), (1,2), (1,6) and (1,1), go straight to
        // Time.timeDateCompute. Its result is turned into the start timestamp kept in stBloodTime.
        String curBlo = Time.timeDateCompute(time, type);
        stBloodTime = Time.dateUinxTimeStamp(curBlo, "");
        // The load is asynchronous, so the chart and the list update after this method returns.
        initBloodData();

        // Resets all five tabs to the red300 background, black text and their fixed labels; the
        // caller highlights the chosen tab afterwards.
        initBottomColor();
    }

    private void initBottomColor() {
        int black = context.getResources().getColor(R.color.black);
        int red300 = context.getResources().getColor(R.color.yancy_red300);
        int blue = context.getResources().getColor(R.color.yancy_blue500);
        int green = context.getResources().getColor(R.color.yancy_greena400);
        int orange = context.getResources().getColor(R.color.yancy_orange500);
        int red = context.getResources().getColor(R.color.ml_red);
        tv_blood_fra_six_our.setBackgroundResource(R.color.yancy_red300);
        tv_blood_fra_twelve_our.setBackgroundResource(R.color.yancy_red300);
        tv_blood_fra_one_day.setBackgroundResource(R.color.yancy_red300);
        tv_blood_fra_one_week.setBackgroundResource(R.color.yancy_red300);
        tv_blood_fra_one_moths.setBackgroundResource(R.color.yancy_red300);
        tv_blood_fra_six_our.setTextColor(black);
        tv_blood_fra_twelve_our.setTextColor(black);
        tv_blood_fra_one_day.setTextColor(black);
        tv_blood_fra_one_week.setTextColor(black);
        tv_blood_fra_one_moths.setTextColor(black);

        tv_blood_fra_six_our.setText("6小时");
        tv_blood_fra_twelve_our.setText("12小时");
        tv_blood_fra_one_day.setText("一天");
        tv_blood_fra_one_week.setText("一周");
        tv_blood_fra_one_moths.setText("一月");
    }

    /**
     * Opens a dialog anchored at the bottom for entering a value. A non-empty diaBlood pre-fills
     * the field and is what the add button sends, instead of anything typed.
     */
    private void dropdownDialog(final String diaBlood) {
        menuDialog = new Dialog(context);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.i("tag", "screenWidth:" + screenWidth + "screenHeight:" + screenHeight);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View diaView = getActivity().getLayoutInflater().inflate(R.layout.dialog_blood_add, null);
        menuDialog.setContentView(diaView, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        window.setGravity(Gravity.BOTTOM);
        wl.x = 0;  //x小于0左移，大于0右移
        // y is three fifths of the display height, for example 1152 px on a 1920 px display.
        // Because of the BOTTOM gravity it is measured up from the bottom edge.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        menuDialog.onWindowAttributesChanged(wl);

        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        final EditText et_dialog_blood_data = (EditText)diaView.findViewById(R.id.et_dialog_blood_data);

        et_dialog_blood_data.setOnClickListener(this);
        et_dialog_blood_data.setText("");
        if (diaBlood != null && diaBlood.length() > 0) {
            et_dialog_blood_data.setText(""+diaBlood);
        }
        TextView tv_dialog_blood_base = (TextView)diaView. findViewById(R.id.tv_dialog_blood_base);
        tv_dialog_blood_base.setOnClickListener(this);
        tv_dialog_blood_base.setText("mmol/L");
        Button bt_dialog_blood_add = (Button)diaView.findViewById(R.id.bt_dialog_blood_add);
        bt_dialog_blood_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //将数据向服务器传送。
                if (diaBlood != null && diaBlood.length() > 0) {
                    et_dialog_blood_data.setText(""+diaBlood);
                    askBlood(diaBlood);
                } else {
                    String editBlood = et_dialog_blood_data.getText().toString();
                    askBlood(editBlood);
                }
                // The dialog closes whether or not askBlood accepts the value.
                menuDialog.dismiss();
            }
        });
    }
    /**
     * Checks the text in this order: it parses as a double, it is non-empty, and it is made only
     * of signs, digits and dots. Each failure shows the same retry toast; for example, 1e3 parses
     * but fails all three pattern checks.
     */
    private void askBlood(String blood) {
        if (canParseDouble(blood)) {
            if (blood != null && blood.length() > 0) {
                if (isInteger(blood) || isDouble(blood) || isNumeric(blood)) {
                    Double bloodValue = Double.parseDouble(blood);
                    // The value is rounded to two places, converted back to a double and rounded
                    // again, so bd keeps scale 2: 8.1 becomes 8.10.
                    Double rounded =  new BigDecimal(bloodValue)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                    BigDecimal bd = new BigDecimal(rounded);
					bd=bd.setScale(2,BigDecimal.ROUND_HALF_UP);//保留2位小数
					BigDecimal bdMin = new BigDecimal(0);
					BigDecimal bdMax = new BigDecimal(35);

                    // Accepts 0 to 35 inclusive. For example, 35.004 rounds to 35.00 and passes,
                    // while 35.01 is refused with a toast.
                    if ((isAtLeast(bd,bdMin))&&isAtLeast(bdMax,bd)) {
                        tv_blood_average_value.setText(""+bd);//设置数据
                        BigDecimal acMin = new BigDecimal("4.4");
                        BigDecimal acMax = new BigDecimal("7.8");
                        int red = context.getResources().getColor(R.color.ml_red);
                        int orange = context.getResources().getColor(R.color.yancy_orange500);
                        int green = context.getResources().getColor(R.color.yancy_greena400);
                        int blue = context.getResources().getColor(R.color.yancy_blue500);

                        // Grading: 4.4 to 7.8 inclusive is normal in green, below 4.4 is low in
                        // red, and above 7.8 is high in orange; for example, 8.10 is high.
                        if ((isAtLeast(bd, acMin)) && isAtLeast(acMax, bd)) {
                            tv_blood_bl_jude.setText("正常 *");//判断是否正常
                            tv_blood_bl_jude.setTextColor(green);
                        } else if (!isAtLeast(bd, acMin)) {
                            tv_blood_bl_jude.setText("偏低 " + "\u2193");
                            tv_blood_bl_jude.setTextColor(red);
                        } else {
                            tv_blood_bl_jude.setText("偏高 " + "\u2191");
                            tv_blood_bl_jude.setTextColor(orange);
                        }
                        // The upload happens after the labels are updated, so if the post fails
                        // the labels still show the value.
                        upBloodImg(bd);
                    } else {
                        Toast.makeText(context, "请输入0-35以内的血糖值", Toast.LENGTH_LONG).show();

                    }

                } else {
                    Toast.makeText(context, "请重新输入", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "请重新输入", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "请重新输入", Toast.LENGTH_LONG).show();
        }
        Log.i("tag", "blood----------  : " + blood);
    }
        /**
         * Walks from the last character back and returns true only if every character is a digit.
         * An empty string returns true at once, because the first decrement makes i negative; 12.5
         * fails on the dot.
         */
        public static boolean isNumeric(String text) {
        int i = text.length();
        do {
            --i;
            if (i < 0) return true;
        } while (Character.isDigit(text.charAt(i)));
        return false;
    }
    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    private boolean isInteger(String str) {
        // A null or empty string is rejected before the pattern is tried.
        if (str == null || "".equals(str)) {
            return false;
        }
        // Matches an optional sign followed by zero or more digits, so a lone + or - matches;
        // canParseDouble, checked first in askBlood, rejects those.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断是否为浮点数，包括double和float
     *
     * @param str 传入的字符串
     * @return 是浮点数返回true, 否则返回false
     */
    private boolean isDouble(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // Allows any mix of digits and dots after an optional sign, so 1.2.3 matches;
        // canParseDouble, checked first in askBlood, rejects such text.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Returns true when Double.parseDouble succeeds. A NumberFormatException is caught, its stack
     * trace printed, and false returned. Text such as NaN, Infinity or 1e3 also parses.
     */
    private boolean canParseDouble(String text) {
        boolean parsable = false;
        try {
            Double.parseDouble(text);
            parsable = true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            parsable = false;
        }
        return parsable;
    }
    /**
     * 比较两个BigDecimal的数值大小
     *
     * @param val1
     * @param val2
     * @return : val1 < val2返回false
     * val1 = val2返回true
     * val1&gt;val2返回true
     */
    private boolean isAtLeast(BigDecimal val1, BigDecimal val2) {

        // Returns val1 >= val2 through compareTo, which ignores scale, so isAtLeast(4.40, 4.4) is
        // true.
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

    /**
     * Holds the raw string from the latest KEY_NFC_BLOOD broadcast.
     */
    String str_blood = "";
    /**
     * Takes the KEY_NFC_BLOOD extra, divides it by 18.0 and rounds half-up to two places; for
     * example, 126 becomes 7.0. It then replaces any open dialog with one pre-filled with that
     * value.
     */
    BroadcastReceiver mBloodBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            str_blood = intent.getExtras().getString("KEY_NFC_BLOOD");
            Log.i("tag", "str_blood-------  " + str_blood);
            try {
                // A non-numeric string throws here and is caught below, where it is only logged
                // and no dialog opens.
                Double dbl = Double.parseDouble(str_blood);
                Double mmol = new BigDecimal(dbl / 18.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                dropdownDialog(mmol + "");
            } catch (Exception e) {
                Log.i("tag", "str_blood---Exception----  " + e.toString());
            }
        }
    };


    /**
     * Unregisters the receiver registered in initBrocad. The two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mBloodBroadcastReceiver);
    }

    /**
     * Empty: moving a seek bar does not change the chart.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The chart gesture and selection callbacks from here to the end are all empty, so gestures
     * only act through the chart's built-in drag and zoom.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
