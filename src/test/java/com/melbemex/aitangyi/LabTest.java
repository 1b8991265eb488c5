/*
 * Tests the lab-sheet and food picture flows. They run from the main menu through the camera
 * screen, the lab screen's picture buttons, the upload and the repeated requests for the reading,
 * to the sheet screen's rows and edits, the daily limit and the payment answers. Each test starts
 * a fresh Backend with user 1 signed in. Teardown resets the static ImageSelector directory and
 * the PayTask result so no test passes them on to the next. Because answers arrive over time, most
 * checks wait with until. Pictures are drawn in code, and their colour bands decide what the
 * backend reads from them.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yancy.imageselector.ImageSelector;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lab-sheet and food photos, from the main menu's photo and food entries through the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LabTest {
    /**
     * The message the lab screen shows once the day's free reading is used up. The payment test
     * also saves it in preferences.
     */
    static final String LIMIT = "每天可免费解读一张化验单，今天的次数已用完，购买次数后可继续上传";
    /**
     * The food answer for a picture that matches no dish.
     */
    static final String NOT_A_DISH = "抱歉，小爱不认识这道菜哎";
    Backend b;

    @Before public void up() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After public void down() throws Exception {
        b.stop();
        // Static settings outlive a single test, so resetting them keeps later tests on their
        // defaults.
        ImageSelector.imageDirectory = null;
        // With 6001, Alipay answers with the cancelled toast, as the payment test's first round
        // shows; that test sets 9000 for a paid answer.
        PayTask.testResultStatus = "6001";
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Lets time pass until the screen shows what the network brings, or 10 s of app time. */
    static void until(BooleanSupplier done) {
        // Runs at most 100 rounds of 100 ms and returns without failing, so callers must assert
        // afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Host.run(100);
    }

    /**
     * True once the app has started a screen that Host.next has not yet taken.
     */
    static boolean started() { return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null; }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Text of view id in visible row i of the sheet list.
     */
    static String row(Activity sheet, int i, int id) {
        return ((TextView) ((RecyclerView) sheet.findViewById(R.id.rv_sheet)).getChildAt(i).findViewById(id)).getText().toString();
    }

    /** A picture: one colour per horizontal band, top to bottom. */
    static BufferedImage picture(Color... bands) {
        // 300 px wide with 100 px per band, in RGB without alpha so it can be written as JPEG.
        BufferedImage img = new BufferedImage(300, 100 * bands.length, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        for (int i = 0; i < bands.length; i++) { g.setColor(bands[i]); g.fillRect(0, 100 * i, 300, 100); }
        return img;
    }

    /** Main menu entry -> camera (the test may say what it saw) -> the picture's screen ImgDataActivity. */
    static Activity shoot(int entry, BufferedImage seen) throws Exception {
        MainActivity main = Host.launch(MainActivity.class, new Intent());
        // Clears that started screen so the next Host.next yields the camera instead.
        shadowOf(main).clearNextStartedActivities(); // the permission request
        main.findViewById(R.id.rl_act_main_menu).performClick();
        // The entry is a view in the menu dialog: either the photo entry or the food entry.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        Activity camera = Host.next();
        camera.findViewById(R.id.btn_camera_shutter).performClick();
        // Hands the camera's result back to the main screen as if the camera had finished, which
        // starts the picture screen.
        shadowOf(main).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Activity img = Host.next();
        // Overwrites the photo file the picture screen will use with the given picture, before any
        // upload reads it.
        if (seen != null) ImageIO.write(seen, "jpg", new File(img.getIntent().getStringExtra("labor_food_path")));
        return img;
    }

    static Activity lab(BufferedImage seen) throws Exception {
        // The picture screen's button starts the lab screen.
        shoot(R.id.ll_menu_photo, seen).findViewById(R.id.btn_img_data).performClick();
        return Host.next();
    }

    /** Taps a picture button of LaboratoryActivity, picks the newest picture and waits until done. */
    static void pick(Activity lab, int button, BooleanSupplier done) {
        // A button of 0 means the picker is already open, as after a payment.
        if (button != 0) lab.findViewById(button).performClick();
        Activity picker = Host.next();
        PostTest.find(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // Delivers the picker's result to the lab screen, which then starts the upload.
        shadowOf(lab).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until(done);
    }

    /** A sheet whose first item reads dark (high), whose last reads light (low), the others mid grey (normal). */
    static Activity sheet() throws Exception {
        Color grey = new Color(128, 128, 128);
        // Five bands, black, three greys and white, one per sheet row.
        Activity lab = lab(picture(Color.BLACK, grey, grey, grey, Color.WHITE));
        // Done once the sheet screen has been started.
        pick(lab, R.id.iv_labor_carema, LabTest::started);
        assertEquals("上传成功！", toast());
        return read(Host.next());
    }

    /** Waits until the sheet screen shows its five rows with their meanings, its calls to the backend done. */
    static Activity read(Activity sheet) {
        RecyclerView rows = sheet.findViewById(R.id.rv_sheet);
        // Five rows whose meaning texts are all non-empty show that each row's meaning request has
        // answered.
        until(() -> rows.getChildCount() == 5 && IntStream.range(0, 5).allMatch(i -> row(sheet, i, R.id.tv_sheet_yiyi).length() > 0));
        return sheet;
    }

    @Test public void cameraHandsThePictureToTheLabOrFoodScreenWithHelp() throws Exception {
        Activity img = shoot(R.id.ll_menu_photo, null);
        // The photo entry marks the picture as lab with "0", and the food entry gives "1" further
        // down.
        assertEquals("0", img.getIntent().getStringExtra("labor_or_food"));
        assertTrue(new File(img.getIntent().getStringExtra("labor_food_path")).length() > 0);
        assertTrue(Host.texts(img).contains("化验单"));
        img.findViewById(R.id.tv_img_data_help).performClick();
        Activity help = Host.next();
        assertTrue(Host.texts(help).contains("请将化验单放平，光线充足，对准后拍照"));
        assertFalse(Host.texts(help).contains("请将食物放在画面中间后拍照"));
        help.findViewById(R.id.ll_labor_help).performClick();
        // The help screen's close area finishes it.
        assertTrue(help.isFinishing());
        img.findViewById(R.id.btn_img_data).performClick();
        assertTrue(Host.next() instanceof LaboratoryActivity);
        // Moving on to the lab screen closes the picture screen.
        assertTrue(img.isFinishing());

        img = shoot(R.id.ll_menu_food, null);
        assertEquals("1", img.getIntent().getStringExtra("labor_or_food"));
        assertTrue(Host.texts(img).contains("食物识别"));
        img.findViewById(R.id.tv_img_data_help).performClick();
        help = Host.next();
        assertTrue(Host.texts(help).contains("请将食物放在画面中间后拍照"));
        assertFalse(Host.texts(help).contains("请将化验单放平，光线充足，对准后拍照"));
        img.findViewById(R.id.btn_img_data).performClick();
        Activity food = Host.next();
        // The food reading comes over the network, so the test waits until the text appears.
        until(() -> text(food, R.id.tv_food_data).length() > 0);
        assertEquals(NOT_A_DISH, text(food, R.id.tv_food_data)); // the camera stand-in's grey picture is no dish
    }

    @Test public void labSheetIsUploadedReadAndShown() throws Exception {
        Activity sheet = sheet();
        // The first upload request: user_id 1 and a non-empty file part named pyp.
        Backend.Req up = b.log.stream().filter(q -> q.route.equals("wap/laboratory-api")).findFirst().get();
        assertEquals("1", up.get("user_id"));
        assertTrue(up.files.get("pyp").length > 0);
        // The code the Backend stored for user 1's sheet is the one later requested through
        // labor-detail and passed to the sheet screen in labor_json.
        String code = b.find("sheets", "uid", "1").get("code").getAsString();
        assertTrue(b.log.stream().anyMatch(q -> q.route.equals("wap/labor-detail") && code.equals(q.get("sheet_code"))));
        assertTrue(sheet instanceof LaboratorySheetActvity);
        assertTrue(sheet.getIntent().getStringExtra("labor_json").contains(code));
        assertEquals(5, ((RecyclerView) sheet.findViewById(R.id.rv_sheet)).getAdapter().getItemCount());
        // Value, two spaces, then the unit. Row 0 came from the black band and reads high; row 4
        // came from the white band and reads low.
        assertEquals("空腹血糖 7.2  mmol/L", row(sheet, 0, R.id.tv_sheet_value));
        assertEquals("偏高 ↑", row(sheet, 0, R.id.tv_sheet_zhengchang));
        assertEquals("正常 *", row(sheet, 1, R.id.tv_sheet_zhengchang));
        assertEquals("尿酸 15.0  μmol/L", row(sheet, 4, R.id.tv_sheet_value));
        assertEquals("偏低 ↓", row(sheet, 4, R.id.tv_sheet_zhengchang));
    }

    @Test public void sheetRowsGetMeaningAndAdviceEditedAndAddedByHand() throws Exception {
        Activity sheet = sheet();
        assertEquals("空腹血糖反映胰岛β细胞的基础分泌功能，是诊断糖尿病的主要指标。", row(sheet, 0, R.id.tv_sheet_yiyi));
        assertEquals("空腹血糖偏高，请控制主食和甜食，规律运动，按时复查，必要时遵医嘱用药。", row(sheet, 0, R.id.tv_sheet_suggest));
        assertEquals("尿酸偏低，一般无需处理，注意复查。", row(sheet, 4, R.id.tv_sheet_suggest));
        // One recommendation request per row, five in all, each carrying uid 1.
        assertEquals(5, b.log.stream().filter(q -> q.route.equals("wap/recommendation-one") && "1".equals(q.get("uid"))).count());

        ((RecyclerView) sheet.findViewById(R.id.rv_sheet)).getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens with the row's current value.
        assertEquals("7.2", ((EditText) edit.findViewById(R.id.et_sheet_value)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_sheet_value)).setText("5.2");
        edit.findViewById(R.id.tv_sheet_ll_ok).performClick();
        // Waits until row 0's advice changes to the normal advice for the new value 5.2.
        until(() -> row(sheet, 0, R.id.tv_sheet_suggest).contains("正常"));
        assertEquals("空腹血糖 5.2  mmol/L", row(sheet, 0, R.id.tv_sheet_value));
        assertEquals("空腹血糖正常，请保持现在的饮食和运动习惯。", row(sheet, 0, R.id.tv_sheet_suggest));

        sheet.findViewById(R.id.tv_sheet_shoudong).performClick(); // an item the backend knows nothing of
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_sheet_title)).setText("维生素D");
        ((EditText) add.findViewById(R.id.et_sheet_value)).setText("30");
        ((EditText) add.findViewById(R.id.et_sheet_danwei)).setText("ng/mL");
        add.findViewById(R.id.tv_sheet_ll_ok).performClick();
        sheet.findViewById(R.id.tv_sheet_shoudong).performClick(); // a second one, opened before the first is added
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_sheet_title)).setText("维生素B12");
        ((EditText) second.findViewById(R.id.et_sheet_value)).setText("400");
        ((EditText) second.findViewById(R.id.et_sheet_danwei)).setText("pg/mL");
        RecyclerView rows = sheet.findViewById(R.id.rv_sheet);
        // The first added row appears as row 5 with empty advice while the second dialog is still
        // open.
        until(() -> rows.getChildCount() == 6);
        assertEquals("维生素D 30  ng/mL", row(sheet, 5, R.id.tv_sheet_value));
        assertEquals("", row(sheet, 5, R.id.tv_sheet_suggest));
        second.findViewById(R.id.tv_sheet_ll_ok).performClick();
        until(() -> rows.getChildCount() == 7);
        assertEquals("维生素B12 400  pg/mL", row(sheet, 6, R.id.tv_sheet_value));
        RecyclerView.ViewHolder high = rows.getChildViewHolder(rows.getChildAt(0)); // row 0's holder, recycled for an item with no status
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(high, 6);
        // Binding item 6 into a holder that last showed a high status must leave the status text
        // empty.
        assertEquals("", ((TextView) high.itemView.findViewById(R.id.tv_sheet_zhengchang)).getText().toString());
    }

    @Test public void foodPictureGivesNameAndCalories() throws Exception {
        // A red picture is read as tomato and egg; the green picture further down is read as
        // cucumber.
        Activity img = shoot(R.id.ll_menu_food, picture(new Color(210, 60, 40)));
        img.findViewById(R.id.btn_img_data).performClick();
        Activity food = Host.next();
        until(() -> text(food, R.id.tv_food_data).length() > 0);
        assertEquals("番茄炒蛋  86 千卡/100g", text(food, R.id.tv_food_data));

        File dir = Files.createTempDirectory("photos").toFile();
        ImageIO.write(picture(new Color(70, 160, 60)), "png", new File(dir, "dish.png"));
        // The food button's picture picker reads from this directory.
        ImageSelector.imageDirectory = dir;
        Activity lab = lab(null);
        // Switches the lab screen to food mode, which shows the food result area.
        lab.findViewById(R.id.ll_creame_food).performClick();
        assertEquals(View.VISIBLE, lab.findViewById(R.id.rl_rv_rlf).getVisibility());
        pick(lab, R.id.iv_labor_food, () -> text(lab, R.id.tv_food_value).length() > 0);
        assertEquals("凉拌黄瓜  16 千卡/100g", text(lab, R.id.tv_food_value));
    }

    @Test public void failedUploadEndsItsWaitAndASheetNotReadYetIsAskedForAgainEveryTwoSeconds() throws Exception {
        // Opening and then destroying the lab screen must unregister its receiver for the WeChat
        // success broadcast.
        Robolectric.buildActivity(LaboratoryActivity.class).setup().destroy(); // opened and closed: it hears WeChat no more
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("KEY_LAR_WEIXN_SUCCESS")).isEmpty());

        // Keeps the real upload and reading handlers so they can be restored.
        Function<Backend.Req, Object> upload = b.routes.get("wap/laboratory-api"), reading = b.routes.get("wap/labor-detail");
        b.routes.put("wap/laboratory-api", q -> new MockResponse().setResponseCode(500));
        Activity lab = lab(null);
        pick(lab, R.id.iv_labor_carema, () -> "上传失败,请重试".equals(toast()));
        assertEquals("上传失败,请重试", toast());
        // The waiting dialog is closed after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        b.routes.put("wap/laboratory-api", upload);
        String[] early = {"{\"status\":true,\"data\":\"解读中\"}", "{\"status\":false,\"data\":null}"}; // not parseable yet, then not read yet
        int[] asked = {0};
        // The first two reading requests are answered from early and counted in asked; after that
        // the real reading handler takes over.
        b.routes.put("wap/labor-detail", q -> asked[0] < early.length ? early[asked[0]++] : reading.apply(q));
        pick(lab, R.id.iv_labor_carema, () -> asked[0] == 1);
        Host.run(1500); // the screen runs on while it waits to ask again
        // 1500 ms is shorter than the 2 s gap between requests, so the second request has not been
        // sent yet.
        assertEquals(1, asked[0]);
        until(LabTest::started);
        // Three reading requests in all: the two early answers and then the real reading.
        assertEquals(3, b.log.stream().filter(q -> q.route.equals("wap/labor-detail")).count());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The sheet screen receives the stored sheet code in labor_json.
        assertTrue(read(Host.next()).getIntent().getStringExtra("labor_json").contains(b.find("sheets", "uid", "1").get("code").getAsString()));
    }

    @Test public void secondSheetOfTheDayIsRefusedAndRemembered() throws Exception {
        sheet(); // today's free sheet
        Activity lab = lab(null);
        // The refused upload shows the pay button and starts no sheet screen.
        pick(lab, R.id.iv_labor_carema, () -> lab.findViewById(R.id.tv_labor_pay_money).getVisibility() == View.VISIBLE);
        assertEquals(LIMIT, text(lab, R.id.tv_hint_timeuse));
        assertEquals(View.VISIBLE, lab.findViewById(R.id.tv_labor_pay_money).getVisibility());
        assertNull(Host.next());

        Activity again = lab(null); // opened again the same day: the saved message, and no picker
        assertEquals(LIMIT, text(again, R.id.tv_hint_timeuse));
        again.findViewById(R.id.iv_labor_carema).performClick();
        // With the limit saved, the camera button opens no picker.
        assertNull(Host.next());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_labor_pay_money).getVisibility());
    }

    @Test public void payingStandInsAnswerUnpaidUnlessATestSaysPaid() throws Exception {
        JsonObject read = new JsonObject(); // the free sheet was read earlier today, and the screen saved the refusal
        read.addProperty("code", "S1");
        read.addProperty("uid", "1");
        read.addProperty("date", LocalDate.now().toString());
        read.add("items", new JsonArray());
        b.table("sheets").add(read);
        // Saves today in yyyyMMdd form together with the limit text, the same state the lab screen
        // keeps after a refusal.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "keyuploadtime", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "keyuploadtimevalue", LIMIT);
        Activity lab = lab(null);
        // The rounds are Alipay with the default status, then WeChat, then Alipay with 9000. Each
        // round creates an order, and none of them changes the limit.
        String[] toasts = {"支付取消", "您还未安装微信客户端", "支付成功"};
        int[] ways = {R.id.rl_labor_zhifubao_pay, R.id.rl_labor_weixin_pay, R.id.rl_labor_zhifubao_pay};
        for (int i = 0; i < 3; i++) {
            if (i == 2) PayTask.testResultStatus = "9000"; // Alipay's answer: paid (it only shows a toast)
            lab.findViewById(R.id.tv_labor_pay_money).performClick();
            ShadowDialog.getLatestDialog().findViewById(ways[i]).performClick();
            String expected = toasts[i];
            until(() -> expected.equals(toast()));
            assertEquals(toasts[i], toast());
            // The limit text stays after every round, even after the paid Alipay answer.
            assertEquals(LIMIT, text(lab, R.id.tv_hint_timeuse));
        }
        // Three orders exist, all still unpaid on the Backend.
        assertEquals(3, b.all("orders", "paid", "false").size());

        PayResp paid = new PayResp(); // WeChat's answers to the app's pay entry: cancelled leaves the limit
        paid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled WeChat answer sent to the pay entry screen leaves the limit text, the pay
        // button and no picker.
        LoginTest.fromWeChat("WXPayEntryActivity", paid);
        assertEquals(LIMIT, text(lab, R.id.tv_hint_timeuse));
        assertEquals(View.VISIBLE, lab.findViewById(R.id.tv_labor_pay_money).getVisibility());
        assertNull(Host.next());

        b.find("orders", "way", "weixin").addProperty("paid", true); // paid: the backend's order, and WeChat's answer
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        LoginTest.fromWeChat("WXPayEntryActivity", paid);
        // A paid answer together with a paid order lifts the limit: the normal hint, no pay
        // button, and the saved day set to untime.
        assertEquals("拍照后请耐心等待一会", text(lab, R.id.tv_hint_timeuse));
        assertEquals(View.GONE, lab.findViewById(R.id.tv_labor_pay_money).getVisibility());
        assertEquals("untime", SharedPreferencesutlis.get(lab, "keyuploadtime", ""));
        pick(lab, 0, LabTest::started); // the picker opened by itself
        assertEquals("上传成功！", toast());
        Activity sheet = Host.next();
        assertTrue(sheet instanceof LaboratorySheetActvity);
        read(sheet); // its answers reach this test, not the next one
        // The upload used up the paid WeChat order.
        assertTrue(b.find("orders", "way", "weixin").get("used").getAsBoolean());
    }
}
