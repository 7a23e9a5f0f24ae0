/*
 * Listens to a RecyclerView's scrolling and checks, on each scroll event, whether the first row is
 * visible. Loading is gated three ways: the hasMoreDataToLoad flag set from outside, and the
 * callbacks' isLoading and hasLoadedAllItems. The Builder only forwards its two arguments to the
 * constructor.
 */
package com.beldalin.utils.paginate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging for chat lists whose older rows sit above: when the list is scrolled to its top row, the
 * callbacks are asked for the next older page, unless a load is running or everything is loaded.
 */
public class RecyclerPaginate extends Paginate {

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    /**
     * A gate that callers set on their own, besides hasLoadedAllItems; false stops any further
     * loads.
     */
    private boolean hasMoreDataToLoad = true;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkTopReached();
        }
    };

    RecyclerPaginate(RecyclerView recyclerView, Callbacks callbacks) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void checkTopReached() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Works only with a LinearLayoutManager; an empty list is skipped, so it never asks for a
        // page before the first one is in.
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) return;
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        // Scroll events keep coming while row 0 is in view, so isLoading is what stops repeated
        // onLoadMore calls during one load.
        if (first == 0 && hasMoreDataToLoad && !callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
            callbacks.onLoadMore();
        }
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        this.hasMoreDataToLoad = hasMoreDataToLoad;
    }

    @Override
    public void unbind() {
        // Once unbound, scrolling no longer calls the callbacks; the listener was added in the
        // constructor.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    public static class Builder {

        private final RecyclerView recyclerView;
        private final Callbacks callbacks;

        public Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        public Paginate build() {
            return new RecyclerPaginate(recyclerView, callbacks);
        }
    }
}
