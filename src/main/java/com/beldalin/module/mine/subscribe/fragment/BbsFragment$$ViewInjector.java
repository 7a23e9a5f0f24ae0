/*
 * Binds the three views that BbsFragment declares with @InjectView, and clears them again. inject
 * looks up each id through the finder as a required view, casts it to the field's type and stores
 * it. The quoted text names the field in the lookup's error message. reset nulls the same three
 * fields.
 */
package com.beldalin.module.mine.subscribe.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;

public class BbsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BbsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerVideo, "field 'recyclerVideo'");
    target.recyclerVideo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerBBS, "field 'recyclerBBS'");
    target.recyclerBBS = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
  }

  public static void reset(BbsFragment target) {
    target.recyclerVideo = null;
    target.recyclerBBS = null;
    target.refresh = null;
  }
}
