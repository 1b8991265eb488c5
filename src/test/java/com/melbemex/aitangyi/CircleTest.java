/*
 * Robolectric tests of the community circles: the detail page, joining and leaving, the
 * more-circles screen with one tab per circle type, the user's own circle list and creating a
 * circle. Each test starts a fresh Backend with uid "1" signed in, and it copies or edits seeded
 * rows through find, table and all. Afterwards down stops the backend and clears
 * ImagePicker.imageDirectory. Screens are reached through fromGrid on the community tab, and each
 * click is followed by Host.run(1500) before the screen is read.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.eventbusbean.NewCricleBean;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import javax.imageio.ImageIO;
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
public class CircleTest {
    Backend b;

    @Before public void up() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    /**
     * Clearing the static directory keeps one test's temporary logo folder out of the picker in
     * the next test.
     */
    @After public void down() throws Exception { b.stop(); ImagePicker.imageDirectory = null; }

    /**
     * Tests use the returned activity as the one the tap opened.
     */
    static Activity tap(View v) { return CommunityTest.tap(v); }

    static void click(View v) { v.performClick(); Host.run(1500); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** The community tab's circle grid entry at position i, opened. */
    static Activity fromGrid(int i) {
        GridView grid = PostTest.community().findViewById(R.id.gv_my_commundity_circle);
        // The position doubles as the item id. In these tests, entries 0 and 2 open a circle's
        // details and entry 3 opens the more-circles screen.
        grid.performItemClick(null, i, i);
        Activity a = Host.next();
        Host.run(1500);
        return a;
    }

    static RecyclerView rows(Activity a, int id) { return a.findViewById(id); }

    @Test public void circleDetailsJoinLeaveAndPosts() {
        // With these ten copies the circle holds 12 posts: the first page shows 10, loading more
        // adds the last 2, and the top-post list stays at 1.
        for (int i = 0; i < 10; i++) { // older posts of the circle, for a second page
            JsonObject p = b.find("posts", "vid", "3").deepCopy();
            p.addProperty("vid", 100 + i);
            p.addProperty("title", "旧帖" + i);
            p.addProperty("addtime", "2020-01-" + (10 + i) + " 08:00");
            b.table("posts").add(p);
        }
        Activity a = fromGrid(0);
        List<String> t = Host.texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("详情", "控糖食谱", "分享低糖美食和搭配心得", "成员:2", "退出", "早餐吃什么不升糖", "分享一道低糖菜谱")));
        assertEquals(1, rows(a, R.id.rv_news).getAdapter().getItemCount()); // the top post
        RecyclerView posts = rows(a, R.id.rv_dynamics);
        assertEquals(10, posts.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) a.findViewById(R.id.trl_circle_refresh)).startLoadMore();
        Host.run(2000);
        assertEquals(12, posts.getAdapter().getItemCount());
        assertEquals(1, rows(a, R.id.rv_news).getAdapter().getItemCount());

        // User 1 starts as a member, so the first tap leaves (2 to 1 members, button 加入) and the
        // second joins again, leaving two member rows for qid 2.
        click(a.findViewById(R.id.btn_join));
        assertEquals("退出成功 成员:1 加入", toast() + " " + text(a, R.id.tv_member) + " " + text(a, R.id.btn_join));
        click(a.findViewById(R.id.btn_join));
        assertEquals("加入成功 成员:2 退出", toast() + " " + text(a, R.id.tv_member) + " " + text(a, R.id.btn_join));
        assertEquals(2, b.all("members", "qid", "2").size());

        // The top post opens vid 1, and the first ordinary post opens vid 3, which comes ahead of
        // the 2020 copies.
        assertEquals(1, tap(rows(a, R.id.rv_news).getChildAt(0)).getIntent().getIntExtra("vid", 0));
        CommundityDetailsActivity post = (CommundityDetailsActivity) tap(posts.getChildAt(0));
        assertEquals(3, post.getIntent().getIntExtra("vid", 0));
        assertTrue(Host.texts(post).contains("分享一道低糖菜谱"));
        assertTrue(tap(a.findViewById(R.id.ll_img)) instanceof ReleaseDynamicActivity);
    }

    @Test public void joiningACircleNeedsLogin() {
        // An empty uid means nobody is signed in: the join button opens LoginActivity, and circle
        // 4 keeps its single member row.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "");
        Activity a = fromGrid(2);
        assertEquals("妊娠糖友 成员:1 加入", text(a, R.id.tv_circle) + " " + text(a, R.id.tv_member) + " " + text(a, R.id.btn_join));
        assertTrue(tap(a.findViewById(R.id.btn_join)) instanceof LoginActivity);
        assertEquals(1, b.all("members", "qid", "4").size());
    }

    @Test public void moreCirclesByTypeJoinFromTheList() {
        Activity more = fromGrid(3);
        TabLayout tabs = more.findViewById(R.id.tab_title);
        assertEquals(3, tabs.getTabCount());
        assertEquals("饮食控糖 运动健身 病友交流", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertTrue(Host.texts(more).containsAll(Arrays.asList("社区", "新建", "控糖食谱", "成员2人", "退出")));
        // The third tab, 病友交流, lists two circles; joining the first updates its button in place,
        // and its detail page then shows two members.
        tabs.getTabAt(2).select();
        Host.run(1500);
        RecyclerView list = visibleList(more);
        View row = list.getChildAt(0);
        assertEquals("妊娠糖友 加入", ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.btn_is_join)).getText());
        assertEquals(2, list.getAdapter().getItemCount()); // 妊娠糖友, 胰岛素交流
        click(row.findViewById(R.id.btn_is_join));
        assertEquals("加入成功", toast());
        assertEquals("退出", ((TextView) list.getChildAt(0).findViewById(R.id.btn_is_join)).getText().toString());
        Activity circle = tap(list.getChildAt(0));
        assertEquals("妊娠糖友 成员:2 退出", text(circle, R.id.tv_circle) + " " + text(circle, R.id.tv_member) + " " + text(circle, R.id.btn_join));
    }

    /** The type list on the page now shown in the more-circles pager. */
    static RecyclerView visibleList(Activity more) {
        android.support.v4.view.ViewPager vp = more.findViewById(R.id.vp_commundity_type);
        // getView() is called on whatever getItem returns, so this relies on that being the
        // fragment already created for the current page.
        return ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.rv_type);
    }

    @Test public void myCirclesListAndLeave() {
        // Leaving the second of user 1's two circles removes its row and its member row at once;
        // the remaining row opens qid 2.
        Activity mine = tap(ProfileScreens.myTab().findViewById(R.id.ll_mycircle));
        assertTrue(Host.texts(mine).containsAll(Arrays.asList("我的圈子", "控糖食谱", "健走打卡")));
        RecyclerView list = rows(mine, R.id.rv_mycircle);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.getChildAt(1).findViewById(R.id.btn_is_join));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, b.all("members", "uid", "1").size());
        assertEquals(2, tap(list.getChildAt(0)).getIntent().getIntExtra("qid", 0));

        RecyclerView posts = PostTest.community().findViewById(R.id.rv_popularrecommend);
        // Another user's list shows 健走打卡 and 胰岛素交流 but not 控糖食谱, so it holds that user's circles
        // rather than user 1's.
        Activity page = tap(posts.getChildAt(1).findViewById(R.id.cri_focus_user_head)); // 控糖达人's page
        List<String> theirs = Host.texts(tap(page.findViewById(R.id.ll_circle)));
        assertTrue(theirs.toString(), theirs.containsAll(Arrays.asList("健走打卡", "胰岛素交流")) && !theirs.contains("控糖食谱"));
    }

    @Test public void createCircleThenItIsInMyCircles() throws Exception {
        // A 200 x 200 PNG in a temporary folder, set as ImagePicker.imageDirectory, gives the
        // picker an image to choose at list position 0.
        File dir = Files.createTempDirectory("logo").toFile();
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "logo.png"));
        ImagePicker.imageDirectory = dir;
        Activity more = fromGrid(3);
        CreateCircleActivity c = (CreateCircleActivity) tap(more.findViewById(R.id.tv_save));
        assertTrue(Host.texts(c).containsAll(Arrays.asList("创建圈子", "确定")));
        click(c.findViewById(R.id.tv_save));
        // Save checks in order: picture, then name, then content, then type, toasting the first
        // one missing; no circle is stored before all pass.
        assertEquals("请挑选择圈子照片", toast());

        Activity picker = tap(c.findViewById(R.id.iv_circle_img));
        ((ListView) PostTest.find(picker.getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the create screen by hand.
        shadowOf(c).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(c.findViewById(R.id.tv_save));
        assertEquals("请输入名称", toast()); // an empty name
        ((EditText) c.findViewById(R.id.tv_circle_name)).setText("糖友厨房");
        click(c.findViewById(R.id.tv_save));
        assertEquals("请输入内容", toast());
        ((EditText) c.findViewById(R.id.tv_circle_content)).setText("一起做低糖家常菜");
        click(c.findViewById(R.id.tv_save));
        assertEquals("请选择分类", toast());
        assertTrue(b.all("circles", "title", "糖友厨房").isEmpty());

        click(c.findViewById(R.id.rl_select_class));
        // Confirming the popup with nothing chosen toasts 请选择圈子分类; after the first of three types
        // is chosen, confirming closes it and fills the type label.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.ll_confirm));
        assertEquals("请选择圈子分类", toast());
        RecyclerView types = pop.getContentView().findViewById(R.id.rv_select);
        assertEquals(3, types.getAdapter().getItemCount());
        click(types.getChildAt(0));
        click(pop.getContentView().findViewById(R.id.ll_confirm));
        assertFalse(pop.isShowing());
        assertEquals("饮食控糖", text(c, R.id.tv_theme_class));
        click(c.findViewById(R.id.tv_save));
        // A successful save finishes the create screen and reloads the more-circles list with the
        // new circle, which also appears in My Circles with one member.
        assertEquals("创建成功", toast());
        assertTrue(c.isFinishing());
        assertTrue(Host.texts(more).contains("糖友厨房")); // the type's list reloaded

        Activity mine = tap(ProfileScreens.myTab().findViewById(R.id.ll_mycircle));
        assertTrue(Host.texts(mine).containsAll(Arrays.asList("糖友厨房", "一起做低糖家常菜", "成员1人")));
    }

    @Test public void reusedRowsShowTheirOwnPostOrCircle() {
        JsonObject plain = b.find("users", "uid", "3").deepCopy(); // a user without a head picture
        plain.addProperty("uid", "9");
        plain.addProperty("headpic", "");
        b.table("users").add(plain);
        // Posts 100–102 are newer copies of post 3 with its text and pictures; 103–107 are dated
        // 2020, belong to user 9 (no head picture) and have empty con and pics.
        for (int i = 0; i < 8; i++) { // circle 2: three newer posts with pictures, five older ones with no text or pictures
            JsonObject p = b.find("posts", "vid", "3").deepCopy();
            p.addProperty("vid", 100 + i);
            p.addProperty("addtime", (i < 3 ? "2025" : "2020") + "-01-1" + i + " 08:00");
            if (i >= 3) {
                p.addProperty("uid", "9");
                p.add("con", new JsonArray());
                p.add("pics", new JsonArray());
            }
            b.table("posts").add(p);
        }
        Activity more = fromGrid(3);
        RecyclerView posts = rows(tap(visibleList(more).getChildAt(0)), R.id.rv_dynamics); // 控糖食谱
        for (int i = 0; i < 20; i++) posts.scrollBy(0, 200); // rows scrolled away are bound again to the older posts
        Host.run(100);
        // After scrolling, each row on screen must give the same CommunityTest.row string,
        // whatever post that row held before.
        for (int i = 0; i < posts.getChildCount(); i++) assertEquals("分享一道低糖菜谱||false|true", CommunityTest.row(posts, i));

        // put returns the handler it replaced, which is kept and restored after the failing
        // reload.
        Function<Backend.Req, Object> types = b.routes.put("api/getTypes", q -> new MockResponse().setResponseCode(500));
        // A NewCricleBean on the default EventBus makes the more-circles screen reload; with
        // getTypes answering 500, the current list ends with no rows.
        EventBus.getDefault().post(new NewCricleBean("1")); // a reload that fails
        Host.run(500);
        RecyclerView list = visibleList(more);
        assertEquals(0, list.getChildCount());
        b.routes.put("api/getTypes", types);
        // Circle 2 moves to type 2 and a new logo-less circle 6 joins type 1, so the list's first
        // row must now be 低糖烘焙 with no drawable left from the circle it showed before.
        b.find("circles", "qid", "2").addProperty("tid", 2);
        JsonObject c = b.find("circles", "qid", "5").deepCopy(); // a circle of the first type, without a logo
        c.addProperty("qid", 6);
        c.addProperty("tid", 1);
        c.addProperty("title", "低糖烘焙");
        c.addProperty("logo", "");
        b.table("circles").add(c);
        EventBus.getDefault().post(new NewCricleBean("1"));
        Host.run(1500);
        View row = list.getChildAt(0);
        assertEquals("低糖烘焙", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.ri_type_img)).getDrawable());
    }
}
