/*
 * Lists the names from the sticker_pack_names array. A tap turns the drawable at the same index of
 * sticker_pack_trays into an android.resource address and passes it to ui_StickerInfo as the
 * sticker_pack_tray_icon extra. The list position is the only link between the two arrays, so they
 * must keep the same order and length. Back starts a new ui_Home and closes this screen.
 */
package garrebex.wastickerapps.sadstickers.sticker;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import garrebex.wastickerapps.sadstickers.R;
import garrebex.wastickerapps.sadstickers.ui.ui_Home;
import garrebex.wastickerapps.sadstickers.ui.ui_StickerInfo;

/**
 * Lists the app's own sticker packs by name; a tap opens ui_StickerInfo with that pack's tray icon.
 */
public class Load_ui extends BaseStickerActivity {
    ListView packList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_ui);
        String[] names = getResources().getStringArray(R.array.sticker_pack_names);
        packList = findViewById(R.id.pack_list);
        packList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        packList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TypedArray trays = getResources().obtainTypedArray(R.array.sticker_pack_trays);
                Intent intent = new Intent(Load_ui.this, ui_StickerInfo.class);
                intent.putExtra("sticker_pack_tray_icon",
                        "android.resource://" + getPackageName() + "/" + trays.getResourceId(position, 0));
                trays.recycle();
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // ui_Home finished when it opened this screen, so it is started again.
        startActivity(new Intent(this, ui_Home.class));
        finish();
    }
}
