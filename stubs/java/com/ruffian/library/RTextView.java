// Small replacement for RTextView (com.ruffian.library), written from the project's call sites: a
// TextView whose background is a rounded GradientDrawable with a normal-state fill and border colour.
// XML attributes (stubs/res/values/rtextview_attrs.xml): rtv_corner_radius, rtv_border_width_normal,
// rtv_border_color_normal, rtv_background_normal, rtv_text_color_normal.
package com.ruffian.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beldalin.R;

public class RTextView extends TextView {

    private float cornerRadius;
    private int borderWidth;
    private int borderColorNormal = Color.TRANSPARENT;
    private int backgroundColorNormal = Color.TRANSPARENT;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = Math.round(getResources().getDisplayMetrics().density);
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        boolean styled = a.hasValue(R.styleable.RTextView_rtv_corner_radius)
                || a.hasValue(R.styleable.RTextView_rtv_border_color_normal)
                || a.hasValue(R.styleable.RTextView_rtv_background_normal);
        cornerRadius = a.getDimension(R.styleable.RTextView_rtv_corner_radius, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.RTextView_rtv_border_width_normal, borderWidth);
        borderColorNormal = a.getColor(R.styleable.RTextView_rtv_border_color_normal, Color.TRANSPARENT);
        backgroundColorNormal = a.getColor(R.styleable.RTextView_rtv_background_normal, Color.TRANSPARENT);
        if (a.hasValue(R.styleable.RTextView_rtv_text_color_normal)) {
            setTextColor(a.getColor(R.styleable.RTextView_rtv_text_color_normal, 0));
        }
        a.recycle();
        if (styled) applyBackground();
    }

    public RTextView setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        applyBackground();
        return this;
    }

    public RTextView setBorderColorNormal(int color) {
        borderColorNormal = color;
        applyBackground();
        return this;
    }

    public RTextView setTextColorNormal(int color) {
        setTextColor(color);
        return this;
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColorNormal);
        // Only the normal state is drawn, whereas the library's RTextView also builds pressed and
        // disabled colours into a state list.
        drawable.setStroke(borderWidth, borderColorNormal);
        setBackground(drawable);
    }
}
