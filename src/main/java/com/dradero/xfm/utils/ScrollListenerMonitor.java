package com.dradero.xfm.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging trigger for a RecyclerView: when the list is scrolled down to its last item and no page
 * is loading, asks the callback for the next page. The presenter clears the flag with
 * setLoadingMore(false) after a full page, or sets it after the last (short) page so that no more
 * pages are asked for.
 */
public class ScrollListenerMonitor extends RecyclerView.OnScrollListener {

    public interface Callback {
        void loadNextPage();
    }

    private final LinearLayoutManager layoutManager;
    private final Callback callback;
    private boolean isLoadingMore;

    public ScrollListenerMonitor(LinearLayoutManager layoutManager, Callback callback) {
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoadingMore) {
            return;
        }
        int total = layoutManager.getItemCount();
        if (total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            isLoadingMore = true;
            callback.loadNextPage();
        }
    }
}
