// Small replacement for the WheelView library (com.contrarywind), written from the project's call sites.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items with the selected one in the middle between two divider lines.
 * Dragging or flinging scrolls it; on release it settles on the nearest item (a tap above or below
 * the middle moves to the tapped item) and reports it to the OnItemSelectedListener. Cyclic wheels
 * wrap around.
 */
public class WheelView extends View {

    public enum DividerType {
        /** Divider lines across the whole width. */
        FILL,
        /** Divider lines as wide as the text. */
        WRAP
    }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    /** The scroll position in items: the item at round(position) is in the middle. */
    private float position;
    private float downY, lastY;
    private boolean dragged;
    private VelocityTracker velocityTracker;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only View sees the attrs. The library's wheel reads its own styling attributes, such as
        // text colours, text size, gravity and divider colour. This stub ignores them and uses the
        // fixed values set below.
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFA8A8A8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = wrap(Math.round(position));
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        position = index;
        invalidate();
    }

    public int getCurrentItem() {
        return wrap(Math.round(position));
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** Text put after the items, e.g. a unit; on the middle item only when centerLabel is set. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int wrap(int index) {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String text(int index, boolean center) {
        Object item = adapter.getItem(index);
        String s = item == null ? "" : item.toString();
        return label != null && (center || !centerLabel) ? s + label : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        if (n > 0) {
            int middle = Math.round(position);
            for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
                if (!cyclic && (i < 0 || i >= n)) continue;
                float y = centerY + (i - position) * h;
                boolean center = i == middle;
                Paint paint = center ? centerPaint : textPaint;
                canvas.drawText(text(wrap(i), center), x, y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP && n > 0) {
            float w = centerPaint.measureText(text(getCurrentItem(), true)) + h / 2;
            left = x - w / 2;
            right = x + w / 2;
        }
        canvas.drawLine(left, centerY - h / 2, right, centerY - h / 2, dividerPaint);
        canvas.drawLine(left, centerY + h / 2, right, centerY + h / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                if (dragged) {
                    position += (lastY - event.getY()) / h;
                    if (!cyclic) position = Math.max(0, Math.min(count() - 1, position));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // a fling carries on for about a fifth of a second of its speed
                    target = position - velocityTracker.getYVelocity() * 0.2f / h;
                } else {
                    target = position + (event.getY() - getHeight() / 2f) / h;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                int index = Math.round(target);
                if (!cyclic) index = Math.max(0, Math.min(count() - 1, index));
                // The wheel jumps straight to the target item, while the library scrolls there
                // with an animation.
                position = index;
                invalidate();
                // The result is reported at once, and only on ACTION_UP, so a cancelled gesture
                // still moves the wheel but tells no listener. The library reports only after its
                // settling scroll has finished.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onItemSelected(getCurrentItem());
                }
                break;
        }
        return true;
    }
}
