/*
 * Binds HongBangActivity's fields to views in a source by id, and sends clicks on the three podium
 * rows and the back button to onViewClicked. inject looks up each view, casts it to the field type
 * and attaches a listener wherever a method binding exists. reset clears the fields afterwards.
 */
package com.beldalin.module.hongbang;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;

public class HongBangActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids makes findRequiredView fail
   * with the quoted description naming the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.hongbang.HongBangActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTopBar, "field 'llTopBar'");
    target.llTopBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivNo2, "field 'ivNo2'");
    target.ivNo2 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvNo2Name, "field 'tvNo2Name'");
    target.tvNo2Name = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivNo2Rank, "field 'ivNo2Rank'");
    // ivNo1Rank, ivNo2Rank and ivNo3Rank are cast to TextView because their fields are declared as
    // TextView; the presenter writes text into them.
    target.ivNo2Rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivNo1, "field 'ivNo1'");
    target.ivNo1 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvNo1Name, "field 'tvNo1Name'");
    target.tvNo1Name = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivNo1Rank, "field 'ivNo1Rank'");
    target.ivNo1Rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivNo3, "field 'ivNo3'");
    target.ivNo3 = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvNo3Name, "field 'tvNo3Name'");
    target.tvNo3Name = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivNo3Rank, "field 'ivNo3Rank'");
    target.ivNo3Rank = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlNo1, "field 'rlNo1' and method 'onViewClicked'");
    target.rlNo1 = (RelativeLayout) view;
    // Each row listener passes the clicked view itself, which lets onViewClicked pick the row by
    // id and read that row's tag.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlNo2, "field 'rlNo2' and method 'onViewClicked'");
    target.rlNo2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlNo3, "field 'rlNo3' and method 'onViewClicked'");
    target.rlNo3 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    // ivBack gets a listener but has no field, so nothing is assigned to target here and reset has
    // no entry for it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field assigned in inject; the listeners attached to the views are not removed.
   */
  public static void reset(com.beldalin.module.hongbang.HongBangActivity target) {
    target.llTopBar = null;
    target.recycler = null;
    target.ivNo2 = null;
    target.tvNo2Name = null;
    target.ivNo2Rank = null;
    target.ivNo1 = null;
    target.tvNo1Name = null;
    target.ivNo1Rank = null;
    target.ivNo3 = null;
    target.tvNo3Name = null;
    target.ivNo3Rank = null;
    target.rlNo1 = null;
    target.rlNo2 = null;
    target.rlNo3 = null;
    target.refresh = null;
  }
}
