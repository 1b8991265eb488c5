// The start: runs the app in its host (Robolectric) as Android would. It starts the backend replacement, points the
// proxy settings at it, launches the manifest's LAUNCHER activity, lets the app run on by itself, then prints the
// screen it ends on and saves a screenshot to target/start.png. Run: mvn -q test -Dtest=StartApp
package com.melbemex.aitangyi.backend;

import android.app.Activity;
import android.content.Intent;
import com.melbemex.aitangyi.activity.StartPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start();
        Activity screen = Host.launch(StartPageActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        for (int i = 0; i < 10; i++) {
            Host.run(1000);
            Activity next = Host.next();
            if (next != null) screen = next;
        }
        Host.run(2000);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + Host.texts(screen));
        Host.shot(screen, "target/start.png");
        System.out.println("Screenshot: target/start.png");
        backend.stop();
    }
}
