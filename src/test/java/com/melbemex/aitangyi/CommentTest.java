/*
 * Drives the post screen and the reply screen under Robolectric against a Backend that is started
 * before each test and stopped after it, so every test begins with the seeded tables and an empty
 * request log. Tests act as a signed-in user by writing a uid into shared preferences, then launch
 * screens through Host and let app time pass with Host.run so network answers can land. Checks
 * read the screen texts and the Backend's tables and log. The first test keeps the post screen
 * open while it works in the reply screen that post started, then goes back to post for top-level
 * comments.
 */
package com.melbemex.aitangyi;

import static com.melbemex.aitangyi.PostTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * A new instance per test; tests edit its tables directly to shape what the app receives.
     */
    Backend b;

    @Before public void up() throws Exception { b = new Backend().start(); }

    @After public void down() throws Exception { b.stop(); }

    @Test public void commentDetailsShowRepliesTakeAReplyAndLoadMore() {
        // Acts as user 2 for everything this test posts.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "2");
        Activity post = Host.launch(CommundityDetailsActivity.class, new Intent().putExtra("vid", 1));
        Host.run(1500);
        ((RecyclerView) post.findViewById(R.id.rv_allcomment)).getChildAt(0).performClick();
        // The click on the first comment row of post 1 started the reply screen, which Host.next
        // hands back.
        Activity a = Host.next();
        Host.run(1500);
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("燕麦粥加鸡蛋我也常吃", "控糖达人", "同意，再加点蔬菜更好")));

        ((EditText) a.findViewById(R.id.et_comment)).setText("谢谢大家");
        // Releasing from the reply screen adds a reply to the open comment rather than a new
        // comment on the post.
        click(a, R.id.tv_release_comment);
        ListView replies = a.findViewById(R.id.lv_comment);
        // Two rows: the seeded reply plus the new one, and the next line checks that the new one
        // is listed first.
        assertEquals(2, replies.getAdapter().getCount());
        assertTrue(Host.texts(a).indexOf("谢谢大家") < Host.texts(a).indexOf("同意，再加点蔬菜更好"));
        // 101 is the comment whose reply screen is open, so the stored reply carries it as parent.
        assertEquals(101, b.find("comments", "content", "谢谢大家").get("parent").getAsInt());

        ((TwinklingRefreshLayout) a.findViewById(R.id.trl_refresh_comment_details)).startLoadMore();
        Host.run(1500);
        // Two getComments calls: page one when the screen opened and page 2 from the load more.
        assertEquals(2, b.log.stream().filter(q -> q.route.equals("api/getComments")).count());
        assertEquals(2, replies.getAdapter().getCount()); // page 2: no more replies

        b.find("users", "uid", "2").addProperty("headpic", ""); // the new comments come without an avatar
        // Each comment released on the post screen is stored with parent 0 and shows as row 0.
        // Because user 2's headpic was blanked, that row's avatar must be the default drawable and
        // not a face left over from the recycled row.
        for (String text : new String[] {"新评论", "再一条"}) { // back on the post, still open: comments, not replies
            ((EditText) post.findViewById(R.id.et_comment)).setText(text);
            click(post, R.id.tv_release_comment);
            assertEquals(0, b.find("comments", "content", text).get("parent").getAsInt());
            ImageView head = ((RecyclerView) post.findViewById(R.id.rv_allcomment)).getChildAt(0).findViewById(R.id.civ_comment_head);
            assertEquals(R.drawable.my_default, shadowOf(head.getDrawable()).getCreatedFromResId()); // not the row's last face
        }
        // A fresh launch shows comment 101's reply count, now two, and lists the two new comments
        // with the newer one first.
        Activity again = Host.launch(CommundityDetailsActivity.class, new Intent().putExtra("vid", 1));
        Host.run(1500);
        List<String> texts = Host.texts(again);
        assertTrue(texts.contains("查看2条回复"));
        assertTrue(texts.indexOf("再一条") >= 0 && texts.indexOf("再一条") < texts.indexOf("新评论")); // newest first
    }

    @Test public void repliesLoadPageByPage() {
        // Each copy keeps reply 102's other fields and gets only a new cid and text, so all ten
        // land under the same comment as 102.
        for (int i = 0; i < 10; i++) { // 11 replies to comment 101: a page of 10, then the seed's reply
            JsonObject r = b.find("comments", "cid", "102").deepCopy();
            r.addProperty("cid", 200 + i);
            r.addProperty("content", "回复" + i);
            b.table("comments").add(r);
        }
        Activity a = Host.launch(CommentDetailsActivity.class, new Intent().putExtra("cid", 101));
        Host.run(1500);
        ListView replies = a.findViewById(R.id.lv_comment);
        // Only 10 of the 11 replies appear before load more.
        assertEquals(10, replies.getAdapter().getCount());
        ((TwinklingRefreshLayout) a.findViewById(R.id.trl_refresh_comment_details)).startLoadMore();
        Host.run(1500);
        assertEquals(11, replies.getAdapter().getCount());
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("回复0", "回复9", "同意，再加点蔬菜更好")));
    }

    @Test public void myNewsListsCommentsOnMyPosts() {
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "2");
        // The message entry on the community tab opens the news list for user 2.
        click(PostTest.community(), R.id.ll_message);
        Activity a = Host.next();
        assertTrue(a instanceof MyNewsActivity);
        Host.run(1500);
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("燕麦粥加鸡蛋我也常吃", "同意，再加点蔬菜更好")));
        assertFalse(Host.texts(a).contains("看起来很好吃，收藏了")); // the user's own comment
        ListView list = a.findViewById(R.id.lv_mynews);
        // Tapping row 0 starts the post it belongs to, which gets post 1 in its vid extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, Host.next().getIntent().getIntExtra("vid", 0));
    }
}
