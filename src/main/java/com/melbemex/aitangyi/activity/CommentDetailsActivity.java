/*
 * Shows one comment with its replies and lets the user post a reply to it. The comment id arrives
 * in the launching intent. getComment fetches a page of the comment and its replies, fills the
 * header views and adds the replies to the list behind the adapter; the load-more gesture raises
 * the page counter and calls getComment again. comment either opens the login screen or posts the
 * typed text, then puts the server's echo of the new reply at the top of the same list. The video
 * id sent with a reply is only known once a getComment response has arrived.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.AllCommentReplyAdapter;
import com.melbemex.aitangyi.bean.AllCommentBean;
import com.melbemex.aitangyi.bean.ReleaseCommentBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyListView;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentDetailsActivity extends BaseActivity {
    @InjectView(R.id.lv_comment)
    MyListView lvComment;
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.tv_release_comment)
    LinearLayout tvReleaseComment;
    @InjectView(R.id.trl_refresh_comment_details)
    TwinklingRefreshLayout trlRefreshCommentDetails;
    @InjectView(R.id.iv_head_detail)
    CircleImageView ivHeadDetail;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * The adapter holds this same list. getComment and comment both change it in place and then
     * notify, so it must not be replaced by a new instance.
     */
    private List<AllCommentBean.ListBean.SonsBean> list;
    private AllCommentReplyAdapter adapter;
    /**
     * One-based page number sent with each fetch; the value 1 tells getComment to clear the list
     * before adding rows.
     */
    private int page = 1;
    private int cid;
    /**
     * Taken from each getComment response and sent with new replies; it stays 0 until the first
     * response arrives.
     */
    private int vid;
    /**
     * Empty string when no uid is stored in shared preferences.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        // Injection must come after setContentView, because the views are looked up in the
        // inflated layout, and before init, which uses them.
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("评论详情");
        // Falls back to 0 when the extra is absent, and that 0 is then sent as cid.
        cid = getIntent().getIntExtra("cid", 0);
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        list = new ArrayList<>();
        adapter = new AllCommentReplyAdapter(list, this);
        lvComment.setAdapter(adapter);
        lvComment.setFocusable(false);
        LoadingView loadingView = new LoadingView(this);
        trlRefreshCommentDetails.setBottomView(loadingView);
        // Pull-down refresh and the top over-scroll effects are turned off. Only the bottom
        // load-more gesture remains, with LoadingView as its footer.
        trlRefreshCommentDetails.setEnableRefresh(false);
        trlRefreshCommentDetails.setOverScrollRefreshShow(false);
        trlRefreshCommentDetails.setOverScrollTopShow(false);
        trlRefreshCommentDetails.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the page is raised and the next page requested. finishLoadmore runs
                // as soon as the request is queued, not when its response comes back, so the
                // footer closes before the new rows appear.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getComment();
                        trlRefreshCommentDetails.finishLoadmore();
                    }
                }, 500);
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action and the release button both lead to comment.
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    comment();
                }
                return false;
            }
        });
        tvReleaseComment.setOnClickListener(v -> comment());
        getComment();
    }

    /**
     * Sends uid, cid and the current page. Example: page 1 returns 10 replies, so the list is
     * cleared and holds 10 rows; page 2 returns 10 more, which go after them, and the adapter then
     * shows 20.
     */
    public void getComment() {
        OkGo.get("https://www.server.example/doctor/admin.php/api/getComments")
                .tag(this)
                .params("uid", uid) //用户id，必需参数
                .params("cid", cid) //评论id,必需参数
                .params("page", page)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.e("pa", request.getUrl() + request.getParams());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("allcomment", s);
                        AllCommentBean bean = GsonUtil.parseJsonWithGson(s, AllCommentBean.class);
                        final List<AllCommentBean.ListBean.SonsBean> resultlist = bean.getList().getSons();
                        // The header fields are set again from every page's response, so each
                        // load-more rewrites them with the same comment's data.
                        vid = bean.getList().getVid();
                        // Only loads the avatar when a head picture URL is present; otherwise the
                        // image view keeps what it already showed.
                        if (!TextUtils.isEmpty(bean.getList().getHeadpic()))
                            Picasso.with(CommentDetailsActivity.this).load(bean.getList().getHeadpic()).into(ivHeadDetail);
                        tvNickname.setText(bean.getList().getNickname());
                        tvContent.setText(bean.getList().getContent());
                        tvTime.setText(bean.getList().getBtime());
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("comment", e.toString());
                    }
                });

    }

    /**
     * Reads uid again on each call, so a login completed in LoginActivity after this screen opened
     * takes effect without restarting the screen.
     */
    public void comment() {
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final String commentContent = etComment.getText().toString().trim();
            // The text is trimmed first, so input that is only whitespace counts as empty and
            // shows a toast instead of being sent.
            if (TextUtils.isEmpty(commentContent)) {
                MyToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            } else {
                // vid comes from the latest getComment response, and cid names the comment being
                // replied to.
                OkGo.get("https://www.server.example/doctor/admin.php/api/addComments")
                        .tag(this)
                        .params("uid", uid)
                        .params("vid", vid) //视频编号
                        .params("cid", cid) //被回复的评论
                        .params("content", commentContent) //内容
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Log.e("comment", s);
                                ReleaseCommentBean bean = GsonUtil.parseJsonWithGson(s, ReleaseCommentBean.class);
                                final List<ReleaseCommentBean.CommentsBean> resultlist = bean.getComments();
                                // Only the first returned comment is used. Its fields are copied
                                // into a SonsBean so it fits the same list as the fetched replies.
                                AllCommentBean.ListBean.SonsBean sonbean = new AllCommentBean.ListBean.SonsBean();
                                sonbean.setNickname(resultlist.get(0).getNickname());
                                sonbean.setBtime(resultlist.get(0).getBtime());
                                sonbean.setCid(resultlist.get(0).getCid());
                                sonbean.setContent(resultlist.get(0).getContent());
                                sonbean.setHeadpic(resultlist.get(0).getHeadpic());
                                // Inserted at index 0 so the new reply shows first; the list then
                                // scrolls to the top and the input is cleared. The page counter is
                                // left unchanged because nothing is fetched again.
                                list.add(0, sonbean);
                                adapter.notifyDataSetChanged();
                                lvComment.setSelection(0);
                                etComment.getText().clear();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Log.e("comment", e.toString());
                            }
                        });
            }
        }
    }
}
