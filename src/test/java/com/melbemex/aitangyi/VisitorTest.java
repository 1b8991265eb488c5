/*
 * Exercises another user's page and the fans and focus lists that lead to it, using the helpers
 * and Backend inherited from ProfileScreens on a fixed screen configuration. One test follows
 * links from user 3's page, and two tests change follows and check the stored follows rows.
 * Another test pages through posts and fans, and the last rebinds adapter rows to check that a
 * recycled row drops the previous row's picture and text.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.adapter.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.bean.*;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisitorTest extends ProfileScreens {

    /** Taps "查看" on the list row of the named user and follows to their page. */
    static VisitorCenterActivity see(android.app.Activity list, int rv, String name) {
        // Only rows laid out as children are searched, not every adapter item, so a user below the
        // laid-out rows is not found, and the error then lists the screen's texts.
        RecyclerView r = (RecyclerView) list.findViewById(rv);
        for (int i = 0; i < r.getChildCount(); i++)
            if (((TextView) r.getChildAt(i).findViewById(R.id.tv_fans_name)).getText().toString().equals(name))
                return open(list, r.getChildAt(i).findViewById(R.id.btn_see), VisitorCenterActivity.class);
        throw new AssertionError(name + " not in " + texts(list));
    }

    @Test
    public void anotherUsersPageShowsThemTheirPostsFansAndFocus() {
        MyFansActivity fans = open(myTab(), R.id.ll_myfans, MyFansActivity.class);
        assertTrue(texts(fans).containsAll(Arrays.asList("我的粉丝", "控糖达人", "甜心妈妈")));
        VisitorCenterActivity page = see(fans, R.id.rv_myfans, "控糖达人");
        // The page gets the user id as a string extra, here user 3.
        assertEquals("3", page.getIntent().getStringExtra("uid"));
        List<String> t = texts(page);
        // The list itself is the failure message, so a missing text shows what the page did hold.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("控糖达人", "1型糖尿病", "取消", "每天一万步打卡", "胰岛素注射部位轮换")));
        // The focus, fans and circle counts are joined with spaces so that one assertion checks
        // all three: 1, 1 and 2.
        assertEquals("1 1 2", text(page, R.id.tv_attention_count) + " " + text(page, R.id.tv_fans_count) + " " + text(page, R.id.tv_circle_count));
        assertFalse(t.contains("分享一道低糖菜谱")); // not their post

        RecyclerView posts = (RecyclerView) page.findViewById(R.id.rv_visitor_dynamics);
        // The first post row opens the post detail with vid 2 as an int extra.
        assertEquals(2, open(page, posts.getChildAt(0), CommundityDetailsActivity.class).getIntent().getIntExtra("vid", 0));
        MyFansActivity theirFans = open(page, R.id.ll_fans, MyFansActivity.class);
        assertTrue(texts(theirFans).contains("糖友小明"));
        assertFalse(texts(theirFans).contains("甜心妈妈")); // user 1's fan, not user 3's
        MyFocusActivity theirFocus = open(page, R.id.ll_focus, MyFocusActivity.class);
        assertTrue(texts(theirFocus).contains("糖友小明"));
        // The circle list learns whose circles to show through the userid extra.
        assertEquals("3", open(page, R.id.ll_circle, MyCircleActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void myFocusListsTheFollowedAndUnfollowsFromTheirPage() {
        MyFocusActivity focus = open(myTab(), R.id.ll_myfocus, MyFocusActivity.class);
        assertTrue(texts(focus).containsAll(Arrays.asList("我的关注", "控糖达人", "甜心妈妈")));
        VisitorCenterActivity page = see(focus, R.id.rv_myfocus, "甜心妈妈");
        click(page, R.id.btn_is_focus);
        assertEquals("已取消关注", toast());
        // Back finishes only the visitor page, so the focus list beneath it is the one checked
        // next.
        click(page, R.id.ll_back);
        assertTrue(page.isFinishing());
        ((TwinklingRefreshLayout) focus.findViewById(R.id.trl_myfocus)).startRefresh();
        Host.run(1500);
        assertTrue(texts(focus).contains("控糖达人"));
        assertFalse(texts(focus).contains("甜心妈妈"));
    }

    @Test
    public void followThenUnfollow() {
        // Signs in as user 2, and the next check shows user 2 does not follow user 3 at the start.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "2");
        VisitorCenterActivity page = Host.launch(VisitorCenterActivity.class, new Intent().putExtra("uid", "3"));
        Host.run(1500);
        assertEquals("关注", text(page, R.id.btn_is_focus));
        click(page, R.id.btn_is_focus);
        assertEquals("关注成功", toast());
        assertEquals("取消", text(page, R.id.btn_is_focus));
        // Follows rows with cid 3 are the followers of user 3: exactly one of them must be user 2
        // after following, and none after unfollowing.
        assertEquals(1, b.all("follows", "cid", "3").stream().filter(f -> f.get("uid").getAsString().equals("2")).count());
        click(page, R.id.btn_is_focus);
        assertEquals("已取消关注", toast());
        assertEquals("关注", text(page, R.id.btn_is_focus));
        assertEquals(0, b.all("follows", "cid", "3").stream().filter(f -> f.get("uid").getAsString().equals("2")).count());

        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", ""); // signed out: sign in first
        open(page, R.id.btn_is_focus, LoginActivity.class);
    }

    @Test
    public void pullingUpLoadsMorePostsAndAPageWithNoFansKeepsTheFans() {
        for (int i = 0; i < 10; i++) { // older posts of user 3, for a second page
            // Copies the seed post with vid 2 so its fields carry over while the seed row stays as
            // it was.
            JsonObject p = b.find("posts", "vid", "2").deepCopy();
            p.addProperty("vid", 100 + i);
            p.addProperty("addtime", "2020-01-" + (10 + i) + " 08:00");
            b.table("posts").add(p);
        }
        VisitorCenterActivity page = Host.launch(VisitorCenterActivity.class, new Intent().putExtra("uid", "3"));
        Host.run(1500);
        RecyclerView posts = (RecyclerView) page.findViewById(R.id.rv_visitor_dynamics);
        // User 3 now has 12 posts: the first page shows 10, and the load-more adds the other 2.
        assertEquals(10, posts.getAdapter().getItemCount());
        ((TwinklingRefreshLayout) page.findViewById(R.id.trl_refresh_visitor)).startLoadMore();
        Host.run(1500);
        assertEquals(12, posts.getAdapter().getItemCount());

        MyFansActivity fans = Host.launch(MyFansActivity.class, new Intent());
        Host.run(1500);
        // Backend.status gives {"status":1,"info":""}, and loading more with that answer must
        // leave the rows already shown.
        b.routes.put("api/getMyFun", q -> Backend.status(1, "")); // a page past the last, without a fans list
        ((TwinklingRefreshLayout) fans.findViewById(R.id.trl_myfans)).startLoadMore();
        Host.run(1500);
        assertTrue(texts(fans).containsAll(Arrays.asList("控糖达人", "甜心妈妈")));
    }

    /** Binds row 0 into a new holder and lets its picture load, then binds row 1 into it, as a recycled row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View rebind(RecyclerView.Adapter ad, int picture) {
        // createViewHolder needs a parent ViewGroup, so a bare FrameLayout serves, and view type 0
        // is passed for every adapter.
        RecyclerView.ViewHolder h = ad.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ad.bindViewHolder(h, 0);
        Host.run(1500);
        // Proves that row 0's picture was really set, so a null picture after rebinding row 1
        // shows the adapter cleared it.
        assertNotNull(((ImageView) h.itemView.findViewById(picture)).getDrawable());
        ad.bindViewHolder(h, 1);
        Host.run(1500);
        return h.itemView;
    }

    @Test
    public void aRecycledRowKeepsNoPictureOrTextOfTheRowBefore() {
        android.app.Activity a = Host.launch(MyFansActivity.class, new Intent());
        Gson g = new Gson();
        // Gson's fromJson reads leniently, so the unquoted names and single-quoted strings in
        // these arrays parse.
        String pic = "'http://img.health-app.example/uploads/head2.png'";
        View fan = rebind(new FansAdapter(Arrays.asList(g.fromJson("[{headpic:" + pic + "},{headpic:''}]", FansBean.FunsBean[].class)), a), R.id.civ_fanshead);
        // Row 1 has an empty headpic, so the recycled head view must hold no drawable.
        assertNull(((ImageView) fan.findViewById(R.id.civ_fanshead)).getDrawable());
        View circle = rebind(new MyCricleAdapter(Arrays.asList(g.fromJson("[{logo:" + pic + "},{}]", MyCircleBean.QuanBean[].class)), a), R.id.ri_type_img);
        assertNull(((ImageView) circle.findViewById(R.id.ri_type_img)).getDrawable());
        View post = rebind(new VisitorAdapter(Arrays.asList(g.fromJson("[{headpic:" + pic + ",con:['走了一万步'],pics:[]},{headpic:'',con:[],pics:[]}]",
                UserInformationBean.UserBean.InfolistBean[].class)), a), R.id.cri_focus_user_head);
        // Row 1's empty con list must leave the content text empty, and its empty headpic must
        // show the my_default placeholder, checked by the resource the drawable was made from.
        assertEquals("", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(R.drawable.my_default, org.robolectric.Shadows.shadowOf(((ImageView) post.findViewById(R.id.cri_focus_user_head)).getDrawable()).getCreatedFromResId());
    }
}
