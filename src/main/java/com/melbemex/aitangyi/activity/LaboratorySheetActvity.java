/*
 * Lists lab test items that arrive as JSON in the "labor_json" intent extra, and fetches a
 * suggestion and a description for each item from a server. onCreate binds the views, then
 * initView sets up the list and the pull-to-refresh layout, and it calls initData last, which
 * parses the JSON and posts every item through dataYiyi. Tapping a row, or the manual-add text,
 * opens dropdownDialog with editors for name, value and unit. Its OK button writes the edits into
 * an existing row and posts again. The network callback then either updates the row at pos or
 * appends a new one, by comparing pos with the current list size. sheetList is shared by the
 * adapter, the dialog and the callbacks, and each change is followed by notifyDataSetChanged.
 */
package com.melbemex.aitangyi.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.SheetAdapter;
import com.melbemex.aitangyi.bean.LaborFour;
import com.melbemex.aitangyi.bean.LaboratoryBean;
import com.melbemex.aitangyi.bean.SheetBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LaboratorySheetActvity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_sheet_shoudong)
    TextView tvSheetShoudong;
    @InjectView(R.id.rv_sheet)
    RecyclerView rvSheet;
    @InjectView(R.id.trl_sheet_refresh)
    TwinklingRefreshLayout trlSheetRefresh;
    Context context;
    SheetAdapter adapter;
    List<LaborFour> sheetList;
    /**
     * Pull-to-refresh sets this back to 1, and load-more adds 1 to it.
     */
    int page = 1;
    /**
     * The dialog and the three editors are replaced on each dropdownDialog call, and the OK
     * handler reads the editors of the dialog that is currently shown through these fields.
     */
    Dialog dialog;
    EditText et_title;
    EditText et_value;
    EditText et_unit;
    /**
     * Kept from initData so that refreshData can rebuild the list from the parsed items.
     */
    LaboratoryBean laboratoryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labor_sheet);
        // Must run before initView, which dereferences the injected fields straight away.
        ButterKnife.inject(this);
        context = this;
        statuBar();
        initView();

    }
    private void initView() {
        tvSheetShoudong.setOnClickListener(this);
        sheetList = new ArrayList<>();
        adapter = new SheetAdapter(sheetList, context);
        rvSheet.setAdapter(adapter);
        rvSheet.setLayoutManager(new FullyLinearLayoutManager(context));
        // With nested scrolling off, the RecyclerView does not pass its scroll to a
        // nested-scrolling parent.
        rvSheet.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new SheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                // An adapter position is always below the list size, so the dialog opens in edit
                // mode with the row's current values.
                dropdownDialog(position);
            }
        });
        //设置头部
        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        LoadingView loadingView = new LoadingView(context);
        trlSheetRefresh.setHeaderView(headerView);
        trlSheetRefresh.setBottomView(loadingView);
        trlSheetRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Neither callback loads data: after 500 ms each only changes page and ends the
                // animation. The null check skips that step once reset has cleared the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (trlSheetRefresh != null) {
                            trlSheetRefresh.finishRefreshing();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        if (trlSheetRefresh != null) {
                            trlSheetRefresh.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });

        // Runs last, because initData needs sheetList and the adapter to exist.
        initData();
    }

    private void initData() {
        // With no extra the list stays empty and no request is sent.
        String json = getIntent().getStringExtra("labor_json");
        Log.i("tag", "initData------:" + json);
        if (json != null) {
            try {
                laboratoryBean = GsonUtil.parseJsonWithGson(json, LaboratoryBean.class);
                // Each parsed item is sent to the server one by one, in list order, before the
                // list is filled. Responses that arrive before the addAll below see a shorter list,
                // and whether they append or update depends on that list's size at that moment.
                int listlen = laboratoryBean.getData().getData().getItems().size();
                if (listlen>0) {
                    for (int i = 0;i<listlen;i++){
                        String title = laboratoryBean.getData().getData().getItems().get(i).getChn_name();
                        String value = laboratoryBean.getData().getData().getItems().get(i).getValue();
                        String unit = laboratoryBean.getData().getData().getItems().get(i).getUnit();
                        dataYiyi(i,title,value,unit);
                    }
                }
                // Any exception in parsing or navigating the bean leaves the list empty, with the
                // screen's data error message.
                sheetList.addAll(laboratoryBean.getData().getData().getItems());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(context, "数据错误", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void dropdownDialog(final int pos) {
        // A new Dialog is built on every call, and the field is pointed at the newest one.
        dialog = new Dialog(context);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机的大小
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.i("tag", "screenWidth:" + screenWidth + "screenHeight:" + screenHeight);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题

        //加载dialog的布局
        View view = getLayoutInflater().inflate(R.layout.dialog_sheet, null);
        //内容
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获取窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        wl.x = 0;
        wl.y = 0;

        //设置宽度
        wl.width = (int) (screenWidth * 0.8);

        // Pushes the changed width and position to the dialog's window before it is shown.
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        et_title = (EditText) view.findViewById(R.id.et_sheet_title);
        et_value = (EditText) view.findViewById(R.id.et_sheet_value);
        et_unit = (EditText) view.findViewById(R.id.et_sheet_danwei);

        // Only an existing row (pos < size()) fills the editors; the manual-add path passes
        // size()+1.
        if (sheetList.size() > pos) {
            String title = sheetList.get(pos).getChn_name();
            String value = sheetList.get(pos).getValue();
            String unit = sheetList.get(pos).getUnit();
            if (title != null) {
                et_title.setText(title);
            } else {
                et_title.setText("");
            }
            if (value != null) {
                et_value.setText(value);
            } else {
                et_value.setText("");
            }
            if (title != null) {
                et_unit.setText(unit);
            } else {
                et_unit.setText("");
            }
        } else {
            et_title.setText("");
            et_value.setText("");
            et_unit.setText("");
        }

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_sheet_ll_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag", "tvCancel----");
                dialog.dismiss();
            }
        });

        TextView tvOk = (TextView) view.findViewById(R.id.tv_sheet_ll_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are read when OK is tapped, so they hold whatever the user typed
                // after the editors were filled.
                final String title = et_title.getText().toString();
                final String value = et_value.getText().toString();
                final String unit = et_unit.getText().toString();

                Log.i("tag", "title----" + title);
                Log.i("tag", "value----" + value);
                Log.i("tag", "danwei----" + unit);
                Log.i("tag", sheetList.size() + "  " + pos);

                // The same bound applies here. For a manual add (pos = size()+1, or size() once an
                // earlier manual add has appended its row) this branch is skipped, and the new row
                // is created later in the network callback.
                if (sheetList.size() > pos) {
                    sheetList.get(pos).setChn_name("" + title);
                    sheetList.get(pos).setValue("" + value);
                    sheetList.get(pos).setUnit("" + unit);
                    adapter.notifyDataSetChanged();
                }
                // Sends the request both for an edit and for a manual add. The suggestion and
                // description arrive later in dataYiyi's callback, not here.
                dataYiyi(pos,title,value,unit);
                dialog.dismiss();
            }
        });
    }

    private void dataYiyi(final int pos,final String title,final String value,final String unit) {
        // Reads uid from SharedPreferences with "" as the default and sends it with every request.
        String uid = (String) SharedPreferencesutlis.get(LaboratorySheetActvity.this, "uid", "");
        Log.e("tag", sheetList.size() + "  " + pos + " " + title + " " + value + " " + unit);
        try {
            // Tagging the request with the activity groups it under this activity in OkGo. Each
            // value is prefixed with "", so a null title, value, unit or uid is sent as the text
            // "null".
            PostRequest sheet = OkGo.post("https://api.sheet-service.example/wap/recommendation-one")
                    .tag(this)
                    .params("name", "" + title)
                    .params("value", "" + value)
                    .params("unit", "" + unit)
                    .params("uid", "" + uid);
            sheet.execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.e("tag", body);
                    // The row object is built before the status check, so both branches below can
                    // append it.
                    SheetBean sheetBean = GsonUtil.parseJsonWithGson(body, SheetBean.class);
                    LaborFour laborFour = new LaborFour();
                    laborFour.setChn_name("" + title);
                    laborFour.setValue("" + value);
                    laborFour.setUnit("" + unit);
                    if (sheetBean.getStatus().equals("true")) {
                        Log.i("tag", "sheetBean.getData():" + sheetBean.getData());
                        String suggest = sheetBean.getData();
                        String description = sheetBean.getDescription();
                        // If pos is at or past the current size, the row is new and is appended
                        // with the suggestion and description, then the list scrolls to it.
                        // Otherwise the row at pos is updated in place. For example, with 3 rows a
                        // manual add at pos 4 appends at index 3 and scrolls there, while an edit
                        // at pos 1 updates row 1.
                        if (sheetList.size() <= pos) {
                            laborFour.setSuggest("" + suggest);
                            laborFour.setYiyi("" + description);
                            sheetList.add(laborFour);
                            adapter.notifyDataSetChanged();
                            rvSheet.smoothScrollToPosition(sheetList.size() - 1);
                        } else {
                            sheetList.get(pos).setSuggest(suggest);
                            sheetList.get(pos).setYiyi(description);
                        }
                    } else {
                        // When the status is not "true", a new row is still appended, with name,
                        // value and unit but no suggestion or description. An existing row keeps
                        // the text written by the OK handler.
                        if (sheetList.size() <= pos) {
                            sheetList.add(laborFour);
                            adapter.notifyDataSetChanged();
                            rvSheet.smoothScrollToPosition(sheetList.size() - 1);
                        }
                    }
                    // The update branch does not notify by itself, so this final call refreshes
                    // the rows in that case.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Log.i("tag", "LaborSheer: " + e.getMessage());
                    Toast.makeText(context, "请求数据错误，请稍后重试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 用原始化验单数据重置列表
     */
    private void refreshData() {
        // Clears the list and refills it from laboratoryBean's items, which drops the rows
        // appended by manual adds.
        sheetList.clear();
        sheetList.addAll(laboratoryBean.getData().getData().getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sheet_shoudong:
                // Passing size()+1 makes the index larger than the list, so dataYiyi's
                // "size() <= pos" check treats the result as a new row to append, also after an
                // earlier manual add has appended its row. For example, with 3 items pos is 4 and
                // 3 <= 4 holds.
                dropdownDialog(sheetList.size() + 1);
                break;
        }
    }
}
