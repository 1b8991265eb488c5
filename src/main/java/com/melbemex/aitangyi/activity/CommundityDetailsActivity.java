/*
 * Shows one community post, chosen by the "vid" intent extra, with its author, text, up to three
 * pictures, favourite and like state, and a paged list of comments. init wires the views and
 * listeners and calls getDetails, which fetches one page and fills the header views while
 * appending that page's comments to the list shared with CommentAdapter. Loading more increments
 * page and calls getDetails again. comment, zan and toggleCollection each re-read the stored uid,
 * open the login screen when it is empty, and otherwise call the server and update views from the
 * reply. onClick routes picture taps to a full-screen viewer, the two action bars to favourite and
 * like, and the image bar to a share panel.
 */
package com.melbemex.aitangyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melbemex.aitangyi.adapter.CommentAdapter;
import com.melbemex.aitangyi.bean.CommundityDetailsBean;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.ReleaseCommentBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*社区详情*/
public class CommundityDetailsActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_img)
    ImageView ivImg;
    @InjectView(R.id.ll_img)
    LinearLayout llImg;
    @InjectView(R.id.iv_like)
    ImageView ivLike;
    @InjectView(R.id.rv_allcomment)
    RecyclerView rvAllcomment;
    @InjectView(R.id.trl_refresh_comment)
    TwinklingRefreshLayout trlRefreshComment;
    /**
     * Adapter over list; list is the same object the adapter holds, so changes to it only show
     * after notifyDataSetChanged.
     */
    private CommentAdapter commentAdapter;
    /**
     * Backing list of shown comments: getDetails appends each page's comments, comment inserts a
     * new one at index 0, and item-click positions index into it.
     */
    private List<CommundityDetailsBean.CommentsBean> list;
    /**
     * Page number of the comment list sent with each details request; starts at 1 and is
     * incremented before each load-more request, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * User id from SharedPreferences; an empty string means no user is logged in, which sends
     * comment, zan and toggleCollection to the login screen.
     */
    private String uid;
    /**
     * Post id from the intent extra "vid", 0 when the extra is missing; sent with every request.
     */
    private int vid;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.cri_focus_user_head)
    CircleImageView criFocusUserHead;
    @InjectView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @InjectView(R.id.tv_time_address)
    TextView tvTimeAddress;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.iv_imgone_details)
    ImageView ivImgoneDetails;
    @InjectView(R.id.iv_imgtwo_details)
    ImageView ivImgtwoDetails;
    @InjectView(R.id.iv_imgthree_details)
    ImageView ivImgthreeDetails;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;
    @InjectView(R.id.tv_allcomment_count)
    TextView tvAllcommentCount;
    @InjectView(R.id.et_comment)
    EditText etComment;
    @InjectView(R.id.ll_like)
    LinearLayout llLike;
    @InjectView(R.id.ll_zan)
    LinearLayout llZan;
    /**
     * Declared as a LinearLayout; tapping it calls comment, the same as the keyboard's send
     * action.
     */
    @InjectView(R.id.tv_release_comment)
    LinearLayout tvReleaseComment;
    @InjectView(R.id.iv_zan)
    ImageView ivZan;
    /**
     * Picture URLs of the post, replaced from each details reply; thumbnail clicks pass the whole
     * list plus the tapped index to the big-image screen.
     */
    private List<String> photolist;
    /**
     * Favourite state from the server, 0 meaning not favourited; toggleCollection picks add or
     * remove from it and flips it after a successful reply.
     */
    private int is_fav;
    /**
     * Like state from the server, used only to choose the like icon when details load.
     */
    private int is_zan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commundity_details);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    /**
     * Reads uid and vid, configures the refresh layout for load-more only, attaches the comment
     * list and all listeners, then starts the first details request for page 1.
     */
    public void init() {
        setBackView();
        setTitle("详情");
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        vid = getIntent().getIntExtra("vid", 0);
        photolist = new ArrayList<>();
        // Keeps the comment list from taking focus.
        rvAllcomment.setFocusable(false);
        LoadingView loadingView = new LoadingView(this);
        // The LoadingView footer is shown while a load-more is in progress, the only refresh mode
        // left on after the two settings below.
        trlRefreshComment.setBottomView(loadingView);
        //禁止下拉刷新
        trlRefreshComment.setEnableRefresh(false);
        //禁用越界回弹
        trlRefreshComment.setEnableOverScroll(false);
        trlRefreshComment.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay on the handler's thread, page is increased and the next
                // request is sent; finishLoadmore runs right after the request is sent, not when
                // its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        getDetails();
                        trlRefreshComment.finishLoadmore();
                    }
                }, 500);
            }
        });
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(list, CommundityDetailsActivity.this);
        // The list has nested scrolling turned off, so it does not scroll on its own inside its
        // container.
        rvAllcomment.setLayoutManager(new FullyLinearLayoutManager(this));
        rvAllcomment.setNestedScrollingEnabled(false);
        rvAllcomment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(CommundityDetailsActivity.this, CommentDetailsActivity.class);
                // position comes from the adapter and indexes list, whose comment id is passed on
                // to the comment details screen as "cid".
                intent.putExtra("cid", list.get(position).getCid());
                startActivity(intent);
            }
        });


        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action submits; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    comment();
                }
                return false;
            }
        });

        llLike.setOnClickListener(this);
        llZan.setOnClickListener(this);
        llImg.setOnClickListener(this);
        tvReleaseComment.setOnClickListener(v -> comment());

        ivImgoneDetails.setOnClickListener(this);
        ivImgtwoDetails.setOnClickListener(this);
        ivImgthreeDetails.setOnClickListener(this);

        // First load, with page still 1.
        getDetails();

    }

    public void getDetails() {
        // GET with uid, vid and page, tagged with this activity; the reply is parsed on success
        // only, and a failed request leaves the views as they were.
        OkGo.get("https://www.api-server.example/doctor/admin.php/api/details")
                .tag(this)
                .params("uid", uid)
                .params("vid", vid)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Log.e("details", json);
                        CommundityDetailsBean bean = GsonUtil.parseJsonWithGson(json, CommundityDetailsBean.class);
                        // Each reply, from any page, rewrites the icons, title, author, text,
                        // counts and pictures, then appends that page's comments.
                        is_fav = bean.getIs_fav();
                        if (is_fav == 0) {
                            ivLike.setImageResource(R.drawable.un_like);
                        } else {
                            ivLike.setImageResource(R.drawable.like_one);
                        }
                        is_zan = bean.getIs_zan();
                        if (is_zan == 0) {
                            ivZan.setImageResource(R.drawable.un_zan);
                        } else {
                            ivZan.setImageResource(R.drawable.zan);
                        }
                        tvTitle.setText(bean.getTitle());
                        // The avatar is loaded only when the URL is non-empty; otherwise the view
                        // keeps its current image.
                        if (!TextUtils.isEmpty(bean.getUser().getHeadpic())) {
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getUser().getHeadpic()).into(criFocusUserHead);
                        }
                        tvUserNickname.setText(bean.getUser().getNickname());

                        tvTimeAddress.setText(bean.getAtime() + " " + bean.getAddress());
                        // Text lines are joined with a newline after each one, so ["a", "b"]
                        // becomes "a\nb\n"; with no lines tvContent is left unchanged.
                        String content = "";
                        if (bean.getContent().getTxtlist().size() > 0) {
                            for (int i = 0; i < bean.getContent().getTxtlist().size(); i++) {
                                content += bean.getContent().getTxtlist().get(i) + "\n";
                            }
                            tvContent.setText(content);
                        }

                        // tvLikeCount shows the favourite count fnum; toggleCollection later
                        // parses this text back to an int to adjust it.
                        tvLikeCount.setText(String.valueOf(bean.getFnum()));
                        tvCommentCount.setText(String.valueOf(bean.getCnum()));
                        // Fills as many thumbnails as there are pictures, up to three: with two
                        // pictures the first two views are loaded and the third keeps its current
                        // image.
                        if (bean.getContent().getPics().size() > 2) {
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(0)).into(ivImgoneDetails);
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(1)).into(ivImgtwoDetails);
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(2)).into(ivImgthreeDetails);
                        } else if (bean.getContent().getPics().size() > 1) {
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(0)).into(ivImgoneDetails);
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(1)).into(ivImgtwoDetails);
                        } else if (bean.getContent().getPics().size() > 0) {
                            Picasso.with(CommundityDetailsActivity.this).load(bean.getContent().getPics().get(0)).into(ivImgoneDetails);
                        }

                        // Appended, not replaced, so after a first page of 10 comments and a
                        // second of 10 the list holds 20.
                        list.addAll(bean.getComments());

                        // Cleared before refilling so repeated loads do not duplicate picture
                        // URLs.
                        photolist.clear();
                        photolist.addAll(bean.getContent().getPics());

                        commentAdapter.notifyDataSetChanged();
                        // The label counts comments loaded so far, list.size(), not a server
                        // total: with 20 loaded it reads "评论(20)".
                        tvAllcommentCount.setText("评论(" + list.size() + ")");
                    }
                });
    }


    public void comment() {
        // uid is read again here so a login made after init is used without reopening the screen.
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Input is trimmed, so a comment of only spaces counts as empty and only shows a
            // toast.
            String commentContent = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(commentContent)) {
                MyToast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            } else {
                // GET carrying uid, vid and the trimmed text; the input is cleared only after a
                // successful reply.
                OkGo.get("https://www.api-server.example/doctor/admin.php/api/addComments")
                        .tag(this)
                        .params("uid", uid)
                        .params("vid", vid)
                        .params("content", commentContent)
                        .execute(new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                // Only delegates to the base callback; nothing is shown before the
                                // request.
                                super.onBefore(request);
                            }

                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                Log.e("comment", json);
                                ReleaseCommentBean bean = GsonUtil.parseJsonWithGson(json, ReleaseCommentBean.class);
                                // The reply's first comment is copied field by field into the
                                // details comment type the adapter displays, inserted at the top,
                                // and the list scrolls to it.
                                List<ReleaseCommentBean.CommentsBean> resultlist = bean.getComments();
                                CommundityDetailsBean.CommentsBean commentbean = new CommundityDetailsBean.CommentsBean();
                                commentbean.setNickname(resultlist.get(0).getNickname());
                                commentbean.setBtime(resultlist.get(0).getBtime());
                                commentbean.setCid(resultlist.get(0).getCid());
                                commentbean.setContent(resultlist.get(0).getContent());
                                commentbean.setHeadpic(resultlist.get(0).getHeadpic());
                                commentbean.setSon(resultlist.get(0).getSon());
                                list.add(0, commentbean);
                                commentAdapter.notifyDataSetChanged();
                                rvAllcomment.smoothScrollToPosition(0);
                                etComment.getText().clear();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Errors are only logged; the typed text stays in the input so the
                                // user can send again.
                                super.onError(call, response, e);
                                Log.e("comment", e.toString());
                            }
                        });
            }


        }
    }


    /**
     * Sends a like for the post when logged in; on status 1 the icon switches to the liked image,
     * and the server's info message is toasted whatever the status.
     */
    public void zan() {
        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            OkGo.get("https://www.api-server.example/doctor/admin.php/api/dianZan")
                    .tag(this)
                    .params("uid", uid)
                    .params("vid", vid)
                    .execute(new StringCallback() {


                        @Override
                        public void onSuccess(String json, Call call, Response response) {
                            Log.e("zan", json);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(json, GeneralBackBean.class);
                            if (bean.getStatus() == 1) {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            MyToast.makeText(CommundityDetailsActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("zan", e.toString());
                        }
                    });
        }
    }


    /**
     * Adds or removes the favourite depending on is_fav, sending is_qx 0 to add and 1 to remove.
     */
    public void toggleCollection() {

        uid = (String) SharedPreferencesutlis.get(this, "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (is_fav == 0) {//没有收藏
                OkGo.get("https://www.api-server.example/doctor/admin.php/api/favorites")
                        .tag(this)
                        .params("uid", uid)
                        .params("vid", vid)
                        .params("is_qx", 0)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                Log.e("collection", json);
                                GeneralBackBean bean = GsonUtil.parseJsonWithGson(json, GeneralBackBean.class);
                                // Only a status of 1 changes anything: is_fav becomes 1, the icon
                                // switches and the shown count goes up by one, so "12" becomes
                                // "13"; any other status shows nothing.
                                if (bean.getStatus() == 1) {
                                    is_fav = 1;
                                    ivLike.setImageResource(R.drawable.like_one);
                                    int count = Integer.parseInt(tvLikeCount.getText().toString());
                                    count = count + 1;
                                    tvLikeCount.setText(String.valueOf(count));

                                    MyToast.makeText(CommundityDetailsActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Log.e("collection", e.toString());
                            }
                        });
            } else {
                // Removal request, sent when is_fav is non-zero.
                OkGo.get("https://www.api-server.example/doctor/admin.php/api/favorites")
                        .tag(this)
                        .params("uid", uid)
                        .params("vid", vid)
                        .params("is_qx", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                Log.e("collection", json);
                                GeneralBackBean bean = GsonUtil.parseJsonWithGson(json, GeneralBackBean.class);
                                // On status 1 the reverse of adding: is_fav becomes 0, the icon
                                // reverts and the count drops by one, "13" becoming "12".
                                if (bean.getStatus() == 1) {
                                    is_fav = 0;
                                    ivLike.setImageResource(R.drawable.un_like);
                                    int count = Integer.parseInt(tvLikeCount.getText().toString());
                                    count = count - 1;
                                    tvLikeCount.setText(String.valueOf(count));
                                    MyToast.makeText(CommundityDetailsActivity.this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Log.e("collection", e.toString());
                            }
                        });
            }
        }
    }


    /**
     * Share callbacks with empty bodies, so starting, finishing, failing or cancelling a share
     * changes nothing on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void onClick(View v) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        UMImage image = new UMImage(this, R.mipmap.icon_aitangyi);
        UMWeb web = new UMWeb("http://www.baidu.com");
        web.setThumb(image);
        web.setTitle("爱糖医");
        web.setDescription("一起来看吧~");
        switch (v.getId()) {
            case R.id.iv_imgone_details:
                // Each thumbnail opens the viewer only when a picture exists at its index, so an
                // empty slot does nothing; the cast works because photolist is created as an
                // ArrayList in init.
                if (photolist.size() > 0) {
                    Intent intent = new Intent(this, SeeBigImageActivity.class);
                    intent.putStringArrayListExtra("photo", (ArrayList<String>) photolist);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_imgtwo_details:
                if (photolist.size() > 1) {
                    Intent intent = new Intent(this, SeeBigImageActivity.class);
                    intent.putStringArrayListExtra("photo", (ArrayList<String>) photolist);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
                break;
            case R.id.iv_imgthree_details:
                if (photolist.size() > 2) {
                    Intent intent = new Intent(this, SeeBigImageActivity.class);
                    intent.putStringArrayListExtra("photo", (ArrayList<String>) photolist);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_like:
                toggleCollection();
                break;
            case R.id.ll_zan:
                zan();
                break;
            // Opens the share panel at the bottom, limited to the five platforms in
            // setDisplayList, with the web link, title, description and app icon built above.
            case R.id.ll_img:
                new ShareAction(CommundityDetailsActivity.this)
                        .withMedia(web)//分享参数设置
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open(config);
                break;
        }
    }
}
