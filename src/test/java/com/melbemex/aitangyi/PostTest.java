/*
 * Exercises the community post flows against a fake backend that each test starts, with uid 1
 * stored in shared preferences as the signed-in user. The flows are writing a post with picked
 * photos, a category and a location, then finding it in the circle, own-posts and search screens.
 * They also cover reading a post and commenting on, liking, collecting and sharing it, and being
 * sent to login when the uid is empty. Assertions check both the screen (toasts, view text,
 * finishing state) and the backend's tables and request log. PictureTest reuses the static helpers
 * click and toast.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.lzy.imagepicker.ImagePicker;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostTest {
    Backend b;

    @Before public void up() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    /**
     * imageDirectory is static and the photo test points it at a temp directory, so it is cleared
     * here or the picker in later tests would still list those files.
     */
    @After public void down() throws Exception { b.stop(); ImagePicker.imageDirectory = null; }

    /**
     * Each tap is followed by running the host for 1500, so replies and posted work started by the
     * tap can settle before the caller asserts.
     */
    static void click(Activity a, int id) { a.findViewById(id).performClick(); Host.run(1500); }

    /**
     * Only the most recent toast is returned, so each check must come right after the action that
     * should have shown it.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Opens the menu screen at position "1" with empty address and JSON extras; RobotChatTest's
     * navigation test shows position 1 is the community part.
     */
    static Activity community() {
        Activity menu = Host.launch(MenuActivity.class, new Intent().putExtra("menu_pos", "1").putExtra("address", "").putExtra("jsonValue", ""));
        Host.run(1500);
        return menu;
    }

    @Test public void writePostWithPhotosShowsInCircleOwnPostsAndSearch() throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        // Four blank 900x1200 PNGs give the picker one file more than the three-photo limit
        // checked below.
        for (int i = 0; i < 4; i++) ImageIO.write(new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "p" + i + ".png"));
        ImagePicker.imageDirectory = dir;
        click(community(), R.id.ll_edit);
        Activity rel = Host.next();
        assertTrue(rel instanceof ReleaseDynamicActivity);
        // Saving is refused at each missing field in turn, in the order photos, title, content and
        // then category, as the toasts below show.
        click(rel, R.id.tv_save);
        assertEquals("请选择要上传的图片", toast());

        click(rel, R.id.iv_add_photo);
        Activity grid = Host.next();
        ListView files = find(grid.getWindow().getDecorView(), ListView.class);
        // All four rows are clicked; the fourth is refused with the limit toast, so the done
        // button reads 3/3.
        for (int i = 0; i < 4; i++) files.performItemClick(null, i, i);
        assertEquals("最多选择3张图片", toast());
        find(grid.getWindow().getDecorView(), TextView.class, "完成(3/3)").performClick();
        // The grid's result code and intent are handed to the release screen here, because the
        // calling screen only sees that result once this call delivers it.
        shadowOf(rel).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        ViewGroup photos = rel.findViewById(R.id.lv_photo);
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(0).performClick(); // a tap removes a photo
        assertEquals(2, photos.getChildCount());

        click(rel, R.id.tv_save);
        assertEquals("请输入标题", toast());
        ((EditText) rel.findViewById(R.id.et_title)).setText("凉拌黄瓜");
        click(rel, R.id.tv_save);
        assertEquals("请输入内容", toast());
        ((EditText) rel.findViewById(R.id.et_content)).setText("黄瓜拍碎，加醋和蒜。");
        click(rel, R.id.tv_save);
        assertEquals("请选择分类", toast());

        click(rel, R.id.rl_select_class);
        Activity select = Host.next();
        Host.run(1500);
        ((RecyclerView) select.findViewById(R.id.rv_select_circle)).getChildAt(0).findViewById(R.id.btn_is_join).performClick();
        shadowOf(rel).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("控糖食谱", ((TextView) rel.findViewById(R.id.tv_theme_class)).getText().toString());
        ((ReleaseDynamicActivity) rel).myListener.onReceiveLocation(new BDLocation()); // the lookup found no place
        click(rel, R.id.tv_save);
        assertEquals("发布成功", toast());
        assertTrue(rel.isFinishing());
        // get() throws if the app never sent api/addInfo, which fails the test.
        Backend.Req sent = b.log.stream().filter(q -> q.route.equals("api/addInfo")).findFirst().get();
        // Two files are sent because one of the three photos was tapped away. qid 2 is the
        // category from the first selection row. The empty address comes from the empty location,
        // while the user's stored address is left as it was.
        assertEquals(2, sent.files.size());
        assertEquals("2", sent.get("qid"));
        assertEquals("", sent.get("address"));
        assertEquals("北京市海淀区", b.find("users", "uid", "1").get("address").getAsString()); // the saved address stays

        // These screens are launched only after the post exists, so each must list the new title;
        // the search one runs its query on the tap of btn_search_cancel.
        Activity circle = Host.launch(CircleDetailsActivity.class, new Intent().putExtra("qid", 2));
        Activity mine = Host.launch(MyReleaseActivity.class, new Intent());
        Activity search = Host.launch(DynamicSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_keywords)).setText("黄瓜");
        click(search, R.id.btn_search_cancel);
        // Concatenating with an empty string turns the activity into the failure message, naming
        // the screen that lacks the title.
        for (Activity a : new Activity[] {circle, mine, search}) assertTrue(a + "", Host.texts(a).contains("凉拌黄瓜"));
    }

    @Test public void readPostCommentLikeCollectShare() {
        Activity a = Host.launch(CommundityDetailsActivity.class, new Intent().putExtra("vid", 3));
        Host.run(1500);
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("分享一道低糖菜谱", "糖友小明", "看起来很好吃，收藏了")));

        click(a, R.id.tv_release_comment); // an empty comment
        assertEquals("请输入评论内容", toast());
        ((EditText) a.findViewById(R.id.et_comment)).setText("周末试试");
        click(a, R.id.tv_release_comment);
        // The extra wait lets the comment list update, so the new comment shows as the first row.
        Host.run(500);
        TextView first = ((RecyclerView) a.findViewById(R.id.rv_allcomment)).getChildAt(0).findViewById(R.id.tv_comment_content);
        assertEquals("周末试试", first.getText().toString());
        assertEquals(1, b.all("comments", "content", "周末试试").size());

        click(a, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        click(a, R.id.ll_zan); // like twice
        assertEquals("您已经赞过了", toast());
        // Exactly one like row by user 1 for post 3 exists after the second tap, so the repeat was
        // not stored.
        assertEquals(1, b.all("likes", "uid", "1").stream().filter(r -> r.get("vid").getAsInt() == 3).count());

        TextView count = a.findViewById(R.id.tv_like_count);
        assertEquals("1", count.getText().toString());
        click(a, R.id.ll_like);
        assertEquals("收藏成功", toast());
        // tv_like_count follows collecting: it goes from 1 to 2 on collect and back to 1 on
        // uncollect. Post 3 then has one favorites row, matching that count.
        assertEquals("2", count.getText().toString());
        click(a, R.id.ll_like);
        assertEquals("取消收藏成功", toast());
        assertEquals("1", count.getText().toString());
        assertEquals(1, b.all("favorites", "vid", "3").size());

        click(a, R.id.ll_img);
        // The share action shows an AlertDialog list, and its first item is checked by its label.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals("微信朋友圈", board.getListView().getAdapter().getItem(0));
    }

    @Test public void actionsOnAPostNeedLogin() {
        // An empty uid counts as signed out, so each of the three actions must start LoginActivity
        // instead of acting.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "");
        Activity a = Host.launch(CommundityDetailsActivity.class, new Intent().putExtra("vid", 3));
        Host.run(1500);
        ((EditText) a.findViewById(R.id.et_comment)).setText("好");
        for (int id : new int[] {R.id.ll_zan, R.id.ll_like, R.id.tv_release_comment}) {
            click(a, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // Post 3 still has a single like row and no comment with the typed text was stored, so
        // none of the signed-out taps reached the backend.
        assertTrue(b.all("likes", "vid", "3").size() == 1 && b.all("comments", "content", "好").isEmpty());
    }

    @SuppressWarnings("unchecked")
    static <T extends android.view.View> T find(android.view.View v, Class<T> type, String... text) {
        if (type.isInstance(v) && (text.length == 0 || ((TextView) v).getText().toString().equals(text[0]))) return (T) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }
}
