/*
 * Collects options for a selection dialog through chained setters. showDialog then passes them to
 * SelectorDialogFragment.newInstance and shows the new fragment.
 */
package app.ui.selector;

import android.support.v4.app.FragmentManager;

import app.model.ListItem;
import app.model.SelectionListener;

import java.util.ArrayList;

public class SelectorDialogBuilder<T extends ListItem> {

    private FragmentManager fragmentManager;
    private String title;
    /**
     * -1 tells the fragment to build its dialog without an explicit theme.
     */
    private int styleResId = -1;
    /**
     * Items keep the order in which they are added, and duplicates are kept.
     */
    private ArrayList<T> items = new ArrayList<>();
    /**
     * If set, the dialog becomes a single-choice list. If left null, it uses an icon list.
     */
    private T selectedItem;
    private SelectionListener<T> listener;
    private boolean cancelable = true;

    public SelectorDialogBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public SelectorDialogBuilder addItem(T item) {
        items.add(item);

        return this;
    }

    public SelectorDialogBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    public SelectorDialogBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;

        return this;
    }

    public SelectorDialogBuilder setSelectedItem(T selectedItem) {
        this.selectedItem = selectedItem;

        return this;
    }

    public SelectorDialogBuilder setListener(SelectionListener<T> listener) {
        this.listener = listener;

        return this;
    }

    public SelectorDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;

        return this;
    }

    /**
     * Each call creates a new fragment. The listener and cancelable flag are set on that fragment
     * directly and are not put in its argument bundle.
     */
    public void showDialog() {
        SelectorDialogFragment dialog = SelectorDialogFragment.newInstance(title, items, selectedItem, styleResId);
        dialog.setOnItemSelectedListener(listener);
        dialog.setCancelable(cancelable);
        dialog.showDialog(fragmentManager);
    }
}
