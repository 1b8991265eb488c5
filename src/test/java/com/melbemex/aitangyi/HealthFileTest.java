/*
 * Tests the health-file screen: each field editor, the save call and the head picture upload. It
 * uses helpers inherited from ProfileScreens to open screens, read views and fetch the backend
 * user row. Values move from the editor screens, the date dialog and the popups back to the file
 * screen, and the save button is what writes them to the backend. The last test shows that
 * cancelled popups change neither the shown values nor the saved ones. Both static helpers work on
 * the newest popup window or dialog.
 */
package com.melbemex.aitangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthFileTest extends ProfileScreens {

    /**
     * Looks the view up in the app's most recent popup window; a popup opened later takes its
     * place as the latest.
     */
    static View popup(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView().findViewById(id);
    }

    /** In the open picker: taps the option at index (when given), then the submit text. */
    static void pick(int index, String submit) {
        // The picker is the newest dialog. An index of -1 skips the list and only presses the view
        // whose text is submit.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Performs an item click on the first ListView found in the dialog, using index as both
        // position and id.
        if (index >= 0) find(root, ListView.class, null).performItemClick(null, index, index);
        find(root, TextView.class, submit).performClick();
        Host.run(300);
    }

    @Test
    public void eachEditorIsSavedThroughEditUserAndShownOnReturn() {
        MenuActivity my = myTab();
        MyFileActivity file = open(my, R.id.rl_myfile, MyFileActivity.class);
        // The seeded user's name, birthdate, gender, diabetes type, weight and height.
        assertTrue(texts(file).containsAll(Arrays.asList("王明", "1980-05-12", "男", "2型糖尿病", "70kg", "172cm")));

        EditNicknameActivity name = open(file, R.id.rl_myname, EditNicknameActivity.class);
        // Saving an empty name is refused with a toast.
        click(name, R.id.tv_save);
        assertEquals("请输入您的姓名", toast());
        ((EditText) name.findViewById(R.id.et_nickname)).setText("王小明");
        // The counter shows the typed length out of a 10-character limit; the new name has 3
        // characters.
        assertEquals("3/10", text(name, R.id.tv_txt_count));
        click(name, R.id.tv_save);
        back(file, name);
        assertEquals("王小明", text(file, R.id.tv_myname));

        click(file, R.id.rl_birthday);
        // DatePicker months start at 0, so month 1 is shown as 02.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null).updateDate(1981, 1, 3);
        pick(-1, "确定");
        assertEquals("1981-02-03", text(file, R.id.tv_birthday));

        click(file, R.id.rl_gender);
        popup(R.id.rb_women).performClick();
        popup(R.id.ll_confirm).performClick();
        assertEquals("女", text(file, R.id.tv_gender));

        click(file, R.id.rl_diabetes_type);
        popup(R.id.ll_confirm).performClick();
        assertEquals("请选择糖尿病类型", toast());
        assertEquals(View.VISIBLE, popup(R.id.rb_diatebe_three).getVisibility()); // shown to women only
        popup(R.id.rb_diatebe_three).performClick();
        popup(R.id.ll_confirm).performClick();
        assertEquals("妊娠糖尿病", text(file, R.id.tv_diabetes_type));
        // Once gestational diabetes is the chosen type, opening the gender popup is refused with a
        // toast.
        click(file, R.id.rl_gender);
        assertEquals("只有女性患者才会患妊娠糖尿病哦", toast());

        click(file, R.id.rl_body_weight);
        // Index 355 of the weight list shows 65.5 kg, and index 65 of the height list shows 165
        // cm.
        pick(355, "确定");
        assertEquals("65.5kg", text(file, R.id.tv_body_weight));
        click(file, R.id.rl_height);
        pick(65, "确定");
        assertEquals("165cm", text(file, R.id.tv_height));
        // Presses cancel in the latest dialog; the height picked before stays, as the saved 165
        // shows.
        pick(-1, "取消");

        click(file, R.id.btn_save_information);
        assertEquals("修改成功", toast());
        JsonObject u = user("1");
        // The stored row holds sex 0 and types 3, which the screen shows as 女 and 妊娠糖尿病.
        assertEquals("王小明 1981-02-03 0 3 65.5 165", u.get("username").getAsString() + " " + u.get("birthdate").getAsString() + " "
                + u.get("sex").getAsString() + " " + u.get("types") + " " + u.get("weight").getAsString() + " " + u.get("height"));

        file.finish();
        MyFileActivity again = open(my, R.id.rl_myfile, MyFileActivity.class);
        assertTrue(texts(again).containsAll(Arrays.asList("王小明", "1981-02-03", "女", "妊娠糖尿病", "65.5kg", "165cm")));
        // Every editUser request logged must have gone over TLS.
        assertTrue(b.log.stream().filter(q -> q.route.equals("api/editUser")).allMatch(q -> q.tls));
    }

    @Test
    public void aNewHeadIsUploadedAndShown() throws Exception {
        // A temporary album holding one small file with PNG signature bytes; the image picker
        // reads it through imageDirectory.
        File dir = Files.createTempDirectory("album").toFile();
        Files.write(new File(dir, "me.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ImagePicker.imageDirectory = dir;
        MenuActivity my = myTab();
        MyFileActivity file = open(my, R.id.rl_myfile, MyFileActivity.class);
        PhotoGraphActivity photo = open(file, R.id.rl_myhead, PhotoGraphActivity.class);
        ImageGridActivity album = open(photo, R.id.btn_photo_album, ImageGridActivity.class);
        // Picks the first, and only, album picture.
        find(album.getWindow().getDecorView(), ListView.class, null).performItemClick(null, 0, 0);
        back(photo, album);
        back(file, photo);
        // The backend stores the uploaded address, and the photo screen returns that same address
        // as its headimg result.
        String head = user("1").get("headpic").getAsString();
        assertEquals(head, shadowOf(photo).getResultIntent().getStringExtra("headimg"));
        assertTrue(head, head.startsWith("http://img.health-app.example/uploads/") && !head.endsWith("head1.png"));
        boolean shown = false; // the health file loads the new picture
        // The file screen must request the new picture, so some logged path has to be the end of
        // its address.
        for (Backend.Req q : b.log) shown |= head.endsWith(q.path);
        assertTrue(shown);
    }

    @Test
    public void cancelledPopupsChangeNeitherTheGenderNorTheTypeSaved() {
        MyFileActivity file = open(myTab(), R.id.rl_myfile, MyFileActivity.class);
        click(file, R.id.rl_gender);
        popup(R.id.rb_women).performClick();
        popup(R.id.ll_confirm).performClick();
        click(file, R.id.rl_gender);
        popup(R.id.ll_cancle).performClick();
        click(file, R.id.rl_diabetes_type);
        assertEquals(View.VISIBLE, popup(R.id.rb_diatebe_three).getVisibility());
        // Choosing type 1 and then cancelling leaves the type unchanged.
        popup(R.id.rb_diatebe_one).performClick();
        popup(R.id.ll_cancle).performClick();
        click(file, R.id.btn_save_information);
        assertEquals("女 2型糖尿病", text(file, R.id.tv_gender) + " " + text(file, R.id.tv_diabetes_type));
        // The backend row agrees: sex 0 from the confirmed gender choice, and types still 2.
        assertEquals("0 2", user("1").get("sex").getAsString() + " " + user("1").get("types"));
    }
}
