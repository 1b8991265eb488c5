/*
 * Tests the knowledge list on the doctor tab: paging by drag gestures, a failed page, the end of
 * the list, a pull-down refresh and the post page a row opens. openDoctorTab signs in user 1,
 * starts the main screen and taps its doctor tab, and DoctorTest reuses it. drag builds a raw
 * touch sequence so the refresh layout sees a real pull. A b.routes handler is swapped to make one
 * page request fail.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.WebViewUtilActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Function;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KnowledgeTest {
    Backend b;

    @Before public void up() throws Exception { b = new Backend().start(); }
    @After public void down() throws Exception { b.stop(); }

    /** The "doctor" tab of the main screen: the screen the knowledge list (and the doctors list) is on. */
    static Activity openDoctorTab() {
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
        // The doctor tab button starts another screen, which Host.next hands back; the 3 s let
        // both lists load.
        MainActivity main = Host.launch(MainActivity.class, null);
        main.findViewById(R.id.rb_doctor).performClick();
        Activity menu = Host.next();
        Host.run(3000);
        return menu;
    }

    /** A finger drag of dy pixels over the view (positive: pull down, negative: pull up). */
    static void drag(View v, float dy) {
        // Runs pending work first so the view has been laid out and getWidth and getHeight return
        // real sizes.
        Host.run(100);
        long t = SystemClock.uptimeMillis();
        // A pull down starts 10 px below the top edge and a pull up 10 px above the bottom, so the
        // finger stays inside the view.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart, each covering a fifth of dy; with dy of -300 the finger ends 300
        // px above where it started.
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Leaves time for the refresh or load-more request and its answer.
        Host.run(2500);
    }

    static String title(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tv_ik_title)).getText().toString();
    }

    @Test
    public void knowledgeListPagesAndOpensThePostPage() throws Exception {
        Activity menu = openDoctorTab();
        RecyclerView rv = menu.findViewById(R.id.rv_knowledge);
        View trl = menu.findViewById(R.id.trl_knowledge_refresh);
        // Page one holds four items.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("什么是糖尿病", title(rv, 0));

        // Map.put returns the real handler, kept in list so it can be restored.
        Function<Backend.Req, Object> list = b.routes.put("v1/posts/list/", q -> new MockResponse().setResponseCode(500));
        rv.scrollToPosition(3);
        drag(trl, -300); // page 2 fails once; the next load-more asks for it again
        assertEquals(4, rv.getAdapter().getItemCount());
        b.routes.put("v1/posts/list/", list);
        rv.scrollToPosition(3);
        drag(trl, -300);
        // Six after the retried page 2, so page 2 held two items.
        assertEquals(6, rv.getAdapter().getItemCount());
        rv.scrollToPosition(5);
        drag(trl, -300);
        // The next page is empty, which gives the no-more-data toast and leaves the count
        // unchanged.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        drag(trl, 300);
        // Pulling down reloads page one only, so the page 2 items are dropped.
        assertEquals(4, rv.getAdapter().getItemCount());

        rv.getChildAt(0).findViewById(R.id.ll_ik_layout).performClick();
        Activity page = Host.next();
        assertTrue(page instanceof WebViewUtilActivity);
        assertEquals("知识天地", ((TextView) page.findViewById(R.id.act_web_title)).getText().toString());
        assertEquals("什么是糖尿病", page.getIntent().getStringExtra("title"));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_actutil)).getLastLoadedUrl();
        assertEquals("https://www.clinic-robot.example/doctor/admin.php/know/postinfo?id=1", url);
        // Opens the loaded address and reads the whole body, since the \A delimiter matches only
        // at the start, then checks it carries the post title as its h3.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h3>什么是糖尿病</h3>"));
        }
    }
}
