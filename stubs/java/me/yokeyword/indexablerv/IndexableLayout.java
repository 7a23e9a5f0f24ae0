// Small replacement for IndexableRecyclerView (me.yokeyword.indexablerv), written from the project's call sites.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list grouped by letter: the adapter's items are put under A-Z by the first letter of their
 * index field (anything else under '#'), each group led by a title row. A bar on the right lists
 * the letters; touching it jumps to that group and shows the letter in a large overlay.
 */
public class IndexableLayout extends FrameLayout {

    /** Groups sorted by letter, items kept in the given order. */
    public static final int MODE_FAST = 0;
    /** Groups sorted by letter, items sorted by their whole index field. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Groups in the order their first item appears, items in the given order. */
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView mRecycler;
    private final IndexBar mIndexBar;
    private final TextView mOverlay;
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    /** Each row is a title String or an Item. */
    private final List<Object> mRows = new ArrayList<>();
    private final RowAdapter mRowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setVisibility(GONE);
        setOverlayStyle_MaterialDesign(Color.GRAY);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) mAdapter.setObserver(null);
        mAdapter = adapter;
        adapter.setObserver(new Runnable() {
            @Override
            public void run() {
                regroup();
            }
        });
        mRecycler.setAdapter(mRowAdapter);
        regroup();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        regroup();
    }

    /** The letter overlay becomes a circle of this colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        mOverlay.setBackground(circle);
    }

    private static String letterOf(String key) {
        char c = key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @SuppressWarnings("unchecked")
    private void regroup() {
        mRows.clear();
        List<IndexableEntity> datas = mAdapter == null || mAdapter.getItems() == null
                ? new ArrayList<IndexableEntity>() : mAdapter.getItems();
        Map<String, List<Item>> groups = new LinkedHashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String field = entity.getFieldIndexBy();
            String key = field == null ? "" : field.trim();
            // This stub hands back the trimmed index field itself, not its pinyin, whereas the
            // library converts Chinese characters to pinyin first. As a result, any item whose
            // field starts with a Chinese character is filed under '#' here instead of under the
            // letter of its pinyin.
            entity.setFieldPinyinIndexBy(key);
            String letter = letterOf(key);
            if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<Item>());
            groups.get(letter).add(new Item(entity, i, key));
        }
        List<String> letters = new ArrayList<>(groups.keySet());
        if (mCompareMode != MODE_NONE) {
            Collections.sort(letters, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // '#' goes after Z
                    return (a.equals("#") ? "[" : a).compareTo(b.equals("#") ? "[" : b);
                }
            });
        }
        for (String letter : letters) {
            List<Item> items = groups.get(letter);
            if (mCompareMode == MODE_ALL_LETTERS) {
                Collections.sort(items, new Comparator<Item>() {
                    @Override
                    public int compare(Item a, Item b) {
                        return a.key.compareToIgnoreCase(b.key);
                    }
                });
            }
            // Title rows here scroll away with their group. The library can also pin the current
            // group's title at the top of the list, which this stub never does.
            mRows.add(letter);
            mRows.addAll(items);
        }
        mIndexBar.setLetters(letters);
        mRowAdapter.notifyDataSetChanged();
    }

    private void jumpTo(String letter) {
        int position = mRows.indexOf(letter);
        if (position < 0) return;
        RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecycler.scrollToPosition(position);
        }
    }

    private static class Item {
        final IndexableEntity entity;
        final int originalPosition;
        final String key;

        Item(IndexableEntity entity, int originalPosition, String key) {
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.key = key;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener == null || position == RecyclerView.NO_POSITION) return;
                    Item item = (Item) mRows.get(position);
                    listener.onItemClick(v, item.originalPosition, position, item.entity);
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) mAdapter.onBindTitleViewHolder(holder, (String) row);
            else mAdapter.onBindContentViewHolder(holder, ((Item) row).entity);
        }
    }

    /** The letter bar: touching a letter jumps to its group. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            invalidate();
        }

        private float rowHeight() {
            return Math.min(dp(18), getHeight() / (float) Math.max(1, letters.size()));
        }

        private float top() {
            return (getHeight() - rowHeight() * letters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = rowHeight();
            float y = top();
            for (String letter : letters) {
                canvas.drawText(letter, getWidth() / 2f, y + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
                y += h;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mOverlay.setVisibility(GONE);
                return true;
            }
            int index = (int) ((event.getY() - top()) / rowHeight());
            index = Math.max(0, Math.min(letters.size() - 1, index));
            String letter = letters.get(index);
            mOverlay.setText(letter);
            mOverlay.setVisibility(VISIBLE);
            jumpTo(letter);
            return true;
        }
    }
}
