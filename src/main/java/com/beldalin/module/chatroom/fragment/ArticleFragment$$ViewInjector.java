/*
 * Binds and unbinds the fragment's recycler field: inject fills it from the inflated view, and
 * reset clears it.
 */
package com.beldalin.module.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class ArticleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.fragment.ArticleFragment target, Object source) {
    View view;
    // The lookup is by R.id.recycler and fails rather than returning null when the layout lacks
    // that view.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(com.beldalin.module.chatroom.fragment.ArticleFragment target) {
    target.recycler = null;
  }
}
