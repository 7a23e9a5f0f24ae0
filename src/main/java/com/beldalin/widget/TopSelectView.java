/*
 * Two-option toggle. The constructor reads the left and right titles. onFinishInflate inflates
 * view_top_select, sets those titles and makes a click on the whole view flip the selection.
 * setSelection recolors both labels, notifies the listener and then stores the position. No
 * selection style is applied until setSelection is first called, even though currPosition starts
 * at 0.
 */
package com.beldalin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ruffian.library.RTextView;
import com.beldalin.R;

public class TopSelectView extends LinearLayout {

    private RTextView tvLeft;
    private RTextView tvRight;

    private String leftTitle, rightTitle;
    private Context mContext;
    /**
     * 0 means left. setSelection styles any other value as right.
     */
    private int currPosition = 0;

    private OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public TopSelectView(Context context) {
        this(context, null);
    }

    public TopSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopSelectView);
        leftTitle = ta.getString(0);
        rightTitle = ta.getString(1);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_top_select, null);
        tvLeft = (RTextView) view.findViewById(R.id.tvLeft);
        tvRight = (RTextView) view.findViewById(R.id.tvRight);
        addView(view);
        tvLeft.setText(leftTitle);
        tvRight.setText(rightTitle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1: from 0 it goes to 1, and from any non-zero value it
                // goes to 0.
                setSelection(currPosition == 0 ? 1 : 0);
            }
        });
    }

    /**
     * 设置选中状态
     */
    public void setSelection(int position) {
        // Needs onFinishInflate to have run, since tvLeft and tvRight are assigned there. Any
        // value other than 0 selects the right label. For example, 2 shows right selected and is
        // stored, so the next click goes back to 0.
        if (position == 0) {
            tvLeft.setTextColor(Color.WHITE);
            tvLeft.setBackgroundColorNormal(Color.parseColor("#EF4A39"));
            tvRight.setTextColor(Color.parseColor("#EF4A39"));
            tvRight.setBackgroundColorNormal(Color.WHITE);
            // Only the unselected label gets a border color here. The selected label's border is
            // left as it was.
            tvRight.setBorderColorNormal(Color.parseColor("#EF4A39"));
        } else {
            tvRight.setTextColor(Color.WHITE);
            tvRight.setBackgroundColorNormal(Color.parseColor("#EF4A39"));
            tvLeft.setTextColor(Color.parseColor("#EF4A39"));
            tvLeft.setBackgroundColorNormal(Color.WHITE);
            tvLeft.setBorderColorNormal(Color.parseColor("#EF4A39"));
        }
        // Fires on every call, even when the position has not changed. It runs before currPosition
        // is updated, so inside onChange currPosition still holds the previous value.
        if (listener != null) {
            listener.onChange(position);
        }
        currPosition = position;
    }

    public interface OnChangeListener {
        void onChange(int position);
    }
}
