/*
 * Binds the fragment's views. It looks up the required recycler view and stores it in the target's
 * field, and makes clicks on the write-article row call the fragment's onViewClicked; reset nulls
 * the recycler field again.
 */
package com.beldalin.module.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;

public class NobilityAreaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.fragment.NobilityAreaFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the missing field in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (com.jude.easyrecyclerview.EasyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rlWriteArticle, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.beldalin.module.chatroom.fragment.NobilityAreaFragment target) {
    target.recycler = null;
  }
}
