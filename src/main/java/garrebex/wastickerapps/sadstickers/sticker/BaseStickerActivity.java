package garrebex.wastickerapps.sadstickers.sticker;

import android.app.Activity;

/**
 * The base of the sticker screens, Load_ui and ui_StickerInfo.
 */
public abstract class BaseStickerActivity extends Activity {
}
