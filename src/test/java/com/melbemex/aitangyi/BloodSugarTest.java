/*
 * Robolectric tests of the blood-sugar screen, each run against a fresh Backend with uid "1"
 * stored as the signed-in user. Tests seed rows into the backend's "blood" table with created_at
 * set relative to now, open the screen, and read back the chart's first data set, the average and
 * judgement labels, the in-range percentage and the log list. New values go through the entry
 * dialog, and the saves they cause are found in the backend's log by the route "app/blood". Every
 * helper action is followed by Host.run before anything is checked.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.melbemex.aitangyi.activity.BloodSugarActivity;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.fragment.BloodImgFragment;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BloodSugarTest {
    Backend b;
    /**
     * This value is in seconds, like created_at, and readings are stamped now - secondsAgo; e.g.
     * 3600 is an hour before this instant.
     */
    long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        b = new Backend().start();
        // Readings stored with u_id "2" belong to another user and must not appear.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After
    public void tearDown() throws Exception {
        b.stop();
    }

    /** A stored reading of a user, taken secondsAgo. */
    void reading(String uid, String blood, long secondsAgo) {
        JsonObject r = new JsonObject();
        r.addProperty("id", b.newId());
        r.addProperty("u_id", uid);
        r.addProperty("blood", blood);
        r.addProperty("created_at", String.valueOf(now - secondsAgo));
        b.table("blood").add(r);
    }

    BloodSugarActivity open() {
        BloodSugarActivity a = Host.launch(BloodSugarActivity.class, new Intent());
        Host.run(1000);
        return a;
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.run(1000);
    }

    /** Types into the entry dialog (when text is not null) and taps Add. */
    void add(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) d.findViewById(R.id.et_dialog_blood_data)).setText(text);
        d.findViewById(R.id.bt_dialog_blood_add).performClick();
        Host.run(1000);
    }

    ILineDataSet line(Activity a) {
        return ((LineChart) a.findViewById(R.id.lcv_blood_data)).getData().getDataSetByIndex(0);
    }

    /**
     * Counts only saves: the screen's load route has at least five segments, so it never equals
     * "app/blood".
     */
    int posts() {
        int n = 0;
        for (Backend.Req q : b.log) if (q.route.equals("app/blood")) n++;
        return n;
    }

    @Test
    public void opensFromMenuAndPageBroadcastAndTakesTheMeterReading() {
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        Host.run(500);
        main.findViewById(R.id.rl_act_main_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_nfc).performClick();
        Host.run(500);
        // The menu's NFC entry and a "page" broadcast with page "8" each start the screen, and
        // Host.next yields the two starts in order.
        assertTrue(Host.next() instanceof BloodSugarActivity);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("page").putExtra("page", "8"));
        Host.run(500);
        BloodSugarActivity a = (BloodSugarActivity) Host.next();
        Host.run(1000);
        assertEquals("血糖", text(a, R.id.tv_bar_title));

        a.meterReading = "126"; // the NFC meter reads 126 mg/dL
        click(a, R.id.ll_blood_nfc);
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_blood_data);
        // The expected figures match dividing by 18: 126 / 18 gives the 7.0 shown here (saved as
        // "7.00"), and 700 / 18 gives about 38.89 in the refusal test.
        assertEquals("7.0", et.getText().toString());
        add(null);
        assertEquals("7.00", b.find("blood", "u_id", "1").get("blood").getAsString());
    }

    @Test
    public void recordsAReadingAndReloads() {
        BloodSugarActivity a = open();
        click(a, R.id.ll_blood_type);
        add("5.6");
        // Saving reloads the period, so the one new value is the average, the only chart point and
        // the posted blood value.
        assertEquals("5.60", text(a, R.id.tv_blood_average_value));
        assertEquals("正常 *", text(a, R.id.tv_blood_bl_jude));
        Backend.Req post = b.log.stream().filter(q -> q.route.equals("app/blood")).findFirst().get();
        assertEquals("1", post.get("u_id"));
        assertEquals("5.60", post.get("blood"));
        assertEquals(1, line(a).getEntryCount());
        assertEquals(5.6f, line(a).getEntryForIndex(0).getY(), 0.001f);
        LineChart chart = (LineChart) a.findViewById(R.id.lcv_blood_data);
        assertEquals("5.6", chart.getAxisLeft().getValueFormatter().getFormattedValue(5.6f, chart.getAxisLeft())); // mmol/L, no %

        // the screen's view made again: the meter's answer has one receiver, the new view's
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_blood_sugar, new BloodImgFragment()).commitNow();
        Host.run(1000);
        // Exactly one receiver for KEY_NFC_BLOOD means the replaced fragment's receiver was
        // unregistered.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("KEY_NFC_BLOOD")).size());
    }

    @Test
    public void chartShowsThePeriodsReadings() {
        reading("1", "5.5", 3600);
        reading("1", "9.25", 600);
        reading("1", "6.0", 8 * 3600); // before the 6 hours
        reading("2", "4.0", 60);       // someone else's
        BloodSugarActivity a = open();
        // The load is the last logged request; its route splits into segment 2 = uid, 3 = start
        // and 4 = end, in seconds.
        Backend.Req get = b.log.get(b.log.size() - 1);
        String[] p = get.route.split("/");
        assertEquals("1", p[2]);
        long start = Long.parseLong(p[3]), end = Long.parseLong(p[4]);
        // In the default period, start is six hours back (now - 21600) and end three minutes ahead
        // (now + 180), each within 5 s.
        assertEquals(now - 6 * 3600, start, 5d);
        assertEquals(now + 3 * 60, end, 5d); // doubles: a float loses whole minutes at this size
        // Of the four seeded rows, only user 1's readings from 1 h and 10 min ago fall inside,
        // oldest first; the time label shows the newest one.
        assertEquals(2, line(a).getEntryCount());
        assertEquals(5.5f, line(a).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(9.25f, line(a).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date((now - 600) * 1000)),
                text(a, R.id.tv_bloodimg_time));
        LineChart chart = (LineChart) a.findViewById(R.id.lcv_blood_data);
        // The left axis is fixed at 35, the same ceiling the entry dialog enforces.
        assertEquals(35f, chart.getAxisLeft().getAxisMaximum(0), 0);
    }

    @Test
    public void periodTabsAndInRangeFigures() {
        reading("1", "5.0", 3600);
        reading("1", "7.8", 2 * 24 * 3600);
        reading("1", "12.0", 3 * 24 * 3600);
        reading("1", "3.0", 20 * 24 * 3600);
        BloodSugarActivity a = open();
        // In the six-hour default, only the 5.0 from an hour ago is in the period, and one of one
        // in range prints 100.0%.
        assertEquals(1, line(a).getEntryCount());
        assertEquals("100.0%", text(a, R.id.tv_blood_zhi_bi)); // all in range
        click(a, R.id.tv_blood_fra_one_week);
        assertEquals(3, line(a).getEntryCount());
        assertEquals("66.67%", text(a, R.id.tv_blood_zhi_bi)); // 5.0 and 7.8 of 5.0, 7.8, 12.0 are in range
        int yellow = a.getResources().getColor(R.color.yancy_yellow200);
        // The chosen tab is marked by a yellow ColorDrawable background.
        assertEquals(yellow, ((android.graphics.drawable.ColorDrawable) a.findViewById(R.id.tv_blood_fra_one_week).getBackground()).getColor());
        assertEquals("一周", text(a, R.id.tv_blood_fra_one_week));
        click(a, R.id.tv_blood_fra_one_moths);
        // A month adds the 3.0 from 20 days back: 5.0 and 7.8 are in range while 12.0 and 3.0 are
        // not, so 2 / 4 = 50.0% and the seek bar sits at 50.
        assertEquals(4, line(a).getEntryCount());
        assertEquals("50.0%", text(a, R.id.tv_blood_zhi_bi));
        assertEquals(50, ((android.widget.SeekBar) a.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void logListsTheReadings() {
        reading("1", "4.4", 7200);
        reading("1", "8.1", 60);
        BloodSugarActivity a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_blood_log);
        // Measuring and laying out by hand at 720 x 400 px makes the RecyclerView create its rows,
        // so getChildAt works.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 400);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Rows run oldest first: row 0 is the 4.4 from two hours ago, dated yyyy-MM-dd HH:mm and
        // judged normal; row 1 is 8.1, judged high.
        TextView time = rv.getChildAt(0).findViewById(R.id.tv_blood_item_time);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((now - 7200) * 1000)),
                time.getText().toString());
        assertEquals("正常 *", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_blood_item_jude)).getText().toString());
        assertEquals("8.1", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_blood_item_value)).getText().toString());
        assertEquals("偏高 ↑", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_blood_item_jude)).getText().toString());
    }

    @Test
    public void emptyPeriod() {
        reading("1", "6.0", 2 * 24 * 3600);
        BloodSugarActivity a = open();
        // The only reading is two days old, outside the six-hour default, so the time label is
        // empty and the log has no rows.
        assertEquals("", text(a, R.id.tv_bloodimg_time));
        assertEquals(1, line(a).getEntryCount()); // the code's placeholder point at 0
        assertEquals(0f, line(a).getEntryForIndex(0).getY(), 0);
        assertEquals("0.0%", text(a, R.id.tv_blood_zhi_bi)); // no readings, none in range
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_blood_log)).getAdapter().getItemCount());
    }

    @Test
    public void readingOutOfRangeOrNotANumberIsRefused() {
        BloodSugarActivity a = open();
        click(a, R.id.ll_blood_type);
        add("36");
        // Values above 35 are refused with the range toast, and text that is not a number gets the
        // retry toast.
        assertEquals("请输入0-35以内的血糖值", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_blood_type);
        add("abc");
        assertEquals("请重新输入", ShadowToast.getTextOfLatestToast());
        a.meterReading = "700"; // 38.89 mmol/L
        click(a, R.id.ll_blood_nfc);
        add(null);
        assertEquals("请输入0-35以内的血糖值", ShadowToast.getTextOfLatestToast());
        // None of the three refused entries reached the backend, and the average keeps its empty
        // "0.0".
        assertEquals(0, posts());
        assertEquals("0.0", text(a, R.id.tv_blood_average_value));
        click(a, R.id.ll_blood_type);
        add("7.8"); // the upper bound is still normal
        // 7.8 still counts as normal and 4.3 as low; with 4.4 judged normal in the log test,
        // normal runs from 4.4 to 7.8 among the tested values.
        assertEquals("正常 *", text(a, R.id.tv_blood_bl_jude));
        click(a, R.id.ll_blood_type);
        add("4.3");
        assertEquals("偏低 ↓", text(a, R.id.tv_blood_bl_jude));
    }
}
