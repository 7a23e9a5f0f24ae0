/*
 * Shows one single-line notice at a time using the flipper's timer and slide animations. The
 * constructor sets the interval and the two animations once, and startWithList replaces the notice
 * views and starts flipping when there are two or more.
 */
package com.beldalin.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Notices shown one line at a time; every few seconds the current line slides up and out while
 * the next one slides in from below.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Time in milliseconds between flips.
     */
    private static final int INTERVAL = 3000;
    /**
     * Time in milliseconds that each slide lasts.
     */
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The new line comes in from one view height below, and the old line leaves by moving one
        // height up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Replaces the notices and starts flipping; a single notice stays still.
     */
    public void startWithList(List<? extends CharSequence> notices) {
        // Flipping stops before the views are removed, so the timer never runs over an emptied
        // flipper.
        stopFlipping();
        removeAllViews();
        for (CharSequence notice : notices) {
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        // X stays fixed, and Y moves by fractions of the view's own height.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
