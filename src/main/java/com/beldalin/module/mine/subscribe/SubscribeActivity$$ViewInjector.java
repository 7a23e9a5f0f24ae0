/*
 * Generated binding for SubscribeActivity. inject looks up the title, tab selector and pager views
 * by id, casts each to its field type and assigns it, and routes back-button clicks to
 * onViewClicked. reset clears the three view fields again.
 */
package com.beldalin.module.mine.subscribe;

import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;

// Generated code from Butter Knife. Do not modify!
public class SubscribeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.subscribe.SubscribeActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes injection fail rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.topSelectView, "field 'topSelectView'");
    target.topSelectView = (com.beldalin.widget.TopSelectView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.beldalin.module.mine.subscribe.SubscribeActivity target) {
    // Only the field references are cleared; the click listener on the back button is left as set.
    target.tvTitle = null;
    target.topSelectView = null;
    target.viewpager = null;
  }
}
