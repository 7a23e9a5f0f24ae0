/*
 * Binds TodayHisMsgActivity's title, list and refresh views into its fields and routes clicks on
 * the back view to onViewClicked, while reset nulls those fields again.
 */
package com.beldalin.module.chatroom;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

public class TodayHisMsgActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.TodayHisMsgActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lvChat'");
    target.lvChat = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    // ivBack is only given a click listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * The click listener on ivBack is left in place.
   */
  public static void reset(com.beldalin.module.chatroom.TodayHisMsgActivity target) {
    target.tvTitle = null;
    target.lvChat = null;
    target.refresh = null;
  }
}
