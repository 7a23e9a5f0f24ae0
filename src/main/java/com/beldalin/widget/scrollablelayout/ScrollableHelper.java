package com.beldalin.widget.scrollablelayout;

import android.view.View;

/**
 * Knows the inner scrolling view of a ScrollableLayout (given by the current container) and
 * whether that view is scrolled to its top.
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        // With no container set, there is no inner view.
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * A container without a view counts as being at its top.
     */
    boolean isTop() {
        View view = getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll further up, which means it
        // is at its top.
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
