/*
 * Drives sign-in end to end under Robolectric against a backend started fresh for each test and
 * stopped after it, using real clicks on the screens. Each check advances app time in steps until
 * the backend's request log or a started activity shows the effect. It then asserts on two things:
 * the screen the app routes to, and the "uid" kept in shared preferences. Tests read and edit the
 * backend's user and code rows directly to steer which screen a login picks.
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
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.melbemex.aitangyi.activity.LoginActivity;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.MenuActivity;
import com.melbemex.aitangyi.activity.OnelineProblemThreeActivity;
import com.melbemex.aitangyi.activity.OnelineProblemTwoActivity;
import com.melbemex.aitangyi.activity.OnlineProblemOneActivity;
import com.melbemex.aitangyi.activity.PersonInformationActivity;
import com.melbemex.aitangyi.activity.StartPageActivity;
import com.melbemex.aitangyi.activity.WebViewActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fresh per test; its request log and tables are what the assertions read.
     */
    Backend b;

    @Before
    public void up() throws Exception {
        b = new Backend().start();
    }

    @After
    public void down() throws Exception {
        b.stop();
    }

    /**
     * Returns "" when nothing is stored, which the tests take as signed out.
     */
    private static String uid() {
        return (String) SharedPreferencesutlis.get(RuntimeEnvironment.getApplication(), "uid", "");
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets app time pass until the condition holds, then a little more for the app's callbacks. */
    private static void until(BooleanSupplier done) {
        // At most 100 steps of 100 ms, so up to 10 s of app time; if the condition never holds the
        // loop simply ends and the next assertion fails. The final 500 ms lets callbacks queued
        // after the condition turned true, such as toasts or activity starts, run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Host.run(100);
        Host.run(500);
    }

    private long calls(String route) {
        // Routes are matched exactly and written without a leading slash, as "api/sendMsg".
        return b.log.stream().filter(q -> q.route.equals(route)).count();
    }

    private void sendCode(Activity login, String phone) {
        type(login, R.id.et_phone, phone);
        // Counting before the click makes the wait end on this send even when earlier sends are
        // already logged; a send the app refuses logs nothing, so the wait then runs its full 10
        // s.
        long before = calls("api/sendMsg");
        login.findViewById(R.id.btn_sendcode).performClick();
        until(() -> calls("api/sendMsg") > before);
    }

    /** Logs in with the code the backend kept for the phone; returns the screen the app goes to. */
    private String loginAs(String phone) {
        // A new login screen per call, so repeated logins in one test share no screen state.
        Activity login = Host.launch(LoginActivity.class, new Intent());
        sendCode(login, phone);
        // The code is read from the backend's codes row for this phone, so no SMS is needed.
        type(login, R.id.et_code, b.find("codes", "mobile", phone).get("code").getAsString());
        login.findViewById(R.id.btn_login).performClick();
        // Peeking leaves the started intent in place so the next line can take it; if nothing
        // starts within the wait, the method returns null.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void smsLoginRoutesByTheUsersCompleteness() {
        Host.launch(StartPageActivity.class, new Intent());
        // With no tap, the start page moves on to login once 1600 ms of app time pass.
        Host.run(1600);
        assertTrue(Host.next() instanceof LoginActivity);

        // The first login of this phone creates the user row read back below and goes to the first
        // question screen.
        assertEquals(OnlineProblemOneActivity.class.getName(), loginAs("13900000001"));
        JsonObject user = b.find("users", "mobile", "13900000001");
        assertEquals(user.get("uid").getAsString(), uid());
        // The row is edited in place, so the next login sees it: with types set the app goes to
        // the second screen, and with sex set as well, to the third.
        user.addProperty("types", 2);
        assertEquals(OnelineProblemTwoActivity.class.getName(), loginAs("13900000001"));
        user.addProperty("sex", "1");
        assertEquals(OnelineProblemThreeActivity.class.getName(), loginAs("13900000001"));
        // This phone's user has uid 1 and goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), loginAs("13800000001"));
        assertEquals("1", uid());
        assertTrue(b.log.stream().allMatch(q -> q.tls)); // the code, the login and the user's data go over https
    }

    @Test
    public void startPageLeavesOnceWhenTappedOrLeftWithBack() {
        Activity start = Host.launch(StartPageActivity.class, new Intent());
        start.findViewById(R.id.iv_act_startpage).performClick();
        assertTrue(Host.next() instanceof LoginActivity);
        // A second start page is left with back and destroyed before its delay runs out; after
        // 1600 ms nothing more is started, neither a second login from the tapped page nor one
        // from the page left with back.
        ActivityController<StartPageActivity> left = Robolectric.buildActivity(StartPageActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Host.run(1600);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginRefusesBadPhoneEmptyOrWrongCodeAndAFourthSend() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        // Five digits fail the phone check, and the toast shows at once on the click with no wait.
        type(login, R.id.et_phone, "12345");
        login.findViewById(R.id.btn_sendcode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        sendCode(login, "13900000002");
        // After a send that worked, the button shows a countdown text.
        assertTrue(((TextView) login.findViewById(R.id.btn_sendcode)).getText().toString().startsWith("重新获取("));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code does reach the backend, which refuses it: a toast, no uid stored, no screen
        // started.
        type(login, R.id.et_code, "99999");
        login.findViewById(R.id.btn_login).performClick();
        until(() -> calls("api/login") > 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", uid());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Added to the earlier send, these make four clicks; the last is refused with a toast and
        // the backend logs only three sends.
        sendCode(login, "13900000002");
        sendCode(login, "13900000002");
        sendCode(login, "13900000002");
        assertEquals("您已超出发送次数", ShadowToast.getTextOfLatestToast());
        assertEquals(3, calls("api/sendMsg"));
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        // The page's title text and the address loaded into its web view are both checked.
        login.findViewById(R.id.tv_agreement).performClick();
        Activity page = Host.next();
        assertTrue(page instanceof WebViewActivity);
        assertTrue(Host.texts(page).contains("服务协议"));
        assertEquals("https://medapp.example/doctor/service.html", shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        // No WeChat package exists in the test environment, so the click only shows a toast and
        // stays on login.
        login.findViewById(R.id.ll_login_weixin).performClick();
        Host.run(500);
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the app's WeChat entry ("WXEntryActivity" or "WXPayEntryActivity") with the intent WeChat sends: the SDK's channel, WeChat's token, the response. */
    static Activity fromWeChat(String entry, BaseResp resp) {
        // The response writes its own fields into the extras, and the SDK's token key is added
        // beside them; MMessageActV2 then sends them to the named class in the app's wxapi
        // package.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi." + entry;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = extras;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity a = Host.next();
        Host.run(100);
        // The entry screen must hand the response on and finish itself within 100 ms.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void wechatSignInIsCancelledOrRoutesTheUser() {
        Activity login = Host.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.ll_login_weixin).performClick();
        Dialog signingIn = ShadowDialog.getLatestDialog();
        signingIn.show(); // as on a phone with WeChat: "登录中..." stays while WeChat asks the user
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response closes the dialog and makes no sign-in request.
        fromWeChat("WXEntryActivity", resp);
        assertFalse(signingIn.isShowing());
        assertEquals(0, calls("oauth/we-login"));
        assertEquals("", uid());

        // The same response object is reused, now OK with a code; the app sends that code to the
        // backend as "key" and stores the uid of the user keyed by it.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        fromWeChat("WXEntryActivity", resp);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("wx-code-1", b.log.stream().filter(q -> q.route.equals("oauth/we-login")).findFirst().get().get("key"));
        assertEquals(b.find("users", "wechat", "wx-code-1").get("uid").getAsString(), uid());
        assertEquals(OnlineProblemOneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatSignInRefusedByTheServerSaysSo() {
        // Only this test's backend answers this way. No click on the WeChat button is needed,
        // since the response alone starts the sign-in.
        b.routes.put("oauth/we-login", q -> "{\"status\":\"false\"}"); // WeChat's code refused: no data
        Activity login = Host.launch(LoginActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-used";
        fromWeChat("WXEntryActivity", resp);
        until(() -> calls("oauth/we-login") > 0);
        assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", uid());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signOutFromPersonalInformationReturnsToLogin() {
        // The menu screen acts for the stored uid 1, and "5" is the position the main screen's
        // "my" tab passes.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
        Activity menu = Host.launch(MenuActivity.class, new Intent().putExtra("menu_pos", "5"));
        menu.findViewById(R.id.ll_myinformation).performClick();
        Activity info = Host.next();
        assertTrue(info instanceof PersonInformationActivity);
        // Waits for the name the backend returns for uid 1 to appear.
        until(() -> Host.texts(info).contains("糖友小明"));
        assertTrue(Host.texts(info).containsAll(Arrays.asList("糖友小明", "13800000001")));
        // Signing out clears uid to "", starts login and finishes the info screen.
        info.findViewById(R.id.btn_exit_login).performClick();
        assertTrue(Host.next() instanceof LoginActivity);
        assertTrue(info.isFinishing());
        assertEquals("", uid());
    }
}
