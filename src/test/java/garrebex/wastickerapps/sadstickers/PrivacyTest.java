/*
 * Checks that ui_Privacy, after an extra pause and resume, holds one banner view, loads this app's
 * policy page into its WebView and opens ui_Home from its back button.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_Privacy;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void showsThisAppsPolicyAndBackOpensHome() {
        ui_Privacy privacy = Robolectric.buildActivity(ui_Privacy.class).setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) privacy.findViewById(R.id.banner_container)).getChildCount());
        // The address is matched exactly, so the a parameter must carry this app's package id; the
        // server builds the policy page from the row with that id.
        assertEquals("http://apps.example/advert/privacypolicy_view.php?a=garrebex.wastickerapps.sadstickers",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        privacy.findViewById(R.id.backbtn).performClick();
        assertEquals(ui_Home.class.getName(), Web.next(privacy));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
