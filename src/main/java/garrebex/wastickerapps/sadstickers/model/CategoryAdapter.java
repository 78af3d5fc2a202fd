/*
 * Binds a list of CategoryItem to grid cells: getCount sizes the grid, and each getView call fills
 * a reused or newly inflated category_item layout with the item's name and a bitmap freshly
 * fetched from its getImageId address. An item's id is its position.
 */
package garrebex.wastickerapps.sadstickers.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import garrebex.wastickerapps.sadstickers.R;

/**
 * ui_MoreApp's grid: a cell per app with its name and the icon read from its address. A null list
 * is an empty grid. The icon is read on the main thread, which ui_MoreApp's StrictMode policy allows.
 */
public class CategoryAdapter extends BaseAdapter {
    private final ArrayList<CategoryItem> items;
    private final Context context;

    public CategoryAdapter(ArrayList<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is offered; inflating with attachToRoot false gives the
        // cell the parent's layout parameters without adding it to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        CategoryItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(item.getName());
        ImageView icon = view.findViewById(R.id.item_icon);
        // Try-with-resources closes the stream even when decoding throws.
        try (InputStream is = new URL(item.getImageId()).openStream()) {
            icon.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            Log.e("CategoryAdapter", "could not read the icon " + item.getImageId());
            // Clearing the image keeps a recycled cell from showing the last app's icon; a
            // malformed address also throws an IOException and ends up here.
            icon.setImageDrawable(null);
        }
        return view;
    }
}
