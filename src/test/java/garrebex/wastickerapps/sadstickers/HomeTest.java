/*
 * Drives ui_Home under Robolectric: it expects one banner view after an extra pause and resume,
 * then clicks each control in turn and reads back the intent that the click started.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garrebex.wastickerapps.sadstickers.sticker.Load_ui;
import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_MoreApp;
import garrebex.wastickerapps.sadstickers.ui.ui_Privacy;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachControlOpensItsScreen() {
        ui_Home home = Robolectric.buildActivity(ui_Home.class).setup().pause().resume().get();
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount());
        home.findViewById(R.id.explore_sticker).performClick();
        // Web.next takes the next queued started intent, so each click is followed by exactly one
        // read; an intent left unread would be seen by the following assertion.
        assertEquals(Load_ui.class.getName(), Web.next(home));
        home.findViewById(R.id.more_sticker).performClick();
        assertEquals(ui_MoreApp.class.getName(), Web.next(home));
        home.findViewById(R.id.privacy).performClick();
        assertEquals(ui_Privacy.class.getName(), Web.next(home));

        home.findViewById(R.id.rate).performClick();
        // Rate is expected to open the market scheme for this app's own package.
        assertEquals("market://details?id=garrebex.wastickerapps.sadstickers",
                shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share goes out as a chooser, so the message sits in the wrapped intent under
        // EXTRA_INTENT, not in the chooser itself.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Sad Stickers")
                && text.contains("https://play.google.com/store/apps/details?id=garrebex.wastickerapps.sadstickers"));
    }
}
