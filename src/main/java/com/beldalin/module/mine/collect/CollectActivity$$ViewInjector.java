/*
 * Binds a CollectActivity's views: inject finds each required view by id in the source, casts it
 * into the matching target field, and sends clicks on the back view to target.onViewClicked; reset
 * sets the three view fields to null.
 */
package com.beldalin.module.mine.collect;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.TopSelectView;

public class CollectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.topSelectView, "field 'topSelectView'");
    target.topSelectView = (TopSelectView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    // The back view is looked up only so its listener can be attached, and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(CollectActivity target) {
    target.tvTitle = null;
    target.topSelectView = null;
    target.viewpager = null;
  }
}
