// Small replacement for BasePopup 1.x (razerdp.basepopup), written from the project's call sites.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-window PopupWindow over the activity. The constructor builds it: onCreatePopupView gives
 * the content, initAnimaView the part that is animated, initShowAnimation/initExitAnimation the
 * animations run on it when shown and dismissed, and a click on getClickToDismissView dismisses
 * it. Back and touches outside the content also dismiss it.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExiting;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
    }

    public abstract View onCreatePopupView();

    /** The view the show and exit animations run on; null for none. */
    public abstract View initAnimaView();

    protected Animation initShowAnimation() {
        return null;
    }

    protected Animation initExitAnimation() {
        return null;
    }

    /** A view whose click dismisses the popup; null for none. */
    public View getClickToDismissView() {
        return null;
    }

    /** The text field of the popup, if any: the window then resizes above the soft keyboard. */
    public View getInputView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /** Full screen: the popup also covers the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public void showPopupWindow() {
        Activity activity = activity();
        View anchor = activity != null ? activity.getWindow().getDecorView() : mPopupView.getRootView();
        if (getInputView() != null) {
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mExiting = false;
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /** Runs the exit animation, if any, and closes the popup when it has played. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mExiting) return;
        if (mAnimaView != null && mExitAnimation != null) {
            mExiting = true;
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExiting = false;
                    if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
                }
            }, mExitAnimation.getDuration());
        } else {
            mPopupWindow.dismiss();
        }
    }

    /** Called once the popup has closed. */
    @Override
    public void onDismiss() {
        if (mAnimaView != null) mAnimaView.clearAnimation();
    }

    /** Moves the view vertically from fromY to toY, both in multiples of its own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    private Activity activity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
