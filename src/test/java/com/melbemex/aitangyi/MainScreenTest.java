/*
 * Checks where the main screen's controls lead, with a fresh backend per test and uid 1 stored
 * before the launch. Setup clears the start the screen makes on launch, so each assertion sees
 * only the starts its own clicks cause. Tabs and menu entries are judged by the class of the
 * screen started and its "menu_pos" extra, help by the question and reply text appearing on the
 * main screen.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melbemex.aitangyi.activity.BloodSugarActivity;
import com.melbemex.aitangyi.activity.CameraActivity;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.MenuActivity;
import com.melbemex.aitangyi.activity.ShopActivity;
import com.melbemex.aitangyi.api.AppConstant;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen around the robot: the bottom bar, the menu dialog, help and leaving with back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    Backend b;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
        main = Host.launch(MainActivity.class, new Intent());
        // Without this, the first getNextStartedActivity in the menu test would return that launch
        // intent instead of the entry's screen.
        shadowOf(main).clearNextStartedActivities(); // the permission request
    }

    @After
    public void tearDown() throws Exception {
        b.stop();
    }

    @Test
    public void bottomBarTabsOpenTheirScreens() {
        int[] tabs = {R.id.rb_community, R.id.rb_shop, R.id.rb_doctor, R.id.rb_my, R.id.rb_help};
        // Indexed like tabs: the "menu_pos" each screen gets, null meaning the shop tab, which
        // opens ShopActivity without the extra; rb_doctor at index 2 expects MenuActivity with
        // "4".
        String[] pos = {"1", null, "4", "5", "6"};
        for (int i = 0; i < tabs.length; i++) {
            for (int again = 0; again < 2; again++) { // back on the main screen, the same tab opens its screen again
                main.findViewById(tabs[i]).performClick();
                // After 500 ms the opened screen must still be open, not finished.
                Activity next = Host.next();
                Host.run(500);
                assertEquals(pos[i] == null ? ShopActivity.class : MenuActivity.class, next.getClass());
                assertEquals(pos[i], next.getIntent().getStringExtra("menu_pos"));
                assertFalse(next.isFinishing());
            }
        }
    }

    @Test
    public void menuDialogEntriesAndCancel() {
        int[] entries = {R.id.ll_menu_shequ, R.id.ll_menu_shop, R.id.ll_menu_zhishi, R.id.ll_menu_my,
                R.id.ll_menu_help, R.id.ll_menu_nfc, R.id.ll_menu_photo, R.id.ll_menu_food, R.id.tv_menu_cancel};
        // Indexed like entries; a null target means the entry only closes the dialog, as cancel
        // does. The photo and food entries both open the camera screen and differ only in
        // AppConstant.isLaborFood, 0 and 1.
        Class<?>[] targets = {MenuActivity.class, ShopActivity.class, MenuActivity.class, MenuActivity.class,
                MenuActivity.class, BloodSugarActivity.class, CameraActivity.class, CameraActivity.class, null};
        String[] pos = {"1", null, "4", "5", "6", null, null, null, null};
        for (int i = 0; i < entries.length; i++) {
            // Every entry closes the dialog, so it is opened again each round.
            main.findViewById(R.id.rl_act_main_menu).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            menu.findViewById(entries[i]).performClick();
            assertFalse(menu.isShowing());
            // Taking the intent removes it, so each round sees only its own start.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (targets[i] == null) {
                assertNull(started);
                continue;
            }
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            assertEquals(pos[i], started.getStringExtra("menu_pos"));
            if (entries[i] == R.id.ll_menu_photo) assertEquals(0, AppConstant.isLaborFood);
            if (entries[i] == R.id.ll_menu_food) assertEquals(1, AppConstant.isLaborFood);
        }
    }

    @Test
    public void helpPhraseIsSentToTheRobot() {
        main.findViewById(R.id.rb_help).performClick();
        Activity help = Host.next();
        Host.run(500);
        ExpandableListView list = (ExpandableListView) help.findViewById(R.id.elv_fra_help);
        // Five groups; clicking the group at position 3 expands it, so its children follow from
        // position 4 and position 5 is its second child, id 1.
        assertEquals(5, list.getCount());
        list.performItemClick(list.getChildAt(3), 3, 3); // 糖尿病相关问题咨询
        Host.run(500);
        TextView phrase = (TextView) list.getChildAt(5).findViewById(R.id.child_title); // its second phrase
        assertEquals("胰岛素怎么注射？", phrase.getText().toString());
        // Picking the phrase shows it and the robot's reply on the main screen, and the help
        // screen starts the main screen.
        list.performItemClick(list.getChildAt(5), 5, 1);
        Host.run(500);
        assertTrue(Host.texts(main).contains("胰岛素怎么注射？"));
        assertTrue(Host.texts(main).contains("胰岛素多在腹部、大腿外侧或上臂皮下注射，注射部位要轮换。"));
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceShowsTheExitToast() {
        // A second press within 2 s calls System.exit(0), which a test must not run; only the first press is checked.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only warns and leaves the screen open.
        assertFalse(main.isFinishing());
    }
}
