/*
 * Binds the EasyRecyclerView that NobilityFragment declares with @InjectView as a required view,
 * and reset clears that field.
 */
package com.beldalin.module.mine.subscribe.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class NobilityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NobilityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(NobilityFragment target) {
    target.recycler = null;
  }
}
