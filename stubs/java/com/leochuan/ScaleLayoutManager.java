// Small replacement for ViewPagerLayoutManager (com.leochuan), written from the project's call sites.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel: item i is centred in the list when the scroll offset is i times the item
 * width plus itemSpace; items shrink towards minScale as they move one interval away from the
 * centre. In infinite mode the items repeat endlessly in both directions.
 */
public class ScaleLayoutManager extends RecyclerView.LayoutManager {

    private final int itemSpace;
    private float minScale = 0.8f;
    private boolean infinite;
    private int offset;
    private int interval;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public ScaleLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
        setAutoMeasureEnabled(true);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Only horizontal scrolling is offered here, whereas the library's layout manager also
        // supports vertical orientation through its orientation setting.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        interval = getDecoratedMeasuredWidth(first) + itemSpace;
        recycler.recycleView(first);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = clamp(offset);
        fill(recycler);
    }

    private int clamp(int value) {
        if (infinite) return value;
        return Math.max(0, Math.min(value, (getItemCount() - 1) * interval));
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0 || interval <= 0) return;
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerIndex = Math.round(offset / (float) interval);
        int half = center / interval + 1;
        for (int i = centerIndex - half; i <= centerIndex + half; i++) {
            if (!infinite && (i < 0 || i >= count)) continue;
            View view = recycler.getViewForPosition(((i % count) + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int left = center + i * interval - offset - w / 2;
            int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2);
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            float fraction = Math.min(1f, Math.abs(left + w / 2f - center) / interval);
            float scale = 1f - (1f - minScale) * fraction;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) recycler.recycleView(holder.itemView);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) return 0;
        int target = clamp(offset + dx);
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int delta = position * interval - offset;
        if (infinite && getItemCount() > 0) {
            int loop = getItemCount() * interval;
            delta = ((delta % loop) + loop) % loop;
            if (delta > loop / 2) delta -= loop;
        }
        recyclerView.smoothScrollBy(delta, 0);
    }
}
