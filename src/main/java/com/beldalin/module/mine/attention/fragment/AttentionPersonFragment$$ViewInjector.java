/*
 * Binds the fragment's recycler field to its view in the inflated layout, and reset sets it back
 * to null when the fragment's view is torn down.
 */
package com.beldalin.module.mine.attention.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AttentionPersonFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttentionPersonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(AttentionPersonFragment target) {
    target.recycler = null;
  }
}
