package com.beldalin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways without end. It always reports itself focused, because a
 * marquee only runs on a focused (or selected) TextView.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // Selected as well as reporting focus, so the marquee keeps running while another view
        // holds the real focus.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
