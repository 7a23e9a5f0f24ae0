package com.beldalin.module.chatroom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

/**
 * Binds the fragment's annotated fields to views. Every id is required, so a missing view fails
 * inject.
 */
public class EveryBodyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EveryBodyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_chat, "field 'lvChat'");
    target.lvChat = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvTipsMsgNum, "field 'tvTipsMsgNum'");
    target.tvTipsMsgNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlTipsMsgNum, "field 'rlTipsMsgNum' and method 'onViewClicked'");
    target.rlTipsMsgNum = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) view;
  }

  /**
   * Clears the bound views when ButterKnife.reset runs in onDestroyView. Later async callbacks see
   * null views.
   */
  public static void reset(EveryBodyFragment target) {
    target.lvChat = null;
    target.tvTipsMsgNum = null;
    target.rlTipsMsgNum = null;
    target.progress = null;
    target.tvTips = null;
  }
}
