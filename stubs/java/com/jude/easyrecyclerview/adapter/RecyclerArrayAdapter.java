// Small replacement for EasyRecyclerView (com.jude.easyrecyclerview), written from the project's call sites.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an array of items. Subclasses create their rows in OnCreateViewHolder; the
 * items are bound through BaseViewHolder.setData. With setMore a footer row follows the items:
 * when it is bound (the list is scrolled to its end) the more listener is called once, until items
 * arrive again. Adding no items while loading, or stopMore, removes the footer; clear brings it back.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    static final int TYPE_MORE = -19870;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener mItemClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mMoreRes;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMoreListener mMoreListener;
    private boolean mLoading;
    private boolean mNoMore;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at position; 0 unless a subclass has several kinds of rows. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        mMoreRes = res;
        mLoadMoreListener = listener;
        mMoreListener = null;
        footerChanged();
    }

    public void setMore(int res, OnMoreListener listener) {
        mMoreRes = res;
        mMoreListener = listener;
        mLoadMoreListener = null;
        footerChanged();
    }

    /** No more pages: the footer goes away until the list is cleared. */
    public void stopMore() {
        mLoading = false;
        mNoMore = true;
        footerChanged();
    }

    private void footerChanged() {
        // with no items there is no footer, so nothing changes
        if (!mObjects.isEmpty()) notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void add(T object) {
        mObjects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        dataAdded(collection == null ? 0 : collection.size());
    }

    public void addAll(T[] items) {
        if (items != null) mObjects.addAll(Arrays.asList(items));
        dataAdded(items == null ? 0 : items.length);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        dataAdded(1);
    }

    /** Into a non-empty list the rows are inserted in place, so the rows on screen stay where they are. */
    public void insertAll(Collection<? extends T> object, int index) {
        if (object != null && !object.isEmpty() && !mObjects.isEmpty()) {
            mObjects.addAll(index, object);
            mLoading = false;
            notifyItemRangeInserted(index, object.size());
            return;
        }
        if (object != null) mObjects.addAll(index, object);
        dataAdded(object == null ? 0 : object.size());
    }

    public void remove(T object) {
        mObjects.remove(object);
        // This redraws every row, where RecyclerArrayAdapter notifies only the removed position so
        // that row animates out.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        mLoading = false;
        mNoMore = false;
        notifyDataSetChanged();
    }

    /** A copy of the items, safe to iterate while removing from the adapter. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of items, without the footer. */
    public int getCount() {
        return mObjects.size();
    }

    private void dataAdded(int count) {
        if (mLoading && count == 0) mNoMore = true;
        mLoading = false;
        // This redraws every row, where RecyclerArrayAdapter notifies only the inserted range.
        notifyDataSetChanged();
    }

    private boolean hasMoreFooter() {
        return mMoreRes != 0 && (mLoadMoreListener != null || mMoreListener != null)
                && !mNoMore && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mObjects.size()) return TYPE_MORE;
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mMoreRes, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMoreListener != null) mMoreListener.onMoreClick();
                }
            });
            return new BaseViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_MORE) {
            if (!mLoading) {
                mLoading = true;
                // Called after the layout pass, so the listener may change the adapter at once.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
                        else if (mMoreListener != null) mMoreListener.onMoreShow();
                    }
                });
            }
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (mItemClickListener != null && p != RecyclerView.NO_POSITION && p < mObjects.size())
                        mItemClickListener.onItemClick(p);
                }
            });
        }
        holder.setData(getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            // The footer spans the whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position >= mObjects.size() ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
