/*
 * Opens ui_MoreApp against Web's server and checks its grid of an account's apps: each cell's name
 * and icon, the store link of a tapped cell and the back button. It then checks the empty grid and
 * the toast when the account has no apps.
 */
package garrebex.wastickerapps.sadstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_MoreApp;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    @Test
    public void listsTheAccountsOtherAppsAndOpensATappedOneInTheStore() throws Exception {
        Web.serve(Web.DATA);
        ui_MoreApp moreApp = Robolectric.buildActivity(ui_MoreApp.class).setup().get();
        GridView grid = moreApp.findViewById(R.id.list_category);
        // The test takes a non-null adapter as the sign that the app list has been handled.
        Web.waitFor(() -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Binding each cell with no convertView runs the adapter's icon download; a non-null
            // drawable shows that the read succeeded, since a failed read clears the image.
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.item_name)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.item_icon)).getDrawable());
        }
        assertEquals(Arrays.asList("Love Stickers", "Funny Stickers"), names);

        // Position 1 is the account's second app in data-file order, so its package id must appear
        // in the market link.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.stickerstudio.funnystickers",
                shadowOf(moreApp).getNextStartedActivity().getDataString());

        moreApp.findViewById(R.id.backbtn).performClick();
        assertEquals(ui_Home.class.getName(), Web.next(moreApp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anAccountWithoutAppsGivesTheServersTextAndAnEmptyGrid() throws Exception {
        // Blanking rows that hold a tab-bounded StickerStudio removes that account's apps, so the
        // server answers with its failure text.
        Web.serve(Web.data(line -> line.contains("\tStickerStudio\t") ? "" : line));
        ui_MoreApp moreApp = Robolectric.buildActivity(ui_MoreApp.class).setup().get();
        GridView grid = moreApp.findViewById(R.id.list_category);
        Web.waitFor(() -> grid.getAdapter() != null);
        assertEquals("No apps are listed for StickerStudio", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getCount());
    }
}
