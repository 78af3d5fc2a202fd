/*
 * main serves the shared data file, runs the launch method through JUnit, stops the server, prints
 * any failure traces and exits with 0 on success or 1 otherwise. launch prints the toast if one
 * was shown, the activity the splash started and the seven static ids under the meanings it gives
 * them.
 */
package garrebex.wastickerapps.sadstickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;
import garrebex.wastickerapps.sadstickers.ui.ui_Launch;

/**
 * The start command, not a test: starts the web server stand-in on this machine, launches the app
 * from its launcher activity in Robolectric through the 3 s splash, and prints where it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) throws Exception {
        HttpServer server = Web.serve(Web.DATA);
        // Robolectric's Android environment is set up by its runner, so launch has to run through
        // JUnit rather than be called directly.
        Result result = JUnitCore.runClasses(StartApp.class);
        server.stop(0);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ui_Launch launch = Robolectric.buildActivity(ui_Launch.class, launcher).setup().get();
        // Real sleeps let answers from outside the looper arrive while idleFor moves the looper
        // clock along with them; 30 steps of 100 ms cover 3000 ms.
        for (int ms = 0; ms < 3000; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // If the splash started nothing, getNextStartedActivity gives null and Web.next throws, so
        // the run fails and main prints the trace.
        System.out.println("Started: " + Web.next(launch));
        System.out.println("Ad ids: app " + StickerPackInfo.KEY_PACK_ID_DEFAULT
                + ", AdMob banner " + StickerPackInfo.KEY_PACK_NAME_DEFAULT
                + ", interstitial " + StickerPackInfo.KEY_PUBLISHER_DEFAULT
                + ", rewarded " + StickerPackInfo.KEY_TRAY_ICON_DEFAULT
                + ", Facebook banner " + StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT
                + ", interstitial " + StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT
                + ", rewarded " + StickerPackInfo.KEY_PUBLISHER_EMAIL_DEFAULT);
    }
}
