/*
 * Shows a paged list of knowledge posts, loaded from a server, in a RecyclerView inside a
 * pull-to-refresh layout. initView builds the list and its adapter, sets the refresh header and
 * footer, and loads the first page. Pulling down reloads page 1, and pulling up asks for the page
 * after page. initData sends the GET request; when the reply's status is "true", it updates
 * knowList, records the page and redraws the adapter. removeHTMLTag and getImgSrcList strip markup
 * from HTML content and collect its image links.
 */
package com.melbemex.aitangyi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.tts.loopj.AsyncHttpClient;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.adapter.KnowledgeAdapter;
import com.melbemex.aitangyi.bean.KnowledgeBean;
import com.melbemex.aitangyi.util.FullyLinearLayoutManager;
import com.melbemex.aitangyi.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class KnowledgeFragment extends Fragment {

    @InjectView(R.id.rv_knowledge)
    RecyclerView rvKnowledge;
    @InjectView(R.id.trl_knowledge_refresh)
    TwinklingRefreshLayout trlKnowRefresh;

    KnowledgeAdapter adapter;
    /**
     * Holds the reply most recently parsed by initData.
     */
    KnowledgeBean bean;
    List<KnowledgeBean.KnowledgeBeanData> knowList;
    /**
     * The last page shown; pages start at 1. Page 1 replaces the list and later pages are appended.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge, container, false);

        ButterKnife.inject(this, view);
        initView();
        return view;

    }

    private void initView() {

        // The list must exist before the adapter is built from it; the fetch callback later edits
        // knowList and then calls notifyDataSetChanged on this adapter.
        knowList = new ArrayList<>();
        adapter = new KnowledgeAdapter(knowList, getActivity());
        rvKnowledge.setAdapter(adapter);
        rvKnowledge.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rvKnowledge.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        //新浪刷新头
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(getResources().getColor(R.color.theme_color));
        //加载刷新
        LoadingView loadingView = new LoadingView(getActivity());
        trlKnowRefresh.setHeaderView(headerView);
        trlKnowRefresh.setBottomView(loadingView);
        trlKnowRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The runnable runs 500 ms later on the looper of the thread that made the
                // Handler. finishRefreshing follows right after the request is sent, so the header
                // closes before the reply is in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(1);
                        // The view can be destroyed during the delay, and ButterKnife.reset in
                        // onDestroyView sets this field to null.
                        if (trlKnowRefresh != null) {
                            trlKnowRefresh.finishRefreshing();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is asked for; page moves on only when it arrives.
                        initData(page + 1);
                        if (trlKnowRefresh != null) {
                            trlKnowRefresh.finishLoadmore();
                        }
                    }
                }, 500);
            }
        });
        // page is still 1 at this point, so the first load asks for page 1.
        initData(page);
    }

    private void initData(final int requested) {
        // The page number is appended to the path, so page 3 ends the URL in /list/3.
        OkGo.get("https://www.health-robot.example/doctor/admin.php/v1/posts/list/" + requested)
                .tag(getActivity())
                .params(null)
                .execute
                        (new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                AsyncHttpClient.log.i("tag", s); // 打印服务器返回数据
                                try {
                                    bean = GsonUtil.parseJsonWithGson(s, KnowledgeBean.class);
                                    // Any other status, including a missing one, is treated as no
                                    // more data, and the list and page stay as they are.
                                    if ("true".equals(bean.getStatue())) {
                                        List<KnowledgeBean.KnowledgeBeanData> kbdList = bean.getData();
                                        // A refresh therefore drops every page loaded before it.
                                        if (requested == 1) {
                                            knowList.clear();
                                        }
                                        knowList.addAll(kbdList);
                                        // With page 3 shown, a failed load of 4 leaves page at 3,
                                        // so the next pull-up asks for 4 again.
                                        page = requested;
                                        AsyncHttpClient.log.i("tag", "knowList：" + knowList.toString());

                                        adapter.notifyDataSetChanged();

                                        String content = bean.getData().get(0).getContent();
                                        AsyncHttpClient.log.i("tag", "getContent：" + content);

                                    } else {
                                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    // Any exception from parsing or from updating the list is only
                                    // logged here; no toast is shown.
                                    AsyncHttpClient.log.i("knowledge bean", "KnowledgeFragment 获取数据异常");
                                }

                            }

                            @Override
                            public void onError(Call call, okhttp3.Response response, Exception e) {
                                // Network errors are only logged; the list and page stay
                                // unchanged.
                                AsyncHttpClient.log.i("knowledge bean", "KnowledgeFragment 获取数据错误");

                            }
                        });
    }

    /**
     * @param input  原字符串
     * @param length 有用的字符数，其他使用“...”代替
     * @return 去除标签的字符串
     */
    public String removeHTMLTag(String input, int length) {
        // Null or whitespace-only input gives an empty string, with no dots added.
        if (input == null || input.trim().equals("")) {
            return "";
        }
        // Stripping runs in three passes: entities of 1 to 10 letters, then anything between < and
        // >, then every remaining ( / > ) or < character. For example, "<p>a&amp;(b)</p>" becomes
        // "ab".
        String result;
        // 去掉所有html元素,
        String str = input.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll(
                "<[^>]*>", "").replaceAll("[(/>)<]", "");
        int len = str.length();
        // length counts characters after stripping. "abcdef" with length 4 gives "abcd......",
        // while text of exactly length characters comes back unchanged.
        if (len > length) {
            result = str.substring(0, length);
            result += "......";
        } else {
            result = str;
        }
        return result;
    }

    /**
     * 获取 html图片链接
     *
     * @param content
     * @return
     */
    public static List<String> getImgSrcList(String content) {
        // Returns one entry per img tag that has a quoted src, in document order. Tag and
        // attribute names match only in all lower case or all upper case.
        List<String> list = new ArrayList<>();
        // 创建 Pattern 对象
        Pattern p_img = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        // 现在创建 matcher 对象
        Matcher m_img = p_img.matcher(content);
        // 查找符合规则的子序列
        boolean result_img = m_img.find();
        // 使用循环收集所有图片的链接
        while (result_img) {
            // 获取图片标签的属性部分
            String str_img = m_img.group(2);
            // 我们再通过正则，匹配出img里面的src
            Pattern p_src = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
            //获取 src 的 正则匹配器
            Matcher m_src = p_src.matcher(str_img);
            // Only the first src in a tag is taken; for <img alt='x' src="a.png"/> the attribute
            // text is alt='x' src="a.png" and the link is a.png.
            if (m_src.find()) {
                String str_src = m_src.group(3);
                list.add(str_src);
            }
            // 继续查找下一个图片，这行代码不能省略
            result_img = m_img.find();
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which nulls rvKnowledge and trlKnowRefresh; the delayed
        // refresh runnables check for that.
        ButterKnife.reset(this);
    }
}
