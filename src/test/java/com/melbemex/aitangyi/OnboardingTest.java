/*
 * Walks new users through the three question screens against user 50, seeded in up() with empty
 * profile fields and type 0, with uid 50 stored so the screens act for that user. Tests move from
 * screen to screen by clicks and launch each started screen themselves. Where a screen was started
 * for a result, they hand the result back by hand. They then read the seeded row, which the
 * backend changes in place, to see what was saved.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melbemex.aitangyi.activity.EditUsernameActivity;
import com.melbemex.aitangyi.activity.MainActivity;
import com.melbemex.aitangyi.activity.OnelineProblemThreeActivity;
import com.melbemex.aitangyi.activity.OnelineProblemTwoActivity;
import com.melbemex.aitangyi.activity.OnlineProblemOneActivity;
import com.melbemex.aitangyi.activity.PhotoGraphActivity;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    Backend b;
    /**
     * The same object the backend's users table holds, so its fields show the saves the app made.
     */
    JsonObject user;

    @Before
    public void up() throws Exception {
        b = new Backend().start();
        user = new JsonObject();
        // Empty strings rather than absent fields, so get(...).getAsString() works on each of
        // them.
        for (String f : new String[] {"nickname", "username", "headpic", "sex", "birthdate", "address"}) user.addProperty(f, "");
        user.addProperty("uid", "50");
        user.addProperty("mobile", "13900000050");
        user.addProperty("types", 0);
        b.table("users").add(user);
        SharedPreferencesutlis.put(RuntimeEnvironment.getApplication(), "uid", "50");
    }

    @After
    public void down() throws Exception {
        b.stop();
    }

    /** Lets app time pass, the backend answering, until the screen has started the next one; launches that. */
    private static Activity next(Activity a) {
        // Same 10 s limit as until, but without the extra 500 ms.
        for (int i = 0; i < 100 && shadowOf(a).peekNextStartedActivity() == null; i++) Host.run(100);
        return Host.next();
    }

    /** Lets app time pass until the condition holds, then a little more for the app's callbacks. */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Host.run(100);
        Host.run(500);
    }

    /** Finishes a screen started for a result and hands its result back to the screen that asked. */
    private static void returnResult(Activity from, Activity to, Intent request) {
        // The called screen must have finished itself; its result code and intent are then given
        // to the asking screen for the request they answer.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The first view under v that passes the test. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Predicate<View> test) {
        // Depth first, v itself before its children, children in order; null when nothing matches.
        // The cast is unchecked, so a match that is not a T fails only at the caller's assignment.
        if (test.test(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return (T) found;
            }
        return null;
    }

    @Test
    public void typeThenSexThenNameBirthdateAndHeadEndInMain() throws Exception {
        Activity one = Host.launch(OnlineProblemOneActivity.class, new Intent());
        // This type is saved as types 2, and the women button below as sex "0".
        one.findViewById(R.id.rb_diatebe_two).performClick();
        one.findViewById(R.id.btn_online_one).performClick();
        Activity two = next(one);
        assertTrue(two instanceof OnelineProblemTwoActivity);
        two.findViewById(R.id.rb_sex_women).performClick();
        two.findViewById(R.id.btn_online_two).performClick();
        Activity three = next(two);
        assertTrue(three instanceof OnelineProblemThreeActivity);

        three.findViewById(R.id.rl_yourhead).performClick();
        Activity photo = Host.next();
        assertTrue(photo instanceof PhotoGraphActivity);
        // A temporary folder with one small .png file becomes the picker's image folder, so the
        // grid has one item to pick.
        File dir = Files.createTempDirectory("album").toFile();
        Files.write(new File(dir, "me.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImagePicker.imageDirectory = dir;
        photo.findViewById(R.id.btn_photo_album).performClick();
        // The album button starts the picker for a result; the test launches the grid with that
        // intent, picks row 0 and hands the result back, after which the photo screen uploads and
        // finishes.
        Intent pick = shadowOf(photo).getNextStartedActivity();
        Activity grid = Host.launch(ImageGridActivity.class, pick);
        ListView list = find(grid.getWindow().getDecorView(), v -> v instanceof ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        returnResult(grid, photo, pick);
        until(photo::isFinishing);
        assertTrue(photo.isFinishing());
        assertTrue(user.get("headpic").getAsString().startsWith("http://img.health-app.example/uploads/"));

        three.findViewById(R.id.rl_myname).performClick();
        Intent ask = shadowOf(three).getNextStartedActivity();
        Activity name = Host.launch(EditUsernameActivity.class, ask);
        ((EditText) name.findViewById(R.id.et_username)).setText("小糖");
        // Saving sends the name and finishes the name screen; its result then goes back to step
        // three.
        name.findViewById(R.id.tv_save).performClick();
        until(name::isFinishing);
        returnResult(name, three, ask);

        three.findViewById(R.id.rl_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View dialog = picker.getWindow().getDecorView();
        ((DatePicker) find(dialog, v -> v instanceof DatePicker)).updateDate(1985, 2, 20);
        // The confirm button is found by its text.
        find(dialog, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")).performClick();
        assertEquals("1985-03-20", ((TextView) three.findViewById(R.id.tv_birthday)).getText().toString());

        // Saving opens the main screen with a toast, and the row holds type, sex, nickname and
        // birthdate.
        three.findViewById(R.id.btn_save).performClick();
        assertTrue(next(three) instanceof MainActivity);
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, user.get("types").getAsInt());
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("小糖", user.get("nickname").getAsString());
        assertEquals("1985-03-20", user.get("birthdate").getAsString());
    }

    @Test
    public void gestationalTypeSkipsTheSexStepAndStepThreeNeedsNameAndBirthdate() {
        Activity one = Host.launch(OnlineProblemOneActivity.class, new Intent());
        // The third type skips the sex screen, and step one alone already saves types 3 and sex
        // "0".
        one.findViewById(R.id.rb_diatebe_three).performClick();
        one.findViewById(R.id.btn_online_one).performClick();
        Activity three = next(one);
        assertTrue(three instanceof OnelineProblemThreeActivity);
        assertEquals(3, user.get("types").getAsInt());
        assertEquals("0", user.get("sex").getAsString());

        // Step three checks the name first, then the birthdate, each refusal a toast; the name
        // result is fed straight to the screen without launching the name screen.
        three.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写您的称呼", ShadowToast.getTextOfLatestToast());
        three.findViewById(R.id.rl_myname).performClick();
        shadowOf(three).receiveResult(shadowOf(three).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("username", "小糖"));
        three.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择您的出生日期", ShadowToast.getTextOfLatestToast());
        // No request carried a nickname, so neither refused save reached the backend.
        assertEquals(0, b.log.stream().filter(q -> q.params.containsKey("nickname")).count());
    }
}
