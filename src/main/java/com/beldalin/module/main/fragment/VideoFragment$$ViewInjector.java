/*
 * Binds the five layout views of a VideoFragment into its fields and clears them again, so those
 * fields are non-null only between inject and reset.
 */
package com.beldalin.module.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MySwipeRefreshLayout;

public class VideoFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here; the quoted text
   * names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final VideoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerWeekDay, "field 'recyclerWeekDay'");
    target.recyclerWeekDay = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerCourse, "field 'recyclerCourse'");
    target.recyclerCourse = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (FScrollView) view;
  }

  /**
   * Nulling the fields is what lets VideoFragment's later null checks on viewpager detect a
   * destroyed view.
   */
  public static void reset(VideoFragment target) {
    target.recyclerWeekDay = null;
    target.recyclerCourse = null;
    target.viewpager = null;
    target.refresh = null;
    target.scrollview = null;
  }
}
