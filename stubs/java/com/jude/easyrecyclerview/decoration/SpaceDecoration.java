// Small replacement for EasyRecyclerView (com.jude.easyrecyclerview), written from the project's call sites.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Equal gaps between the cells of a list or grid. Options: gaps on the outer edges too
 * (paddingEdgeSide), a gap before the first row (paddingStart), and gaps around the rows that
 * follow the items, such as the load-more footer (paddingHeaderFooter).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean footer = adapter instanceof RecyclerArrayAdapter && position >= ((RecyclerArrayAdapter) adapter).getCount();
        if (footer && !paddingHeaderFooter) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1, spanIndex = 0, spanSize = 1, row = position;
        boolean vertical = true;
        // A StaggeredGridLayoutManager falls through to the single-column vertical case here,
        // unlike EasyRecyclerView, which reads the staggered layout's span count, span index and
        // orientation.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
            vertical = grid.getOrientation() == GridLayoutManager.VERTICAL;
        } else if (manager instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        int first, last;
        if (paddingEdgeSide) {
            first = space - spanIndex * space / spanCount;
            last = (spanIndex + spanSize) * space / spanCount;
        } else {
            first = spanIndex * space / spanCount;
            last = space - (spanIndex + spanSize) * space / spanCount;
        }
        int before = row == 0 && paddingStart ? space : 0;
        if (vertical) outRect.set(first, before, last, space);
        else outRect.set(before, first, space, last);
    }
}
