/*
 * Drives the question-and-answer chat on the main screen against the fake backend, with uid 1
 * stored. setUp launches MainActivity and clears the start that launch queues. ask types a
 * question, taps send and runs the host. Answers come from the backend's qa route and appear as
 * robot rows under the user's row. Some answers open a menu part, and some show a plan row that
 * opens a web page served by the backend.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.MenuActivity;
import com.melbemex.aitangyi.activity.WebViewUtilActivity;
import com.melbemex.aitangyi.api.Api;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The robot chat, the main screen's body: questions, the robot's answers, navigation answers, the plan rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RobotChatTest {
    Backend b;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
        main = Host.launch(MainActivity.class, new Intent());
        shadowOf(main).clearNextStartedActivities(); // the permission request
    }

    @After
    public void tearDown() throws Exception {
        b.stop();
    }

    void ask(String question) {
        ((EditText) main.findViewById(R.id.et_robot_question)).setText(question);
        main.findViewById(R.id.btn_robot_send).performClick();
        Host.run(500);
    }

    @Test
    public void questionShowsAsUserRowAndAnswerAsRobotRow() {
        // A blank question is refused with a toast, and no qa request is logged.
        ask("  ");
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertTrue(b.log.stream().noneMatch(r -> r.route.equals("app/1.1.1/qa")));

        ask("胰岛素怎么注射？");
        // The last logged request is the question just sent, carrying its text and the stored uid.
        Backend.Req q = b.log.get(b.log.size() - 1);
        assertEquals("app/1.1.1/qa", q.route);
        assertEquals("胰岛素怎么注射？", q.get("question"));
        assertEquals("1", q.get("uid"));
        String mine = ((TextView) main.findViewById(R.id.tv_recoder_content)).getText().toString();
        assertEquals("胰岛素怎么注射？", mine);
        assertTrue(Host.texts(main).contains("胰岛素多在腹部、大腿外侧或上臂皮下注射，注射部位要轮换。"));
        // The input box is emptied after a question is sent.
        assertEquals("", ((EditText) main.findViewById(R.id.et_robot_question)).getText().toString());
    }

    @Test
    public void unknownQuestionGetsIDontKnow() {
        ask("鱼香肉丝怎么做？");
        assertTrue(Host.texts(main).contains("鱼香肉丝怎么做？"));
        assertTrue(Host.texts(main).contains("抱歉，这个问题我还不会回答。"));
        // An answer that is not a navigation answer starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void navigationAnswerOpensThePart() {
        ask("打开社区");
        assertTrue(Host.texts(main).contains("正在为您打开社区。"));
        Activity next = Host.next();
        assertTrue(next instanceof MenuActivity);
        // Position 1 is the community part, the same position PostTest uses to open it.
        assertEquals("1", next.getIntent().getStringExtra("menu_pos"));
    }

    @Test
    public void planQuestionGivesAPlanRowThatOpensItsServedPage() throws Exception {
        ask("帮我制定一下今天的饮食计划"); // a help page phrase
        TextView plan = (TextView) main.findViewById(R.id.tv_program);
        assertEquals("今日饮食方案：定时定量，少油少盐", plan.getText().toString());
        ((View) plan.getParent()).performClick();
        Activity web = Host.next();
        assertEquals("方案详情", ((TextView) web.findViewById(R.id.act_web_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.wv_actutil)).getLastLoadedUrl();
        // The URL is PLAN_URL followed by the uid and the type; type 1 matches the diet row in the
        // plan-row test.
        assertEquals(Api.PLAN_URL + "uid=1&type=1", url);
        // Robolectric's WebView only records the URL, so the page is fetched here to check what
        // the backend serves for it.
        try (InputStream in = new URL(url).openStream()) { // the page, as the WebView fetches it
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("饮食计划") && page.contains("糖友小明") && page.contains("每日约2010千卡") && page.contains("杂粮饭"));
        }
    }

    @Test
    public void planRowsOpenThePlanPages() {
        String[] ids = {"饮食计划", "运动计划", "药物计划"};
        int[] views = {R.id.tv_dietplan, R.id.tv_sportsplan, R.id.tv_drugplan};
        // Row i must open a web screen titled ids[i] whose url contains type=i+1, so the rows map
        // to types 1 to 3.
        for (int i = 0; i < 3; i++) {
            main.findViewById(views[i]).performClick();
            Activity web = Host.next();
            assertTrue(web instanceof WebViewUtilActivity);
            assertEquals(ids[i], ((TextView) web.findViewById(R.id.act_web_title)).getText().toString());
            assertTrue(web.getIntent().getStringExtra("url").contains("type=" + (i + 1)));
        }
        ask("低血糖怎么办？");
        // After a question, the clear button removes the chat rows but keeps the plan rows.
        main.findViewById(R.id.tv_clean_plan_value).performClick();
        Host.run(100);
        assertTrue(!Host.texts(main).contains("低血糖怎么办？"));
        assertTrue(Host.texts(main).contains("饮食计划"));
    }
}
