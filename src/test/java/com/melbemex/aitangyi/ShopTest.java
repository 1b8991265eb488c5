/*
 * Checks the shop tab with uid 1 stored before each test. Opening the tab makes two api/sign
 * requests carrying user_id 1 and then loads PAGE into the WebView. Link taps load in the same
 * WebView without starting an activity, and back steps through that history before finishing the
 * screen. When the sign call answers 500, a toast asks the user to try later and no URL is loaded.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.ShopActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    static final String PAGE = "http://shop.health-app.example/shop/index.html?user_id=1";
    Backend b;

    @Before
    public void up() throws Exception {
        b = new Backend().start();
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After
    public void down() throws Exception {
        b.stop();
    }

    /**
     * Checks the condition at most 100 times, running Host for 100 between checks, then always
     * runs 500 more so that answers already received reach the screen. It never fails by itself,
     * so a condition that is never met shows up in the caller's next assertion.
     */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Host.run(100);
        Host.run(500);
    }

    /** Opens the shop from the main screen's bottom bar and lets the sign call answer. */
    private Activity openShop() {
        Activity main = Host.launch(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_shop)).setChecked(true);
        Activity shop = Host.next();
        assertTrue(shop instanceof ShopActivity);
        // Both tests wait for two sign requests, including the test whose handler answers 500.
        until(() -> b.log.stream().filter(q -> q.route.equals("api/sign")).count() == 2);
        return shop;
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void shopLoadsTheUsersSignedPageFollowsLinksInPlaceAndBackStepsThenLeaves() {
        Activity shop = openShop();
        assertTrue(Host.texts(shop).contains("商城"));
        assertEquals(2, b.log.stream().filter(q -> q.route.equals("api/sign") && "1".equals(q.get("user_id"))).count());
        WebView web = shop.findViewById(R.id.wv_actutil);
        ShadowWebView page = shadowOf(web);
        assertEquals(PAGE, page.getLastLoadedUrl());

        while (shadowOf(shop).getNextStartedActivity() != null) ; // the main screen's permission request
        page.pushEntryToHistory(PAGE); // the host's part: a real WebView keeps the pages it showed
        String item = "http://shop.health-app.example/shop/item.html?id=3";
        // True means the client handles the URL itself, and the next check shows that it loads the
        // URL into the same WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, item));
        page.pushEntryToHistory(item);
        assertEquals(item, page.getLastLoadedUrl());
        assertNull(shadowOf(shop).getNextStartedActivity());

        // The first back goes back once in the WebView and keeps the screen open; with no earlier
        // page left, the second back finishes it.
        back(shop);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(shop.isFinishing());
        back(shop);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aFailedSignCallSaysTryLaterAndLoadsNothing() {
        // Replaces the seeded handler. The Backend returns a MockResponse as it is, so the app
        // sees a bare 500.
        b.routes.put("api/sign", q -> new MockResponse().setResponseCode(500));
        Activity shop = openShop();
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) shop.findViewById(R.id.wv_actutil)).getLastLoadedUrl());
    }
}
