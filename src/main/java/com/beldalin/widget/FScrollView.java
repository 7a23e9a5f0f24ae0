package com.beldalin.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of the tab pages. It tells whether it is scrolled to the very top, which decides
 * whether a second tap on the tab refreshes or scrolls back up.
 */
public class FScrollView extends NestedScrollView {

    public FScrollView(Context context) {
        this(context, null);
    }

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return true when the content is not scrolled at all
     */
    public boolean istop() {
        // Uses <= so that a negative offset also counts as the top.
        return getScrollY() <= 0;
    }
}
