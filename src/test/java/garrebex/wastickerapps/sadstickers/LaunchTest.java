/*
 * Runs the splash ui_Launch against Web's server and checks what it leaves behind: ids in the
 * AdIds preferences, the seven StickerPackInfo statics, the next screen, or a failure toast. Each
 * test serves its own data: the shared file, a line-mapped copy or a missing path.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garrebex.wastickerapps.sadstickers.model.StickerPackInfo;
import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_Launch;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private ui_Launch launch;
    private SharedPreferences prefs;

    /** Starts the splash against the data and waits for its saved ids or its toast. */
    private void launch(Path data) throws Exception {
        Web.serve(data);
        // Clearing toasts first keeps a toast from an earlier launch in the same test from ending
        // the next wait at once.
        ShadowToast.reset();
        launch = Robolectric.buildActivity(ui_Launch.class).setup().get();
        prefs = launch.getSharedPreferences("AdIds", Context.MODE_PRIVATE);
        // Either outcome ends the wait: the saved fbRewardid or a toast. Waiting on just one would
        // fail after 10 s whenever the other path happens.
        Web.waitFor(() -> prefs.contains("fbRewardid") || ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static List<String> ids(String app) {
        return Arrays.asList(app + "-am-app", app + "-am-banner", app + "-am-int", app + "-am-rewarded",
                app + "-fb-banner", app + "-fb-int", app + "-fb-rewarded");
    }

    private static List<String> loaded() {
        return Arrays.asList(StickerPackInfo.KEY_PACK_ID_DEFAULT, StickerPackInfo.KEY_PACK_NAME_DEFAULT,
                StickerPackInfo.KEY_PUBLISHER_DEFAULT, StickerPackInfo.KEY_TRAY_ICON_DEFAULT,
                StickerPackInfo.KEY_PLAY_STORE_LINK_DEFAULT, StickerPackInfo.KEY_APP_STORE_LINK_DEFAULT,
                StickerPackInfo.KEY_PUBLISHER_EMAIL_DEFAULT);
    }

    @Test
    public void splashSavesThisAppsIdsAndOpensHome() throws Exception {
        launch(Web.DATA);
        assertEquals("sad-am-banner", prefs.getString("amBannerid", null));
        assertEquals(ids("sad"), loaded());
        assertEquals(ui_Home.class.getName(), Web.next(launch));
    }

    @Test
    public void testModeTakesTheTestingPackagesIds() throws Exception {
        // Turning every tab-bounded false into true sets the data's test flag; the statics are
        // then expected to hold the test-prefixed ids instead of the sad ones.
        launch(Web.data(line -> line.replace("\tfalse\t", "\ttrue\t")));
        assertEquals(ids("test"), loaded());
    }

    @Test
    public void failuresShowTheServersTextOrStatus() throws Exception {
        // Blanking this app's row leaves the server nothing to find, and its failure text is
        // expected in the toast unchanged.
        launch(Web.data(line -> line.startsWith("garrebex") ? "" : line));
        assertEquals("No app is listed for garrebex.wastickerapps.sadstickers", ShadowToast.getTextOfLatestToast());

        // With no data file, every answer is a 500, and the toast then shows only the status code.
        launch(Paths.get("no-such-data.tsv"));
        assertEquals("500", ShadowToast.getTextOfLatestToast());
    }
}
