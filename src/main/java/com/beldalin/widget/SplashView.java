/*
 * Built in code as a white frame holding a center-cropped image and a skip label at the top right,
 * with a dark rounded background. showSplashView fills in the fields, makes the window full
 * screen, adds the view on top of the activity's content and starts the once-a-second tick.
 * dismiss undoes the full screen and the view, and it runs at most once.
 */
package com.beldalin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A full-screen splash laid over an activity's content: an image and a "跳过 n" button counting
 * down the seconds. It goes away when the count reaches zero or the button is tapped, and then
 * tells the listener which of the two happened.
 */
public class SplashView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView ivSplash;
    private TextView tvSkip;
    private int secondsLeft;
    /**
     * Link opened by a tap on the image; the bundled default image has none.
     */
    private String actionUrl;
    private OnSplashViewActionListener listener;
    private Activity activity;
    /**
     * Guards dismiss, so a skip tap and the last tick cannot both remove the view or call the
     * listener.
     */
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before the check: with durationSec 3, the label reads 2, then 1, and the
            // third tick dismisses; a duration of 1 or less dismisses on the first tick, one
            // second after showing.
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss(false);
            } else {
                tvSkip.setText("跳过 " + secondsLeft);
                // The runnable posts itself again, so exactly one tick is queued at a time.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        ivSplash = new ImageView(context);
        ivSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivSplash, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvSkip = new TextView(context);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvSkip.setGravity(Gravity.CENTER);
        int padding = dip(10);
        tvSkip.setPadding(padding, dip(4), padding, dip(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(dip(14));
        tvSkip.setBackgroundDrawable(bg);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        skipParams.topMargin = dip(24);
        skipParams.rightMargin = dip(16);
        addView(tvSkip, skipParams);

        tvSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        ivSplash.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes actionUrl as it stands, which is null unless it has been set.
                if (listener != null) {
                    listener.onSplashImageClick(actionUrl);
                }
            }
        });
    }

    /**
     * Shows the splash over the activity, full screen, for durationSec seconds.
     */
    public static void showSplashView(Activity activity, int durationSec, int defaultBitmapRes,
                                      OnSplashViewActionListener listener) {
        SplashView splashView = new SplashView(activity);
        // The activity is kept so that dismiss can clear the full-screen flag on the same window.
        splashView.activity = activity;
        splashView.listener = listener;
        splashView.secondsLeft = durationSec;
        splashView.ivSplash.setImageResource(defaultBitmapRes);
        splashView.tvSkip.setText("跳过 " + durationSec);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Added last to android.R.id.content, so the splash covers everything already there.
        content.addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The first tick comes one second after showing, so durationSec stays on the label for a
        // full second.
        splashView.handler.postDelayed(splashView.tick, 1000);
    }

    /**
     * @param initiativeDismiss true when the user tapped skip, false when the time ran out
     */
    private void dismiss(boolean initiativeDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Drops a pending tick, so no further countdown runs after a skip.
        handler.removeCallbacks(tick);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Removes itself only if still attached, so a splash whose parent is gone still clears the
        // flag and calls the listener.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onSplashViewDismiss(initiativeDismiss);
        }
    }

    private int dip(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both calls come from the main thread: one from the click listeners, the other from the
     * Handler on the main looper.
     */
    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }
}
