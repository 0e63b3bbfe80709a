/*
 * Base for RecyclerView rows whose subclasses fill their itemView from the ListingItem, or any
 * subtype of it, that is passed to bind.
 */
package app.analytics.core.listing.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.analytics.core.listing.model.ListingItem;

/**
 * A list row that shows one ListingItem.
 */
public abstract class ListingItemViewHolder extends RecyclerView.ViewHolder {

    public ListingItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract <T extends ListingItem> void bind(T item);
}
