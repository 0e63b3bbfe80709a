/*
 * Adapts ListItem objects for a dialog list. Each row is a plain TextView with the item's icon as
 * a left compound drawable and its title as the text. A row's id is its position.
 */
package app.ui.selector2;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ListItem;

import java.util.List;

/**
 * Dialog list rows that show each item's icon before its title.
 */
public class IconListAdapter<T extends ListItem> extends BaseAdapter {

    private final List<T> items;

    public IconListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Styling is reapplied each time, so a
        // reused row gets the same look as a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 16 dp turned into pixels. At density 2.0 this gives 32 px on each side and between the
        // icon and the text.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(16);

        T item = getItem(position);
        Drawable icon = item.getIcon(parent.getContext());
        if (icon != null) {
            // setCompoundDrawables draws by the drawable's bounds, so they are set here to 24 dp,
            // for example 72 px square at density 3.0. A null icon leaves the row without one.
            int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
        }
        row.setCompoundDrawables(icon, null, null, null);
        row.setText(item.getTitle(parent.getContext()));
        return row;
    }
}
