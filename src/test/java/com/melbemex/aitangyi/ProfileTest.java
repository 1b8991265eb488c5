/*
 * Checks the my-tab screens against the fake backend from ProfileScreens, with user 1 signed in
 * and a fixed 360x640dp xhdpi configuration. The screens covered are the tab's counts and entry
 * targets, sharing, feedback, about, editing the nickname and phone with a code, collections,
 * comments and own posts. Most tests walk between screens with open, which taps a view and returns
 * the activity it started, and back, which hands a finished child's result to its parent.
 * Assertions compare screen text with the backend's tables and request log. Two tests control
 * reply timing by swapping backend routes or by waiting on the HTTP dispatcher.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest extends ProfileScreens {

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() {
        MenuActivity my = myTab();
        assertEquals("糖友小明", text(my, R.id.tv_my_nickname));
        assertEquals("北京市海淀区", text(my, R.id.tv_address));
        assertEquals("2", text(my, R.id.tv_attention_count));
        assertEquals("2", text(my, R.id.tv_fans_count));
        assertEquals("2", text(my, R.id.tv_circle_count));
        // Each pair is a tapped view id and the activity class it must start; ll_mycircle and
        // my_circle both lead to MyCircleActivity.
        Object[][] entries = {{R.id.ll_myinformation, PersonInformationActivity.class}, {R.id.ll_myfocus, MyFocusActivity.class},
                {R.id.ll_myfans, MyFansActivity.class}, {R.id.ll_mycircle, MyCircleActivity.class}, {R.id.rl_myfile, MyFileActivity.class},
                {R.id.rl_mycomment, MyCommentActivity.class}, {R.id.my_circle, MyCircleActivity.class},
                {R.id.rl_mycollection, MyCollectionActivity.class}, {R.id.rl_myrelease, MyReleaseActivity.class},
                {R.id.rl_aboutus, AboutUsActivity.class}, {R.id.rl_feedback, FeedBackActivity.class}};
        for (Object[] e : entries) {
            my.findViewById((Integer) e[0]).performClick();
            // getNextStartedActivity takes intents off a queue, so each tap is matched with
            // exactly the intent it started, and none of the screens is actually launched.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }
        // These two entries start nothing and only show the same not-yet-available toast.
        for (int id : new int[] {R.id.rl_myorder, R.id.rl_my_sugar}) {
            my.findViewById(id).performClick();
            assertEquals("暂未开放该功能", toast());
        }
    }

    @Test
    public void shareTheAppOpensTheShareBoardAndStaysOnTheTab() {
        MenuActivity my = myTab();
        my.findViewById(R.id.rl_sharesoft).performClick(); // the Umeng board is a plain stand-in: it shows nothing
        Host.run(500);
        // A null here means the share tap queued no activity start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(my.isFinishing());
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsRefused() {
        FeedBackActivity fb = open(myTab(), R.id.rl_feedback, FeedBackActivity.class);
        click(fb, R.id.btn_commit);
        assertEquals("请输入您的建议", toast());
        // The refused empty submit must leave the feedback table empty.
        assertEquals(0, b.table("feedback").size());
        ((EditText) fb.findViewById(R.id.et_feedback)).setText("希望增加饮食记录");
        // The counter is characters typed over the 200 limit: the eight-character text gives
        // 8/200, before any submit.
        assertEquals("8/200", text(fb, R.id.tv_feedback_count));
        click(fb, R.id.btn_commit);
        assertEquals("感谢您的反馈", toast());
        assertTrue(fb.isFinishing());
        assertEquals("希望增加饮食记录", b.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
        // The last logged request, the submit, must have arrived with tls set.
        assertTrue(b.log.get(b.log.size() - 1).tls);
    }

    @Test
    public void aboutShowsTheAboutText() {
        AboutUsActivity about = open(myTab(), R.id.rl_aboutus, AboutUsActivity.class);
        assertTrue(texts(about).toString(), texts(about).contains("关于我们"));
        // The about text is checked by a line it contains, not by equality.
        assertTrue(text(about, R.id.tv_about_us).contains("客服电话：400-000-0000"));
    }

    @Test
    public void personInformationShowsTheUserAndEditsNicknameAndPhone() {
        MenuActivity my = myTab();
        PersonInformationActivity person = open(my, R.id.ll_myinformation, PersonInformationActivity.class);
        assertEquals("糖友小明", text(person, R.id.tv_username));
        assertEquals("13800000001", text(person, R.id.tv_phone));

        EditUsernameActivity name = open(person, R.id.tl_nickname, EditUsernameActivity.class);
        click(name, R.id.tv_save);
        assertEquals("请输入您的网络称呼", toast());
        ((EditText) name.findViewById(R.id.et_username)).setText(" 小明同学 ");
        click(name, R.id.tv_save);
        back(person, name);
        assertEquals("小明同学", text(person, R.id.tv_username));
        // The still-open tab shows the new nickname too, without being relaunched.
        assertEquals("小明同学", text(my, R.id.tv_my_nickname));
        assertEquals("小明同学", user("1").get("nickname").getAsString());

        ReplacePhoneActivity phone = open(person, R.id.rl_phone, ReplacePhoneActivity.class);
        click(phone, R.id.tv_sendcode);
        assertEquals("请输入手机号码", toast());
        ((EditText) phone.findViewById(R.id.et_phpne)).setText("13900000009");
        click(phone, R.id.tv_sendcode);
        // Once a code is sent, the button label changes to a countdown.
        assertTrue(text(phone, R.id.tv_sendcode).startsWith("重新获取("));
        click(phone, R.id.btn_replace);
        assertEquals("请输入验证码", toast());
        // The code is read from the backend's codes table. The first code typed is whichever of
        // 0000 and 1111 differs from it, so that attempt is always wrong.
        String code = b.find("codes", "mobile", "13900000009").get("code").getAsString();
        ((EditText) phone.findViewById(R.id.et_code)).setText(code.equals("0000") ? "1111" : "0000");
        click(phone, R.id.btn_replace);
        assertFalse(phone.isFinishing()); // a wrong code changes nothing
        assertEquals("13800000001", user("1").get("mobile").getAsString());
        ((EditText) phone.findViewById(R.id.et_code)).setText(code);
        click(phone, R.id.btn_replace);
        back(person, phone);
        assertEquals("13900000009", text(person, R.id.tv_phone));
        assertEquals("13900000009", user("1").get("mobile").getAsString());
        // Each logged editUser request, for both the nickname and the phone change, must carry
        // tls.
        assertTrue(b.log.stream().filter(q -> q.route.equals("api/editUser")).allMatch(q -> q.tls));
    }

    @Test
    public void myCollectionOpensAPostAndUncollects() {
        MyCollectionActivity fav = open(myTab(), R.id.rl_mycollection, MyCollectionActivity.class);
        assertTrue(texts(fav).containsAll(java.util.Arrays.asList("每天一万步打卡", "早餐吃什么不升糖")));
        RecyclerView rv = (RecyclerView) fav.findViewById(R.id.rv_mycollection);
        CommundityDetailsActivity post = open(fav, rv.getChildAt(0), CommundityDetailsActivity.class);
        // The first collection row opens the post with vid 2.
        assertEquals(2, post.getIntent().getIntExtra("vid", 0));
        rv.getChildAt(0).findViewById(R.id.tv_my_collection_delete).performClick();
        Host.run(1000);
        assertFalse(texts(fav).contains("每天一万步打卡"));
        assertTrue(texts(fav).contains("早餐吃什么不升糖"));
        // Uncollecting drops the row from the list and leaves user 1 with one favorites row in the
        // backend.
        assertEquals(1, b.all("favorites", "uid", "1").size());
    }

    @Test
    public void myCommentsListTheUsersComments() {
        MyCommentActivity mine = open(myTab(), R.id.rl_mycomment, MyCommentActivity.class);
        assertTrue(texts(mine).containsAll(java.util.Arrays.asList("我的评论", "一起加油", "燕麦粥加鸡蛋我也常吃")));
        assertFalse(texts(mine).contains("看起来很好吃，收藏了")); // another user's comment
    }

    @Test
    public void myPostsOpenAndDelete() {
        MyReleaseActivity posts = open(myTab(), R.id.rl_myrelease, MyReleaseActivity.class);
        assertTrue(texts(posts).contains("分享一道低糖菜谱"));
        // This title is in the collection list but is not one of user 1's posts, so it must not
        // show here.
        assertFalse(texts(posts).contains("早餐吃什么不升糖"));
        RecyclerView rv = (RecyclerView) posts.findViewById(R.id.rv_myrelease);
        CommundityDetailsActivity post = open(posts, rv.getChildAt(0), CommundityDetailsActivity.class);
        assertEquals(3, post.getIntent().getIntExtra("vid", 0));
        rv.getChildAt(0).findViewById(R.id.tv_my_collection_delete).performClick();
        Host.run(1000);
        assertFalse(texts(posts).contains("分享一道低糖菜谱"));
        // The delete removes post 3 from the backend table, not only from the list.
        assertNull(b.find("posts", "vid", "3"));
    }

    @Test
    public void myCommentsStayOpenOnRepliesWithoutAList() {
        // Before the screen opens, the comments route is replaced so the first load gets a status
        // reply with 0 and a message instead of a list.
        b.routes.put("api/myInfoToComments", q -> Backend.status(0, "请先登录"));
        MyCommentActivity mine = open(myTab(), R.id.rl_mycomment, MyCommentActivity.class);
        // The route then returns an HTML error page, and myComment is called directly to reload
        // against it; the screen must keep its title and stay open.
        b.routes.put("api/myInfoToComments", q -> "<html><body>502 Bad Gateway</body></html>");
        mine.myComment();
        Host.run(1000);
        assertTrue(texts(mine).contains("我的评论"));
        assertFalse(mine.isFinishing());
    }

    @Test
    public void profileLoadsLogNoPersonalDataAndTheMyScreenUnregistersWhenClosed() {
        // Opening MyFileActivity runs its profile load, so its log lines are part of what is
        // checked below.
        open(myTab(), R.id.rl_myfile, MyFileActivity.class);
        // MyActivity is built through a controller so it can be driven through pause, stop and
        // destroy.
        ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class, new Intent()).setup();
        Host.run(1000);
        assertEquals("糖友小明", text(c.get(), R.id.tv_my_nickname));
        // No log line may contain user 1's uid pair or phone number.
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) assertFalse(l.msg, l.msg.contains("uid=1") || l.msg.contains("13800000001"));
        c.pause().stop().destroy();
        // After destroy the activity must no longer be a subscriber of the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    @Test
    public void deletingTwoPostsBeforeTheRepliesRemovesThoseTwo() throws Exception {
        for (int i = 1; i <= 2; i++) { // two older posts of user 1
            // Copies of post 3 with vids 101 and 102, new titles and older addtime values give the
            // list more rows than the two that get deleted.
            com.google.gson.JsonObject p = b.find("posts", "vid", "3").deepCopy();
            p.addProperty("vid", 100 + i);
            p.addProperty("title", "旧帖" + i);
            p.addProperty("addtime", "2020-01-0" + i + " 08:00");
            b.table("posts").add(p);
        }
        MyReleaseActivity posts = open(myTab(), R.id.rl_myrelease, MyReleaseActivity.class);
        RecyclerView rv = (RecyclerView) posts.findViewById(R.id.rv_myrelease);
        // The OkGo client's dispatcher counts in-flight calls. Waiting for zero after each tap
        // lets each delete's call finish before the next row is tapped, while the list still has
        // its original rows.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int row = 0; row < 2; row++) { // both replies wait, in order, until the screen runs on
            rv.getChildAt(row).findViewById(R.id.tv_my_collection_delete).performClick();
            while (calls.runningCallsCount() > 0) Thread.sleep(5);
        }
        Host.run(1000);
        // Rows 0 and 1 were post 3 and the second copy, so the list is newest first. The first
        // copy, in row 2, must remain, which shows each reply removed the row it was sent for and
        // not an index shifted by the earlier removal.
        assertFalse(texts(posts).contains("分享一道低糖菜谱"));
        assertFalse(texts(posts).contains("旧帖2"));
        assertTrue(texts(posts).contains("旧帖1"));
    }
}
