package africa.roam.jobs.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first scroll records the initial item count instead of requesting a
     * page.
     */
    private boolean loading = true;
    private LoadMoreCallback callback;

    public EndlessScrollListener(LoadMoreCallback callback) {
        this.callback = callback;
    }

    // Requests the next page once the visible window reaches the end of the list minus the threshold
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager rvlm = recyclerView.getLayoutManager();

        if (rvlm instanceof LinearLayoutManager) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) rvlm).findFirstVisibleItemPosition();

            if (loading) {
                // A load counts as finished only once the adapter count grows past the last
                // recorded count.
                if (totalItemCount > previousTotalItemCount) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;

                    return;
                }
            }

            // At or past the threshold: total 20, threshold 5, first 10 plus visible 5 gives 15 and fires.
            // Skipping past 15 fires as well.
            if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount - callback.getVisibleThreshold()) {
                callback.loadMore();

                loading = true;
            }
        }
    }

    /**
     * Clears the count and waits for the refilled list before requesting a page.
     */
    public void reset() {
        previousTotalItemCount = 0;
        loading = true;
    }

    public interface LoadMoreCallback {
        void loadMore();

        int getVisibleThreshold();
    }
}
