/*
 * Triggers paging for a RecyclerView with a linear layout. Each scroll compares the adapter item
 * count with the count recorded after the last load. Once new items have arrived and the last item
 * comes into view, it raises the page number, calls onLoadMore and then waits for the item count
 * to grow again.
 */
package com.ixnevo.earbuds.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private int currentPage;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager, int currentPage) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.currentPage = currentPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // The last item is in view when the items before the attached ones cover the rest. For
        // example, 20 items with 8 attached and the first visible at 12 gives 20 - 8 = 12 <= 12,
        // so the next page loads.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
