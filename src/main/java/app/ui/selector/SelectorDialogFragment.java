/*
 * Dialog fragment that lets the user pick one ListItem. newInstance stores the title, items,
 * selected item and style in the argument bundle. onCreate reads them back and finds the selected
 * item's index, and onCreateDialog builds an AlertDialog from those fields. Clicking a row passes
 * the matching item to the listener, if one is set, and always dismisses the dialog. The listener
 * lives only in a field, so a fragment that is recreated from its arguments has no listener, and a
 * click there only dismisses.
 */
package app.ui.selector;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;

import app.model.ListItem;
import app.model.SelectionListener;

import app.ui.selector2.IconListAdapter;

import java.util.ArrayList;

public class SelectorDialogFragment<T extends ListItem> extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    private String title;
    private int styleResId;
    private ArrayList<T> items;
    private T selectedItem;
    /**
     * Position of selectedItem within items, or -1. Passed to setSingleChoiceItems, -1 leaves no
     * row checked.
     */
    private int selectedIndex;
    private SelectionListener listener;

    /**
     * With no arguments, every field keeps its default. styleResId is then 0 rather than -1, so
     * onCreateDialog takes the two-argument Builder branch.
     */
    private void readArguments() {
        Bundle arguments = getArguments();

        if (getArguments() != null) {
            this.title = arguments.getString("com.oneafricamedia.library.core.selectordialog.title");
            this.items = arguments.getParcelableArrayList("com.oneafricamedia.library.core.selectordialog.items");
            this.selectedItem = arguments.getParcelable("com.oneafricamedia.library.core.selectordialog.selected_item");
            this.styleResId = arguments.getInt("com.oneafricamedia.library.core.selectordialog.style_res_id");

            updateSelectedIndex();
        }
    }

    /**
     * Titles come out in list order, so row i corresponds to items.get(i), as onClick relies on.
     */
    private String[] getItemTitles() {
        if (items != null) {
            final int size = items.size();
            final String[] titles = new String[size];

            for (int i = 0; i < size; i++) {
                titles[i] = items.get(i).getTitle(getContext());
            }

            return titles;
        }

        return new String[0];
    }

    public static <T extends ListItem> SelectorDialogFragment newInstance(String title, ArrayList<T> items, T selectedItem, int styleResId) {
        SelectorDialogFragment dialog = new SelectorDialogFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("com.oneafricamedia.library.core.selectordialog.items", items);
        args.putString("com.oneafricamedia.library.core.selectordialog.title", title);
        args.putParcelable("com.oneafricamedia.library.core.selectordialog.selected_item", selectedItem);
        args.putInt("com.oneafricamedia.library.core.selectordialog.style_res_id", styleResId);

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Updates the index of the selected item if there is such item
     */
    private void updateSelectedIndex() {
        // Matching compares titles, not objects, and the first equal title wins. With items titled
        // "Kenya" and "Ghana" and a selected item titled "Ghana", the index becomes 1. A selected
        // item whose title is absent gives -1.
        if (selectedItem != null && items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                // getTitle must not return null for any item, or equals throws a
                // NullPointerException.
                if (items.get(i).getTitle(getContext()).equals(selectedItem.getTitle(getContext()))) {
                    this.selectedIndex = i;

                    return;
                }
            }

            this.selectedIndex = -1;

            return;
        }

        this.selectedIndex = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before onCreateDialog, which reads the fields set here.
        readArguments();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // which is the clicked row's position in either list style, so it indexes items
            // directly.
            listener.onSelected(items.get(which));
        }

        dismiss();
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        // -1 is the builder's default meaning "no style". Any other value, including 0, is passed
        // as the theme.
        android.support.v7.app.AlertDialog.Builder builder = styleResId == -1 ?
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                : new android.support.v7.app.AlertDialog.Builder(getActivity(), styleResId);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The radio-style list appears whenever selectedItem is non-null, even when it matched
        // nothing and selectedIndex is -1.
        if (selectedItem != null)
            builder.setSingleChoiceItems(getItemTitles(), selectedIndex, this);
        else {
            builder.setAdapter(new IconListAdapter<T>(items), this);
        }

        return builder.create();
    }

    public void setOnItemSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "com.oneafricamedia.library.core.selectordialog.selector_dialog");
    }
}
