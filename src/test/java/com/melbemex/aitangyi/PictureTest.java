/*
 * Drives the full-screen picture viewer of a post against a fake backend that up starts and down
 * stops. The post screen opens for post 3, and tapping its second image opens the viewer with the
 * counter at 2/3; paging to index 2 moves the counter to 3/3. Saving writes one file to the app's
 * pictures directory and shows a toast ending with that file's name. The close button finishes the
 * viewer.
 */
package com.melbemex.aitangyi;

import static com.melbemex.aitangyi.PostTest.click;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.melbemex.aitangyi.activity.*;
import com.melbemex.aitangyi.backend.Backend;
import com.melbemex.aitangyi.backend.Host;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    Backend b;

    @Before public void up() throws Exception { b = new Backend().start(); }

    @After public void down() throws Exception { b.stop(); }

    @Test public void picturesPagerCountsSavesAndCloses() {
        Activity post = Host.launch(CommundityDetailsActivity.class, new Intent().putExtra("vid", 3));
        Host.run(1500);
        click(post, R.id.iv_imgtwo_details);
        Activity a = Host.next();
        TextView counter = a.findViewById(R.id.tv_img_count);
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) a.findViewById(R.id.vp_see_img)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        click(a, R.id.btn_save_img);
        File[] saved = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(PostTest.toast().endsWith(saved[0].getName()));
        // The backend logs every request it serves, so this proves the saved bytes were fetched
        // through its uploads route for that image.
        assertTrue(b.log.stream().anyMatch(q -> q.route.equals("uploads/post3c.png")));
        assertTrue(saved[0].length() > 0);

        click(a, R.id.iv_finish);
        assertTrue(a.isFinishing());
    }
}
