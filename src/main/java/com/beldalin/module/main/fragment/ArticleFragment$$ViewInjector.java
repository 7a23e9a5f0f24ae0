/*
 * Binds ArticleFragment's two lists, its go-to-top button, its refresh layout and its
 * ScrollableLayout from the inflated view into fields, and wires the button's click to
 * scrollToTop. reset nulls the same five fields.
 */
package com.beldalin.module.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

public class ArticleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerQuality, "field 'recyclerQuality'");
    target.recyclerQuality = (RecyclerView) view;
    // ivGoTop is both stored in a field and given a click listener, hence the combined description
    // used in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.ivGoTop, "field 'ivGoTop' and method 'scrollToTop'");
    target.ivGoTop = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.scrollToTop();
        }
      });
    view = finder.findRequiredView(source, R.id.refsh, "field 'refsh'");
    target.refsh = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = (ScrollableLayout) view;
  }

  /**
   * Clearing the fields after the view is destroyed stops the fragment from holding on to the old
   * views.
   */
  public static void reset(ArticleFragment target) {
    target.recycler = null;
    target.recyclerQuality = null;
    target.ivGoTop = null;
    target.refsh = null;
    target.scrollableLayout = null;
  }
}
