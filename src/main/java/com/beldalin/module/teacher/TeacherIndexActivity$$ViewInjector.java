/*
 * Binds the teacher home screen's views to fields of a TeacherIndexActivity, looking each id up
 * through the finder, and forwards clicks on four views to its onViewClicked. The attention row is
 * both stored and clickable. The back, code and chat-room views get only listeners. reset nulls
 * every stored view field but leaves the listeners on their views.
 */
package com.beldalin.module.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

public class TeacherIndexActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from the source, and the description string
   * names the field or method in that error. A layout lacking any of these ids therefore stops
   * injection at that point.
   */
  public static void inject(ButterKnife.Finder finder, final TeacherIndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
    target.tvId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
    target.tvFans = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.llLabel, "field 'llLabel'");
    target.llLabel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvAttention, "field 'tvAttention'");
    target.tvAttention = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWechat, "field 'tvWechat'");
    target.tvWechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (MySwipeRefreshLayout) view;
    // One lookup serves both the field and the click binding, so rlAttention is cast and stored
    // and then given its listener.
    view = finder.findRequiredView(source, R.id.rlAttention, "field 'rlAttention' and method 'onViewClicked'");
    target.rlAttention = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // All four listeners pass the clicked view itself, and onViewClicked tells them apart by
          // its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollableLayout) view;
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlCode, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.openChatRoom, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the 14 fields set in inject are cleared; the four click listeners stay attached to their
   * views.
   */
  public static void reset(TeacherIndexActivity target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.recycler = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvId = null;
    target.tvFans = null;
    target.tvLevel = null;
    target.llLabel = null;
    target.tvAttention = null;
    target.tvWechat = null;
    target.refresh = null;
    target.rlAttention = null;
    target.scrollview = null;
  }
}
