/*
 * Binds the fragment's required recycler view, looked up by id in the source, into its recycler
 * field; reset sets the field back to null.
 */
package com.beldalin.module.mine.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class CollectVideoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectVideoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(CollectVideoFragment target) {
    target.recycler = null;
  }
}
