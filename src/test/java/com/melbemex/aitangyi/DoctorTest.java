/*
 * Tests the doctors list on the doctor tab: its count label, paging, keyword search and the
 * details screen. Each test gets a fresh Backend. The search helper fills the keyword box, fires
 * the send action and lets 2 s of app time pass so the answer is shown. Tests check both the
 * screen and the Backend's request log, whose last entry shows which route and page the app asked
 * for.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.aitangyi.activity.DoctorDetailsActivity;
import com.melbemex.aitangyi.activity.MenuActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.fragment.HelpFragment;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DoctorTest {
    /**
     * New for each test, so tests can add doctor rows freely.
     */
    Backend b;

    @Before public void up() throws Exception { b = new Backend().start(); }
    @After public void down() throws Exception { b.stop(); }

    /** Types the keywords into the search box and presses the keyboard's send key. */
    static void search(Activity menu, String keywords) {
        EditText et = menu.findViewById(R.id.et_search_keywords);
        et.setText(keywords);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Gives the search request time to answer before the caller reads the list.
        Host.run(2000);
    }

    /**
     * Text of the count label, in the form 入驻医生(n).
     */
    static String count(Activity menu) {
        return ((TextView) menu.findViewById(R.id.tv_doctor_count)).getText().toString();
    }

    @Test
    public void doctorsListSearchByNameAndDetails() {
        Activity menu = KnowledgeTest.openDoctorTab();
        RecyclerView rv = menu.findViewById(R.id.rv_doctor);
        // The three seeded doctors all fit on one page.
        assertEquals("入驻医生(3)", count(menu));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertNotNull(((ImageView) rv.getChildAt(0).findViewById(R.id.civ_doctor_head)).getDrawable()); // the seed's picture

        ((TwinklingRefreshLayout) menu.findViewById(R.id.trl_doctor_refresh)).startLoadMore();
        Host.run(2000);
        search(menu, "李"); // after load more, a search still asks for page 1
        assertEquals("入驻医生(1)", count(menu));
        // The only match for the keyword is the first row.
        assertEquals("李秀英", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_doctor_name)).getText().toString());

        // The row click starts the details screen, whose loading needs the 2 s wait.
        rv.getChildAt(0).performClick();
        Activity details = Host.next();
        Host.run(2000);
        assertTrue(details instanceof DoctorDetailsActivity);
        assertTrue(Host.texts(details).containsAll(Arrays.asList("好医生", "李秀英", "副主任医师", "饮食控制", "体重管理",
                "市中心医院", "营养科", "饮食控制 · 体重管理", "出诊时间：周二下午", "出诊地点：门诊楼二层营养门诊",
                "擅长糖尿病患者的饮食方案与体重管理。")));
    }

    @Test
    public void searchResultsShowTheirOwnPicturesPageOnAndMayComeAfterTheScreen() {
        Activity menu = KnowledgeTest.openDoctorTab();
        RecyclerView rv = menu.findViewById(R.id.rv_doctor);
        b.find("doctors", "id", "2").addProperty("headpic", ""); // 李秀英 has no picture now
        for (int i = 0; i < 10; i++) { // 13 doctors: all doctors have a second page
            JsonObject d = new JsonObject();
            d.addProperty("id", 10 + i);
            d.addProperty("username", "赵医生" + i);
            b.table("doctors").add(d);
        }
        search(menu, "李");
        // A doctor with an empty headpic must show no drawable at all, not the picture that was
        // earlier bound to this row.
        assertNull(((ImageView) rv.getChildAt(0).findViewById(R.id.civ_doctor_head)).getDrawable());
        ((TwinklingRefreshLayout) menu.findViewById(R.id.trl_doctor_refresh)).startLoadMore();
        Host.run(2000);
        assertEquals("入驻医生(1)", count(menu)); // the search's page 2 is empty
        // The last logged request is the search's load more, so it asks for page 2 of the search
        // and not of the full list.
        Backend.Req last = b.log.get(b.log.size() - 1);
        assertEquals("api/search", last.route);
        assertEquals("2", last.get("page"));

        EditText et = menu.findViewById(R.id.et_search_keywords);
        et.setText("王");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ((MenuActivity) menu).switchFragment(new HelpFragment(), null); // the user leaves before the answer
        // The search answer arrives after the doctors fragment has been switched away. The test
        // passes as long as nothing throws while that late answer is handled.
        Host.run(2000);
    }

    @Test
    public void searchNeedsKeywordsAndMayFindNobody() {
        Activity menu = KnowledgeTest.openDoctorTab();
        // Blank keywords give a toast and send no search request, as the loop over the log then
        // shows.
        search(menu, "  ");
        assertEquals("请输入要搜索的医生", ShadowToast.getTextOfLatestToast());
        for (Backend.Req r : b.log) assertTrue(!r.route.equals("api/search"));

        // A keyword that no doctor matches gives a zero count and an empty list.
        search(menu, "赵");
        assertEquals("入驻医生(0)", count(menu));
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rv_doctor)).getAdapter().getItemCount());
    }
}
