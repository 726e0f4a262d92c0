package com.talvira.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the list scrolls to within visibleThreshold items of its end. It then
 * waits for the item count to grow before it can request again. Loading starts as true, so the
 * first fill only increments currentPage to 1 and the first request asks for page 2.
 */
public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // The page index restored when the dataset shrinks.
    private int lastPageIndex = 0;
    // When set, loading is not cleared on new data; it is only changed through setLoading.
    private boolean resetOnEmpty = false;

    LinearLayoutManager layoutManager;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager, int visibleThreshold, boolean resetOnEmpty) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
        this.resetOnEmpty = resetOnEmpty;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A shrinking count means the data was replaced, so the page rolls back and the count is
        // rebased. An empty list counts as a pending load, so nothing is requested until items
        // arrive.
        if (totalItemCount < previousItemCount) {
            this.currentPage = this.lastPageIndex;
            this.previousItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            // With resetOnEmpty, growth alone never re-enables requests; only setLoading clears
            // the flag.
            if(!resetOnEmpty) {
                loading = false;
            }
            previousItemCount = totalItemCount;
            currentPage++;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    /**
     * Only has an effect when resetOnEmpty was passed to the constructor.
     */
    public synchronized void setLoading(boolean loading) {
        if(resetOnEmpty) {
            this.loading = loading;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);
}
