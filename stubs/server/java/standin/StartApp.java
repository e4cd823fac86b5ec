// The README's start command: runs the app from its launcher activity under Robolectric, with the stand-in server answering.
package standin;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Before
    public void setUp() throws Exception {
        AppRunner.startServer();
    }

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.launch();
        while (!screen.getClass().getSimpleName().equals("Main2Activity")) {
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                // the first-run guide: the user taps "跳过"
                screen.findViewById(com.example.cloudcat.cloudcat.R.id.tv_guideSkip).performClick();
            }
            screen = AppRunner.follow(screen, 20000);
        }
        AppRunner.settle(3000);
        System.out.println("=== " + screen.getClass().getName() + " ===");
        System.out.println(AppRunner.visibleText(screen.getWindow().getDecorView()));
        File png = new File("target/screenshots/start.png");
        AppRunner.screenshot(screen, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
