package africa.roam.jobs.ui.click;

import android.view.View;

/**
 * provides a generic class for handling item clicks
 */
public final class ClickListener implements View.OnClickListener {

    final ItemClickHandler handler;
    final int position;

    /**
     * @param handler  click event handler
     * @param position item position
     */
    public ClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    /**
     * The position is fixed when this listener is built, and every click passes that same value
     * along with the clicked view.
     */
    @Override public void onClick(View view) {
        handler.onItemClick(position, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }
}
