package com.beldalin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame used as a tab cell: it stacks its label and indicator and takes the taps for the whole
 * cell.
 */
public class FlexLayout extends FrameLayout {

    public FlexLayout(Context context) {
        this(context, null);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap anywhere in the cell is handled by this frame even when it misses
        // the label and indicator.
        setClickable(true);
    }
}
