package com.melbemex.aitangyi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.melbemex.aitangyi.activity.MenuActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the profile tests share: the backend, user 1 signed in, the my tab and moving between screens. */
abstract class ProfileScreens {
    Backend b;

    @Before
    public void up() throws Exception {
        b = new Backend().start();
        // uid 1 is the signed-in user whose data every profile test reads.
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After
    public void down() throws Exception {
        b.stop();
    }

    /** The my tab as MainActivity opens it (menu_pos 5 with the located address). */
    static MenuActivity myTab() {
        MenuActivity m = Host.launch(MenuActivity.class, new Intent().putExtra("menu_pos", "5").putExtra("address", "北京市海淀区"));
        Host.run(1000);
        return m;
    }

    /** Taps the view and follows the screen it starts, which must be of class c. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, View v, Class<T> c) {
        // It waits 500 ms before taking the started screen and 1500 ms after, so that screen has
        // loaded. A failing assert names the screen actually started.
        v.performClick();
        Host.run(500);
        Activity a = Host.next();
        assertTrue(String.valueOf(a), c.isInstance(a));
        Host.run(1500);
        return (T) a;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> c) {
        return open(from, from.findViewById(id), c);
    }

    /** The finished child hands its result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // The child must have finished, or there is no result to hand back.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.run(1000);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.run(1000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a) {
        return Host.texts(a);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    JsonObject user(String uid) {
        return b.find("users", "uid", uid);
    }

    /** The first view under root that is a c, or the one showing the text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> c, String text) {
        // A null text matches any c. A given text needs c to be a TextView type, or the cast
        // fails. The search is depth-first, and it returns null when nothing matches.
        if (c.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), c, text);
                if (v != null) return v;
            }
        return null;
    }
}
