/*
 * Binds the views of LargeSelectionActivity's layout into its fields and wires the back button's
 * click to onViewClicked. inject looks up each id through the ButterKnife finder and casts the
 * view to the field's type, and reset nulls those fields again. inject must run before any code
 * reads the fields.
 */
package com.beldalin.module.largeselection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public class LargeSelectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LargeSelectionActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = (IndexableLayout) view;
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = (ScrollableLayout) view;
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the four view fields are cleared here; the click listener set on ivBack stays on that
   * view.
   */
  public static void reset(LargeSelectionActivity target) {
    target.rvList = null;
    target.refresh = null;
    target.indexableLayout = null;
    target.scrollableLayout = null;
  }
}
