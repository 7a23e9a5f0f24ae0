/*
 * Binds the fragment's required recycler view, found by id in the given source, into its recycler
 * field; reset sets that field back to null.
 */
package com.beldalin.module.mine.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class CollectArticleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectArticleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(CollectArticleFragment target) {
    target.recycler = null;
  }
}
