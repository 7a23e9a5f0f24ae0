/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

/** ViewPager of emoticon pages; tells its listener when the shown set or the page inside it changes. */
public class EmoticonsFuncView extends ViewPager {
    protected PageSetAdapter mPageSetAdapter;
    protected int mCurrentPagePosition = -1;
    private OnEmoticonsPageViewListener mListener;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        mPageSetAdapter = adapter;
        mCurrentPagePosition = -1;
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            checkPageChange(0);
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mListener = listener;
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter != null) {
            setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    protected void checkPageChange(int position) {
        int old = mCurrentPagePosition;
        mCurrentPagePosition = position;
        int start = 0;
        for (PageSetEntity set : mPageSetAdapter.getPageSetEntityList()) {
            int end = start + set.getPageCount();
            if (position >= start && position < end) {
                if (mListener != null) {
                    if (old >= start && old < end) {
                        mListener.playBy(old - start, position - start, set);
                    } else {
                        mListener.emoticonSetChanged(set);
                        mListener.playTo(position - start, set);
                    }
                }
                return;
            }
            start = end;
        }
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
