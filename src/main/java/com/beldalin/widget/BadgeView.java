/*
 * Builds a red rounded TextView in code and, through the target constructor, puts it in a new
 * FrameLayout that takes the target's index and layout params in its parent. The target fills that
 * frame, and the badge is added after it, so it is drawn on top. Its corner is set by the frame's
 * gravity in applyPosition; show and hide only toggle visibility.
 */
package com.beldalin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round count shown on a corner of another view. Created for a target, it wraps the
 * target in a frame at the target's place in the layout and sits in that frame above it, hidden
 * until show() is called.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * One drawable kept as a field, so setBadgeBackgroundColor can recolor it in place.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dip rounds to the nearest pixel: 4dp at density 2.75 is 11 + 0.5, truncated to 11.
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setMinWidth(dip(16));
        setMinHeight(dip(16));
        // A radius of half the 16dp minimum height makes a one-digit badge a circle and wider text
        // a pill.
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
    }

    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        setVisibility(GONE);
        // With no ViewGroup parent, nothing is wrapped and the badge stays detached, with no
        // layout params.
        ViewGroup parent = target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
        if (parent != null) {
            // Index and params are read before removeView, so the frame can take the target's
            // exact place.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // The frame has no id of its own and takes the target's layout params, so the parent
            // lays it out where the target was.
            container.setId(View.NO_ID);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only now does the badge have FrameLayout params that applyPosition can set.
            applyPosition();
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // Redraws with the new color right away, because the drawable was changed in place.
        invalidate();
    }

    /**
     * @param position one of the POSITION_* corners (or the centre) of the target
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
        // On a badge that is not yet in a frame, the value is stored but no gravity is set.
        applyPosition();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // Any other value, POSITION_TOP_RIGHT included, puts the badge at the top right.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Setting the params again makes the frame lay the badge out with its new gravity.
        setLayoutParams(lp);
    }

    private int dip(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
