/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Watches the window's visible frame to tell when the soft keyboard pops up (OnSoftPop with its
 * height) or closes (OnSoftClose), and reports a new keyboard height to onSoftKeyboardHeightChanged.
 */
public abstract class AutoHeightLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    protected Context mContext;
    protected int mSoftKeyboardHeight;
    protected boolean mIsSoftPop = false;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mSoftKeyboardHeight = EmoticonsKeyboardUtils.getDefKeyboardHeight(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = getRootView().getHeight();
        if (rootHeight == 0) {
            return;
        }
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        int keyboardHeight = rootHeight - r.bottom;
        boolean pop = keyboardHeight > rootHeight / 4;
        if (pop && !mIsSoftPop) {
            mIsSoftPop = true;
            OnSoftPop(keyboardHeight);
        } else if (!pop && mIsSoftPop) {
            mIsSoftPop = false;
            OnSoftClose();
        }
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftPop;
    }

    /** Records the keyboard height; a changed height goes to onSoftKeyboardHeightChanged. */
    public void OnSoftPop(int height) {
        if (mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            EmoticonsKeyboardUtils.setDefKeyboardHeight(mContext, height);
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
