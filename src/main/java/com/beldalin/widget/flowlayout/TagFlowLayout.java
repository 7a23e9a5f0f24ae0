/*
 * Builds one tag view for each adapter item and keeps the set of selected positions in step with
 * the views' selected states. setAdapter sets both from the adapter's setSelected, and each tag's
 * click handler calls toggle, which flips the position and the view together and then passes a
 * fresh copy of the set to the listener.
 */
package com.beldalin.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selection (shown through the
 * tag view's selected state); each change is reported with the positions now selected.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * A TreeSet keeps the positions in ascending order.
     */
    private final Set<Integer> mSelectedView = new TreeSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags and their selection are dropped, so positions from an earlier adapter never
        // linger.
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tagView = adapter.getView(this, i, item);
            // The click listener needs the index copied into a final local.
            final int position = i;
            boolean selected = adapter.setSelected(i, item);
            tagView.setSelected(selected);
            if (selected) {
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tagView);
        }
    }

    /**
     * @return the selected positions in ascending order (a copy)
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }

    private void toggle(View tagView, int position) {
        if (mSelectedView.contains(position)) {
            // On a Set, remove takes the boxed position as a value, not as an index.
            mSelectedView.remove(position);
            tagView.setSelected(false);
        } else {
            mSelectedView.add(position);
            tagView.setSelected(true);
        }
        // Only taps report to the listener; the selection built by setAdapter does not.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
