/*
 * Follows the sticker path from ui_Home's explore button through Load_ui to ui_StickerInfo, then
 * checks the size at which ui_StickerInfo draws the tray icon it is given.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garrebex.wastickerapps.sadstickers.sticker.Load_ui;
import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_StickerInfo;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * This is the address Load_ui builds for the Broken Hearts pack: the package name, a slash,
     * then the drawable's decimal id.
     */
    private static final String HEARTS_TRAY = "android.resource://garrebex.wastickerapps.sadstickers/" + R.drawable.tray_hearts;

    @Test
    public void exploreListsThePacksAndATapOpensThePacksInfo() {
        ui_Home home = Robolectric.buildActivity(ui_Home.class).setup().get();
        home.findViewById(R.id.explore_sticker).performClick();
        // Load_ui is built from the very intent ui_Home started, so whatever that click put in the
        // intent reaches the activity under test.
        Load_ui load = Robolectric.buildActivity(Load_ui.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView packs = load.findViewById(R.id.pack_list);
        assertEquals(2, packs.getAdapter().getCount());
        // Broken Hearts at position 1 pairs with tray_hearts at index 1 of the tray array, which
        // is what the click below expects.
        assertEquals("Broken Hearts", packs.getAdapter().getItem(1));

        packs.performItemClick(null, 1, 1);
        Intent info = shadowOf(load).getNextStartedActivity();
        assertEquals(ui_StickerInfo.class.getName(), info.getComponent().getClassName());
        assertEquals(HEARTS_TRAY, info.getStringExtra("sticker_pack_tray_icon"));

        load.onBackPressed();
        assertEquals(ui_Home.class.getName(), Web.next(load));
    }

    @Test
    public void infoShowsTheTrayIconAtTheReferenceSize() {
        Intent intent = new Intent().putExtra("sticker_pack_tray_icon", HEARTS_TRAY);
        ui_StickerInfo info = Robolectric.buildActivity(ui_StickerInfo.class, intent).setup().get();
        Drawable tray = ((TextView) info.findViewById(R.id.tray_icon)).getCompoundDrawables()[0];
        Drawable reference = info.getDrawable(R.drawable.sticker_3rdparty_email);
        // The drawable is expected to be bounded to the reference's intrinsic size while its
        // bitmap stays 96 px wide, so only the drawn size is scaled.
        assertEquals(new Rect(0, 0, reference.getIntrinsicWidth(), reference.getIntrinsicHeight()), tray.getBounds());
        assertEquals(96, ((BitmapDrawable) tray).getBitmap().getWidth());
    }
}
