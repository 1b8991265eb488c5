/*
 * Runs a chat screen backed by one list of RobotQwBean rows shared with ChatAdapter; each new row
 * goes through addRow, which appends it, notifies the adapter and scrolls. A question is shown at
 * once and then posted with uid to Api.ROBOT_API, whether it was typed, taken from the arguments
 * or received from the help broadcast. The reply, or a fallback text, becomes the next row. Plan
 * taps build a URL from Api.PLAN_URL and open it in WebViewUtilActivity.
 */
package com.melbemex.aitangyi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.WebViewUtilActivity;
import com.melbemex.aitangyi.adapter.ChatAdapter;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.api.KeyValue;
import com.melbemex.aitangyi.bean.RobotQwBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 智能助手：用户输入问题发送，问题显示为自己的一行（类型 4），机器人接口的回答 {chatcontent, page} 显示为机器人的一行（类型 2）；
 * 回答带 plantype（1 饮食、2 运动、3 药物）时是推荐方案的一行（类型 3），点击打开该方案（方案详情）。
 * 回答带 page（1..9）时发 "page" 广播，由 MainActivity 打开对应页面。帮助页的 "KEY_HELP" 广播里的文字直接提问。
 * 参数（MainActivity.intoRobot）：robot_fra 为要直接提问的文字，robot_window 为 1 时输入框取得焦点；
 * robot_voice（朗读回答）和 robot_push（总是 ""）不用：语音是设备上的服务，这里没有。
 */
public class RobotFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rvRobot;
    private EditText etRobotQuestion;
    /**
     * Rows in display order; ChatAdapter reads this same list, so every change must be followed by
     * a notify call.
     */
    private List<RobotQwBean> list;
    private ChatAdapter adapter;
    /**
     * Read once in init from SharedPreferences, as "" when nothing is stored; later changes show
     * up only after the view is rebuilt.
     */
    private String uid;
    private String headurl;
    //帮助页点击的示例问题
    private BroadcastReceiver helpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            askRobot(intent.getStringExtra(KeyValue.KEY_HELP));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_robot, container, false);
        rvRobot = (RecyclerView) view.findViewById(R.id.rv_robot);
        etRobotQuestion = (EditText) view.findViewById(R.id.et_robot_question);
        view.findViewById(R.id.btn_robot_send).setOnClickListener(this);
        init();
        getActivity().registerReceiver(helpReceiver, new IntentFilter(KeyValue.KEY_HELP));
        return view;
    }

    private void init() {
        uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        headurl = (String) SharedPreferencesutlis.get(getActivity(), "headurl", "");
        list = new ArrayList<>();
        adapter = new ChatAdapter(list, getActivity());
        rvRobot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRobot.setAdapter(adapter);
        adapter.setOnClickListener(new ChatAdapter.OnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_dietplan:
                        openPlan("饮食计划", 1);
                        break;
                    case R.id.tv_sportsplan:
                        openPlan("运动计划", 2);
                        break;
                    case R.id.tv_drugplan:
                        openPlan("药物计划", 3);
                        break;
                    // Clearing is followed by initChat, which re-adds the greeting and the plan
                    // menu and refreshes the whole adapter, so the chat never shows empty.
                    case R.id.tv_clean_plan_value:
                        list.clear();
                        initChat();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Uses the tapped row's plantype; only parsed replies carry one, so a locally
                // built row would open type=0.
                openPlan("方案详情", list.get(position).getPlantype());
            }
        });
        etRobotQuestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The send key takes the same path as the button; returning false lets the editor
                // keep its default action handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    sendQuestion();
                }
                return false;
            }
        });
        // The greeting goes in first, so a question from the arguments appears below it.
        initChat();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so focus is requested only for an explicit 1.
            if (bundle.getInt("robot_window") == 1) {
                etRobotQuestion.requestFocus();
            }
            String fra = bundle.getString("robot_fra");
            if (!TextUtils.isEmpty(fra)) {
                askRobot(fra);
            }
        }
    }

    /**
     * 开场白和健康方案菜单
     */
    private void initChat() {
        // Appends a robot greeting (rqtype 2) and a menu row (rqtype 0) with the three plan
        // titles; notifyDataSetChanged is used because after a clear the whole list has changed.
        RobotQwBean hello = new RobotQwBean();
        hello.setRqtype(2);
        hello.setChatcontent("您好，我是您的智能健康助手，有什么问题请问我吧。");
        list.add(hello);
        RobotQwBean plan = new RobotQwBean();
        plan.setRqtype(0);
        plan.setDietplan("饮食计划");
        plan.setSportsplan("运动计划");
        plan.setDrugplan("药物计划");
        list.add(plan);
        adapter.notifyDataSetChanged();
    }

    private void openPlan(String title, int type) {
        Intent intent = new Intent(getActivity(), WebViewUtilActivity.class);
        // Plain concatenation without URL encoding; for uid "12" and type 2 the tail is
        // "uid=12&type=2".
        intent.putExtra("url", Api.PLAN_URL + "uid=" + uid + "&type=" + type);
        intent.putExtra("webtitle", title);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_robot_send:
                sendQuestion();
                break;
        }
    }

    private void sendQuestion() {
        // Trimming turns a whitespace-only entry into an empty one, so "  " shows the toast
        // instead of being sent.
        String question = etRobotQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            MyToast.makeText(getActivity(), "请输入您的问题", Toast.LENGTH_SHORT).show();
        } else {
            etRobotQuestion.getText().clear();
            askRobot(question);
        }
    }

    /**
     * The user's row is added before the request, so the question stays visible even when the call
     * fails; the reply is added by the callback.
     */
    private void askRobot(String question) {
        RobotQwBean mine = new RobotQwBean();
        mine.setRqtype(4);
        mine.setChatcontent(question);
        mine.setUserhead(headurl);
        addRow(mine);
        // Tagged with this fragment so that onDestroyView can cancel it through cancelTag(this).
        OkGo.post(Api.ROBOT_API)
                .tag(this)
                .params("uid", uid)
                .params("question", question)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("robot", s);
                        // Gson returns null for an empty body, and the next check turns that into
                        // the fallback reply.
                        RobotQwBean answer = GsonUtil.parseJsonWithGson(s, RobotQwBean.class);
                        if (answer == null || TextUtils.isEmpty(answer.getChatcontent())) {
                            robotSay("抱歉，这个问题我还不会回答。");
                            return;
                        }
                        // The row kind comes from plantype: a reply with plantype 2 becomes a plan
                        // row (3), and one with plantype 0 becomes a plain robot row (2).
                        answer.setRqtype(answer.getPlantype() > 0 ? 3 : 2);
                        addRow(answer);
                        // isAdded guards getActivity, which can be null once the fragment is
                        // detached; the extra reuses the action name as its key.
                        if (!TextUtils.isEmpty(answer.getPage()) && isAdded()) {
                            Intent intent = new Intent(KeyValue.KEY_PAGE);
                            intent.putExtra(KeyValue.KEY_PAGE, answer.getPage());
                            getActivity().sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("robot", e.toString());
                        robotSay("网络不给力，请稍后再试。");
                    }
                });
    }

    private void robotSay(String text) {
        RobotQwBean row = new RobotQwBean();
        row.setRqtype(2);
        row.setChatcontent(text);
        addRow(row);
    }

    private void addRow(RobotQwBean bean) {
        list.add(bean);
        // After the add, the new row's index is size - 1; with 5 rows this notifies and scrolls to
        // position 4.
        adapter.notifyItemInserted(list.size() - 1);
        rvRobot.scrollToPosition(list.size() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(helpReceiver);
        // Cancels robot requests still pending for this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
