// Small replacement for EasyRecyclerView (com.jude.easyrecyclerview), written from the project's call sites.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView with a progress, an empty and an error view over it (one of the four shows at a
 * time), all inside a SwipeRefreshLayout. After showProgress, changes of the adapter's data show
 * the list, or the empty view while there are no items, until the first items arrive.
 * Pull-to-refresh works once a refresh listener is set.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mPtrLayout;
    private final FrameLayout mContent;
    private final RecyclerView mRecycler;
    private final View mProgressView;
    private final TextView mEmptyView;
    private final TextView mErrorView;
    /** Set by showProgress: data changes then pick the list or the empty view. */
    private boolean mWaitingData;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        // The refresh layout asks its child whether it can scroll up; the answer is the list's.
        mContent = new FrameLayout(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return mRecycler.getVisibility() == VISIBLE && mRecycler.canScrollVertically(direction);
            }
        };
        mContent.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPtrLayout.addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = new ProgressBar(context);
        mContent.addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The empty and error views are fixed grey texts here. EasyRecyclerView instead inflates
        // its empty, error and progress views from the layout_empty, layout_error and
        // layout_progress attributes, which this stub ignores.
        mEmptyView = stateText(context, "暂无数据");
        mErrorView = stateText(context, "加载失败");
        showRecycler();
    }

    private TextView stateText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        mContent.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }
        });
    }

    private void update(RecyclerView.Adapter adapter) {
        if (!mWaitingData) return;
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        // an empty answer shows the empty view, but items arriving after it still show the list
        if (count > 0) showRecycler();
        else show(mEmptyView);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    private void show(View view) {
        mWaitingData = view == mProgressView || (mWaitingData && view == mEmptyView);
        mRecycler.setVisibility(view == mRecycler ? VISIBLE : GONE);
        mProgressView.setVisibility(view == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }

    public void showRecycler() {
        show(mRecycler);
    }

    public void showProgress() {
        show(mProgressView);
    }

    public void showEmpty() {
        mWaitingData = false;
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mContent.canScrollVertically(direction);
    }
}
