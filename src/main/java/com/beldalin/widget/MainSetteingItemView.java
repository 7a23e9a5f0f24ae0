/*
 * A horizontal row built wholly in code from three views: an icon, a title that takes all spare
 * width, and a "›" arrow. The icon and title come from the layout attributes and are read once in
 * the constructor.
 */
package com.beldalin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.R;

/**
 * One row of the personal-centre menu: an icon, a title and an arrow at the end. The icon and the
 * title come from android:src and android:text in the layout.
 */
public class MainSetteingItemView extends LinearLayout {

    public MainSetteingItemView(Context context) {
        this(context, null);
    }

    public MainSetteingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = dip(15);
        // 15dp on the sides and 12dp top and bottom; dip rounds to the nearest pixel, so 15dp at
        // density 1.5 gives 22.5 + 0.5, truncated to 23.
        setPadding(padding, dip(12), padding, dip(12));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainSetteingItemView);
        Drawable icon = ta.getDrawable(R.styleable.MainSetteingItemView_android_src);
        CharSequence title = ta.getText(R.styleable.MainSetteingItemView_android_text);
        // The TypedArray is recycled as soon as both values are read, before any views are built.
        ta.recycle();

        ImageView ivIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dip(22), dip(22));
        iconParams.rightMargin = dip(12);
        ivIcon.setImageDrawable(icon);
        // Without a drawable the icon is GONE, so its 22dp box and 12dp margin take no room and
        // the title starts at the padding.
        ivIcon.setVisibility(icon == null ? GONE : VISIBLE);
        addView(ivIcon, iconParams);

        TextView tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setText(title);
        // Zero width with weight 1 gives the title all leftover width, which pushes the arrow to
        // the end of the row.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView tvArrow = new TextView(context);
        tvArrow.setTextColor(Color.parseColor("#999999"));
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvArrow.setText("›");
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dip(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
