package com.beldalin.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.zenlenix.views.statecontroller.ViewType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loading, empty, error and network-error pages shared by BaseActivity and BaseFragment. A state
 * page is added to the host (the activity's content frame or the fragment's root view) while the
 * host's other children are made invisible: they are still measured and laid out underneath, so a
 * ViewPager keeps creating its pages while a load is in flight. In a LinearLayout host the page
 * comes first (the hidden children follow it, out of sight), in other hosts last (on top). Showing
 * the content removes the page and gives the children back the visibility they had. The error
 * pages call the retry action when tapped.
 */
class StateViews {

    private final Runnable retry;
    private ViewGroup host;
    private View stateView;
    /**
     * Each hidden child with the visibility it had, in insertion order. A child already recorded
     * keeps its first value across state changes.
     */
    private final Map<View, Integer> hidden = new LinkedHashMap<>();

    StateViews(Runnable retry) {
        this.retry = retry;
    }

    /** Hosts that lay a last full-size child over or after the others; other roots get no state pages. */
    static boolean canHost(View view) {
        // Scroll views are FrameLayouts that accept only one child, so adding a page to them would
        // fail.
        return (view instanceof FrameLayout || view instanceof LinearLayout || view instanceof RelativeLayout)
                && !(view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView);
    }

    void show(ViewGroup newHost, int type) {
        // A new host, or null, drops the old page and forgets the old host's children without
        // restoring them.
        if (newHost != host) {
            removeStateView();
            hidden.clear();
            host = newHost;
        }
        if (host == null) return;
        // At most one page is ever in the host; the previous one goes before anything else.
        removeStateView();
        if (type == ViewType.CONTENT) {
            for (Map.Entry<View, Integer> entry : hidden.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            hidden.clear();
            return;
        }
        // Children added since the last page are recorded too. The old page was removed above, so
        // it is never recorded. GONE and INVISIBLE children stay as they are and get the same
        // value back.
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (!hidden.containsKey(child)) {
                hidden.put(child, child.getVisibility());
                if (child.getVisibility() == View.VISIBLE) child.setVisibility(View.INVISIBLE);
            }
        }
        stateView = createView(host.getContext(), type);
        // Index 0 in a LinearLayout puts the page first and pushes the hidden children below it;
        // -1 appends it on top in other hosts.
        host.addView(stateView, host instanceof LinearLayout ? 0 : -1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeStateView() {
        // The page may already have been detached along with its host.
        if (stateView != null && stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        stateView = null;
    }

    private View createView(Context context, int type) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        switch (type) {
            case ViewType.LOADING:
                page.addView(new ProgressBar(context));
                text.setText("加载中...");
                break;
            case ViewType.EMPTY:
                text.setText("暂无数据");
                break;
            case ViewType.NETWORK:
                text.setText("网络连接失败，点击重试");
                break;
            // ERROR and any unknown type get the generic failure text; only ERROR and NETWORK
            // pages react to taps.
            default:
                text.setText("加载失败，点击重试");
                break;
        }
        if (type == ViewType.ERROR || type == ViewType.NETWORK) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry.run();
                }
            });
        }
        page.addView(text);
        return page;
    }
}
