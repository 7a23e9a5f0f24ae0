/*
 * Binds the title TextView and the EasyRecyclerView that NoticeActivity declares with @InjectView,
 * and attaches a click listener to the back view that calls onViewClicked. Each lookup is a
 * required view, and the quoted text names the field or method in its error message. reset nulls
 * only the two fields and leaves the click listener in place.
 */
package com.beldalin.module.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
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

  public static void reset(NoticeActivity target) {
    target.tvTitle = null;
    target.recycler = null;
  }
}
