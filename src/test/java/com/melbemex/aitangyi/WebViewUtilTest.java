/*
 * Opens WebViewUtilActivity with url and webtitle extras and checks two things. A tapped link
 * loads in the same WebView, and back walks through those pages before the screen finishes. The
 * title alone picks the settings: "知识天地" and other titles get single-column layout without DOM
 * storage, while the six listed titles get normal layout with DOM storage and are shown as the
 * screen's title.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.melbemex.aitangyi.activity.WebViewUtilActivity;
import com.melbemex.aitangyi.backend.Host;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilTest {
    static final String POST = "https://www.clinic-robot.example/doctor/admin.php/know/postinfo?id=";

    static WebViewUtilActivity open(String webtitle, String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewUtilActivity.class);
        i.putExtra("url", url).putExtra("webtitle", webtitle);
        return Host.launch(WebViewUtilActivity.class, i);
    }

    /** A tap on a link in the page: the WebView asks its client whether to load it; the loaded page enters the history. */
    static void tapLink(WebView wv, final String url) {
        // Calls the request-based overload with a main-frame GET that has a gesture; its return
        // value is not checked, only the URL the client then loads.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        // Records the URL just loaded as a history entry, since the shadow only tracks entries
        // pushed to it.
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
    }

    static void back(WebViewUtilActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void knowledgePageFollowsLinksAndBackStepsThroughThem() {
        WebViewUtilActivity a = open("知识天地", POST + 1);
        WebView wv = (WebView) a.findViewById(R.id.wv_actutil);
        // The first page enters the history too, so there is an entry to go back to.
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
        tapLink(wv, POST + 2);
        assertEquals(POST + 2, wv.getUrl());
        // The first back steps the WebView back to post 1 and keeps the screen open; the second,
        // with no earlier page, finishes it.
        back(a);
        assertEquals(POST + 1, wv.getUrl());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theTitlePicksTheMode() {
        // "其它" stands for any title outside the six listed below.
        for (String t : new String[] {"知识天地", "其它"}) {
            WebSettings s = ((WebView) open(t, POST + 1).findViewById(R.id.wv_actutil)).getSettings();
            // Each assertion carries the title as its message, so a failure names the title that
            // picked the wrong mode.
            assertEquals(t, WebSettings.LayoutAlgorithm.SINGLE_COLUMN, s.getLayoutAlgorithm());
            assertFalse(t, s.getDomStorageEnabled());
        }
        for (String t : new String[] {"商城", "问题库", "饮食计划", "运动计划", "药物计划", "方案详情"}) {
            // Every title gets the same URL, so only the title can change the settings.
            WebViewUtilActivity a = open(t, "https://www.health-app.example/doctor/wap.php/fangan?uid=1&type=1");
            WebView wv = (WebView) a.findViewById(R.id.wv_actutil);
            assertEquals(t, WebSettings.LayoutAlgorithm.NORMAL, wv.getSettings().getLayoutAlgorithm());
            assertTrue(t, wv.getSettings().getDomStorageEnabled());
            assertEquals(t, ((android.widget.TextView) a.findViewById(R.id.act_web_title)).getText().toString());
        }
    }
}
