/*
 * Drives the search screen, opened from the community screen, against a fresh in-memory Backend
 * that is started before and stopped after each test. An empty keyword must only show a toast and
 * send no request. A comma finds no rows, and "血糖" finds two posts whose rows open the author's
 * visitor page and the post itself.
 */
package com.melbemex.aitangyi;

import static com.melbemex.aitangyi.PostTest.click;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    Backend b;

    @Before public void up() throws Exception { b = new Backend().start(); }

    @After public void down() throws Exception { b.stop(); }

    @Test public void searchFindsPostsOpensPostAndAuthor() {
        click(PostTest.community(), R.id.ll_search);
        Activity a = Host.next();
        click(a, R.id.btn_search_cancel);
        assertEquals("请输入要搜索的关键字", PostTest.toast());
        // The Backend logs every request it answers, so finding no api/searchInfo entry proves the
        // empty keyword is refused before any call is made.
        assertTrue(b.log.stream().noneMatch(q -> q.route.equals("api/searchInfo")));

        RecyclerView rv = a.findViewById(R.id.rv_search);
        ((EditText) a.findViewById(R.id.et_keywords)).setText(","); // no post's lines hold a comma
        click(a, R.id.btn_search_cancel);
        assertEquals(0, rv.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) a.findViewById(R.id.trl_search)).startLoadMore(); // a new keyword starts again at page 1
        // Lets the load-more answer arrive before the next keyword is searched.
        Host.run(1500);

        ((EditText) a.findViewById(R.id.et_keywords)).setText("血糖");
        click(a, R.id.btn_search_cancel);
        // Two seed posts match the keyword, and the step-counting post must stay out.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Host.texts(a).contains("早餐吃什么不升糖") && !Host.texts(a).contains("每天一万步打卡"));

        View row = rv.getChildAt(0);
        row.findViewById(R.id.cri_focus_user_head).performClick();
        Activity visitor = Host.next();
        assertTrue(visitor instanceof VisitorCenterActivity);
        assertEquals("2", visitor.getIntent().getStringExtra("uid"));
        row.performClick();
        Activity post = Host.next();
        Host.run(1500);
        assertTrue(Host.texts(post).contains("早餐吃什么不升糖"));
    }
}
