package com.beldalin.widget.scrollablelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away before the inner list does.
 * Dragging up first collapses the header (up to getMaxY, its height) and then scrolls the inner
 * view; dragging down first scrolls the inner view back to its top and then brings the header
 * back. The inner view is the one the ScrollableHelper's current container names.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener onScrollListener;

    private int maxY = 0;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /** Set once the current gesture is found to be vertical or horizontal. */
    private boolean mDecided;
    private boolean mVerticalDrag;
    /** Whether the children are getting the current gesture (false while the header is moved). */
    private boolean mChildReceiving;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getMaxY() {
        return maxY;
    }

    /** @return true when the header is fully shown */
    public boolean isHeadTop() {
        return getScrollY() == 0;
    }

    /** @return true when both the header and the inner view are at their tops */
    public boolean isCanPullToRefresh() {
        return getScrollY() == 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildCount() > 0 ? getChildAt(0) : null;
        if (head != null && head.getVisibility() != GONE) {
            // The header is measured with an unbounded height, so it gets its full height whatever
            // space is offered.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) head.getLayoutParams();
            // maxY includes the header's margins. A 300 px header with 10 px top and bottom
            // margins gives 320.
            maxY = head.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            maxY = 0;
        }
        // The content below the header gets the full height, so it fills the view once the header
        // has scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        // The layout keeps the offered height. For example, with height 1000 and maxY 320, the
        // children span 1320 and scrollY runs from 0 to 320.
        setMeasuredDimension(getMeasuredWidth(), height);
        // If the header shrank, the current offset is pulled back into the new range.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is clamped to [0, maxY], including scrollBy and the fling in computeScroll.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            // Content can still move down while the header is partly hidden or the inner view is
            // not at its top.
            return getScrollY() > 0 || !mHelper.isTop();
        }
        return getScrollY() < maxY || super.canScrollVertically(direction);
    }

    @Override
    public void computeScroll() {
        // Each frame of a fling moves the header and asks for another frame until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mDecided = false;
                mVerticalDrag = false;
                mChildReceiving = true;
                // A new touch stops any running fling, so the header stays where the finger caught
                // it.
                mScroller.forceFinished(true);
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(ev);
                // Children always get the DOWN. Returning true keeps the rest of the gesture
                // coming here even if no child takes it.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                if (!mDecided) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    if (dx <= mTouchSlop && dy <= mTouchSlop) {
                        // Small moves are held back, so the children don't start their own
                        // scroll before the direction is known.
                        return true;
                    }
                    // The direction is fixed once either axis passes the slop. For example, with
                    // slop 16, dx 5 and dy 20 make a vertical drag.
                    mDecided = true;
                    mVerticalDrag = dy > dx;
                    // Resetting mLastY keeps the slop distance from becoming the first scroll
                    // step.
                    mLastY = y;
                    if (mVerticalDrag) {
                        return true;
                    }
                }
                // Horizontal drags skip this block and go only to the children.
                if (mVerticalDrag) {
                    // delta is positive when the finger moves up, which collapses the header.
                    int delta = (int) (mLastY - y);
                    mLastY = y;
                    int scrollY = getScrollY();
                    // Dragging up moves the header until it is fully hidden. Dragging down moves
                    // it only once the inner view is at its top.
                    boolean moveHead = (delta > 0 && scrollY < maxY) || (delta < 0 && scrollY > 0 && mHelper.isTop());
                    if (moveHead) {
                        if (mChildReceiving) {
                            // Children get a single CANCEL when the header takes over, so they
                            // drop their own scroll or pressed state.
                            sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                            mChildReceiving = false;
                        }
                        scrollBy(0, delta);
                        return true;
                    } else if (!mChildReceiving) {
                        // When the header can move no further, children get a DOWN at the current
                        // point. The same gesture then carries on scrolling the inner view.
                        sendToChildren(ev, MotionEvent.ACTION_DOWN);
                        mChildReceiving = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling happens only if the header had the gesture at release. getYVelocity is
                // positive for a downward finger, so it is negated to match scrollY.
                if (!mChildReceiving && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        // The fling moves only the header, within [0, maxY]. It does not continue
                        // into the inner view.
                        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                if (mVelocityTracker != null) {
                    // The tracker is released at the end of every gesture and obtained again on
                    // the next DOWN.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                if (!mChildReceiving) {
                    return true;
                }
                break;
        }
        // While the header owns the gesture, events are consumed here and the children never see
        // them.
        return !mChildReceiving || super.dispatchTouchEvent(ev);
    }

    private void sendToChildren(MotionEvent ev, int action) {
        // A copy is sent so the caller's event keeps its action. It goes straight to the children
        // and bypasses the handling above.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
