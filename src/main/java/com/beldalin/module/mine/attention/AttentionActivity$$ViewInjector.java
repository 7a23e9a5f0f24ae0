/*
 * Looks up the activity's title text, top selector and view pager by id and stores them in its
 * fields, then makes the back button call onViewClicked. reset nulls only those three fields, and
 * the back-button listener stays on its view.
 */
package com.beldalin.module.mine.attention;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.TopSelectView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AttentionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttentionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.topSelectView, "field 'topSelectView'");
    target.topSelectView = (TopSelectView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    // The description names the handler method rather than a field because this view is only used
    // to attach the click listener and is never stored.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(AttentionActivity target) {
    target.tvTitle = null;
    target.topSelectView = null;
    target.viewpager = null;
  }
}
