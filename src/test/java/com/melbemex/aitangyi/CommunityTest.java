/*
 * Checks the community tab: the banner, the recommended circle grid, the paged lists of
 * recommended posts and of posts by followed users, and how the followed list reloads. Each test
 * runs on a fresh Backend with user 1 signed in. Before acting, tests add rows or swap route
 * handlers in b.routes. Screens started by taps are captured with Host.next. The static helpers
 * read list rows, and tap waits both for the click and for the started screen's network answers.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.eventbusbean.SugarDynamicBean;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.youth.banner.Banner;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import okhttp3.mockwebserver.MockResponse;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {
    /**
     * Recreated for every test.
     */
    Backend b;

    @Before public void up() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After public void down() throws Exception { b.stop(); }

    /**
     * Waits 500 ms so the click's work runs, takes the started screen, then waits 1500 ms more for
     * that screen's own loading. If the tap starts no screen, it returns null instead.
     */
    static Activity tap(android.view.View v) { v.performClick(); Host.run(500); Activity a = Host.next(); Host.run(1500); return a; }

    static RecyclerView list(Activity a, int id) { return a.findViewById(id); }

    /**
     * Reads the title of visible child i, which matches adapter position i only while the list is
     * scrolled to its top.
     */
    static String title(RecyclerView r, int i) { return ((TextView) r.getChildAt(i).findViewById(R.id.tv_title)).getText().toString(); }

    @Test public void communityTabShowsBannerCirclesRecommendedAndFriendsPosts() {
        // The ten copies of post 2 have old addtimes, so they sort after the seeded posts. This
        // gives page one of the recommended list 10 items and leaves more for load more.
        for (int i = 0; i < 10; i++) { // older recommended posts, for a second page
            JsonObject p = b.find("posts", "vid", "2").deepCopy();
            p.addProperty("vid", 100 + i);
            p.addProperty("title", "旧帖" + i);
            p.addProperty("addtime", "2020-01-" + (10 + i) + " 08:00");
            b.table("posts").add(p);
        }
        Activity menu = PostTest.community();
        List<String> t = Host.texts(menu);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("控糖食谱", "健走打卡", "妊娠糖友", "更多圈子", "推荐", "动态", "分享一道低糖菜谱")));
        assertFalse(t.contains("胰岛素交流")); // not recommended

        Banner banner = menu.findViewById(R.id.banner_commundity);
        // Child 1 of the banner's first child group is the banner item that gets tapped. The link
        // screen receives its address in the url extra.
        LinkWebViewActivity web = (LinkWebViewActivity) tap(((ViewGroup) banner.getChildAt(0)).getChildAt(1));
        assertEquals("http://www.health-app.example/doctor/banner2.html", web.getIntent().getStringExtra("url"));

        GridView grid = menu.findViewById(R.id.gv_my_commundity_circle);
        // Grid position 1 opens circle 3, and position 3 opens the full circle list instead of a
        // circle.
        grid.performItemClick(null, 1, 1);
        CircleDetailsActivity circle = (CircleDetailsActivity) Host.next();
        assertEquals(3, circle.getIntent().getIntExtra("qid", 0));
        grid.performItemClick(null, 3, 3);
        assertTrue(Host.next() instanceof MoreCommundityActivity);

        RecyclerView popular = list(menu, R.id.rv_popularrecommend);
        assertEquals(10, popular.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) menu.findViewById(R.id.trl_refresh_popularrecommend)).startLoadMore();
        Host.run(2000);
        // 13 is the 10 of page one plus 3 more from page two.
        assertEquals(13, popular.getAdapter().getItemCount());
        // Row 0 is the newest recommended post, which is vid 3.
        CommundityDetailsActivity post = (CommundityDetailsActivity) tap(popular.getChildAt(0));
        assertEquals(3, post.getIntent().getIntExtra("vid", 0));

        menu.findViewById(R.id.rb_dynamic).performClick();
        Host.run(500);
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.vp_commundity)).getCurrentItem());
        RecyclerView friends = list(menu, R.id.rv_sugarfriend); // posts of users 2 and 3, whom user 1 follows
        assertEquals("每天一万步打卡 甜心妈妈", title(friends, 0) + " " + ((TextView) friends.getChildAt(1).findViewById(R.id.tv_user_nickname)).getText());
        assertEquals(10, friends.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) menu.findViewById(R.id.trl_refresh_sugarfriend)).startLoadMore();
        Host.run(2000);
        // Page two adds 4 to the first 10; the scroll below shows that the oldest copy ends the
        // list.
        assertEquals(14, friends.getAdapter().getItemCount());
        friends.scrollToPosition(13);
        Host.run(100);
        // After scrolling to position 13, the last visible child is the last item.
        assertEquals("旧帖0", title(friends, friends.getChildCount() - 1));

        friends.scrollToPosition(0);
        Host.run(100);
        // The head in row 0 opens that author's page. The follow button there unfollows, and the
        // friends list reloads without being asked to.
        Activity page = tap(friends.getChildAt(0).findViewById(R.id.cri_focus_user_head)); // 控糖达人's page
        page.findViewById(R.id.btn_is_focus).performClick();
        Host.run(2000);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(2, friends.getAdapter().getItemCount()); // reloaded: only 甜心妈妈's posts are left
        assertEquals("甜心妈妈", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_user_nickname)).getText().toString());
    }

    static String row(RecyclerView r, int i) { // title, content, first picture shown, avatar the placeholder
        View v = r.getChildAt(i);
        android.graphics.drawable.Drawable head = ((ImageView) v.findViewById(R.id.cri_focus_user_head)).getDrawable();
        // Joins the four fields with | so that one assertEquals checks them all. The content is
        // trimmed first.
        return ((TextView) v.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_content)).getText().toString().trim()
                + "|" + (v.findViewById(R.id.iv_imgone).getVisibility() == View.VISIBLE) + "|" + (shadowOf(head).getCreatedFromResId() == R.drawable.my_default);
    }

    @Test public void aReloadedFriendsListShowsEachPostsOwnTextAndPictures() {
        // The circle route answers status 0 with no data, so the grid stays empty for the whole
        // test.
        b.routes.put("api/getTjQuan", q -> Backend.status(0, "")); // no circle list
        Activity menu = PostTest.community();
        assertEquals(0, ((GridView) menu.findViewById(R.id.gv_my_commundity_circle)).getCount());
        menu.findViewById(R.id.rb_dynamic).performClick();
        Host.run(1500);
        RecyclerView friends = list(menu, R.id.rv_sugarfriend);
        assertTrue(row(friends, 1).startsWith("早餐吃什么不升糖|燕麦、鸡蛋和一小把坚果，餐后两小时血糖很平稳。|true|"));

        // Map.put returns the real handler; keeping it here lets the test restore it later.
        Function<Backend.Req, Object> posts = b.routes.put("api/getInfo", q -> new MockResponse().setResponseCode(500));
        // A SugarDynamicBean posted on the default EventBus makes the followed list reload. With
        // the 500 answer, the list ends with no rows and does not keep the old ones.
        EventBus.getDefault().post(new SugarDynamicBean(0)); // a reload that fails
        Host.run(500);
        assertEquals(0, friends.getChildCount());

        // With the handler back, post 4 gets an empty con array and its author a blank headpic,
        // and its new addtime moves it to row 1. That row must show only its own empty content, no
        // picture and the placeholder avatar, with nothing left from the row it replaced.
        b.routes.put("api/getInfo", posts);
        b.find("users", "uid", "2").addProperty("headpic", "");
        JsonObject p = b.find("posts", "vid", "4");
        p.add("con", new JsonArray());
        p.addProperty("addtime", "2024-05-06 09:00"); // now just before 早餐吃什么不升糖, in its row
        EventBus.getDefault().post(new SugarDynamicBean(0));
        Host.run(1500);
        assertEquals("孕期血糖控制心得||false|true", row(friends, 1));
    }
}
