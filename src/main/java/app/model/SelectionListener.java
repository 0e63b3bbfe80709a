package app.model;

/**
 * Receives the item picked in a selector dialog.
 */
public interface SelectionListener<T> {

    void onSelected(T item);
}
