/*
 * Connects a MainFragment to the views of its inflated layout. inject looks up each view by
 * resource ID inside source, casts it to the field's declared type and stores it on the target. It
 * also wires eight clickable views so that every click is forwarded to the target's single
 * onViewClicked handler. reset nulls the same fourteen fields again, so it belongs after inject,
 * when the fragment's view hierarchy is torn down. Both methods are static and keep no state of
 * their own.
 */
package com.beldalin.module.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.marqueeview.MarqueeView;

public class MainFragment$$ViewInjector {
  /**
   * target is final because each anonymous click listener below captures it, and source is what
   * the finder searches in. findRequiredView fails with an error naming the quoted field or method
   * when an ID is absent, so a layout missing any of these IDs makes inject fail instead of
   * leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final MainFragment target, Object source) {
    View view;
    // The one local view is reused for every lookup, and each result is cast straight to the
    // field's type, so a layout element of another class throws ClassCastException here.
    view = finder.findRequiredView(source, R.id.recyclerRookie, "field 'recyclerRookie'");
    target.recyclerRookie = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recyclerTeacher, "field 'recyclerTeacher'");
    target.recyclerTeacher = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivHonor1, "field 'ivHonor1'");
    target.ivHonor1 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvHonor1, "field 'tvHonor1'");
    target.tvHonor1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivHonor2, "field 'ivHonor2'");
    target.ivHonor2 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvHonor2, "field 'tvHonor2'");
    target.tvHonor2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivHonor3, "field 'ivHonor3'");
    target.ivHonor3 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvHonor3, "field 'tvHonor3'");
    target.tvHonor3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = (MarqueeView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (FScrollView) view;
    // The three rlHonor views are both stored as fields and made clickable, because MainFragment
    // reads their tags when they are tapped.
    view = finder.findRequiredView(source, R.id.rlHonor1, "field 'rlHonor1' and method 'onViewClicked'");
    target.rlHonor1 = (RelativeLayout) view;
    // The listener passes the clicked view itself, and onViewClicked tells the sources apart by
    // view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlHonor2, "field 'rlHonor2' and method 'onViewClicked'");
    target.rlHonor2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlHonor3, "field 'rlHonor3' and method 'onViewClicked'");
    target.rlHonor3 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views only get click listeners and no field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llHongBang, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAllTeacher, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llNotice, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlAllTeacher, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fourteen fields that inject assigned, dropping the fragment's references to
   * the old view tree. The click listeners stay attached to those views and are not removed here.
   */
  public static void reset(MainFragment target) {
    target.recyclerRookie = null;
    target.recyclerTeacher = null;
    target.ivHonor1 = null;
    target.tvHonor1 = null;
    target.ivHonor2 = null;
    target.tvHonor2 = null;
    target.ivHonor3 = null;
    target.tvHonor3 = null;
    target.marqueeView = null;
    target.refresh = null;
    target.scrollview = null;
    target.rlHonor1 = null;
    target.rlHonor2 = null;
    target.rlHonor3 = null;
  }
}
