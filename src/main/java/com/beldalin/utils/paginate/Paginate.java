package com.beldalin.utils.paginate;

import android.support.v7.widget.RecyclerView;

/**
 * 分页操作类，用于加载更多等
 */
public abstract class Paginate {

    /**
     * Entry point for paging; the builder stores the list and callbacks, and nothing is attached
     * until it is built.
     */
    public static RecyclerPaginate.Builder with(RecyclerView recyclerView, Callbacks callback) {
        return new RecyclerPaginate.Builder(recyclerView, callback);
    }

    /**
     * 是否还有更多数据
     *
     * @param hasMoreDataToLoad true if there's more data to be loaded
     */
    public abstract void setHasMoreDataToLoad(boolean hasMoreDataToLoad);

    public abstract void unbind();

    public interface Callbacks {
        /**
         * 加载更多数据回调
         */
        void onLoadMore();

        /**
         * Paging is expected to check this so that a new load is not started while one is still
         * running.
         */
        boolean isLoading();

        /**
         * 所有数据是否已加载完
         */
        boolean hasLoadedAllItems();

    }
}
