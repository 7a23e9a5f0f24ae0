/*
 * Attaches the recycler found in the fragment's layout to its recycler field, and reset drops that
 * reference again so the fragment stops holding the destroyed view.
 */
package com.beldalin.module.mine.attention.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class AttentionUpdateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttentionUpdateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
  }

  public static void reset(AttentionUpdateFragment target) {
    target.recycler = null;
  }
}
