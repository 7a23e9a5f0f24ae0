/*
 * Binds SelectMsgTypePopup's view fields to views found in a source by id, and sends clicks on the
 * four option rows to the popup's onViewClicked. inject looks up each view, casts it to the
 * field's declared type and, for each row, also attaches a click listener. reset sets every field
 * back to null. inject must run once the layout holding these ids exists, and reset undoes only
 * the field assignments, not the listeners.
 */
package com.beldalin.module.chatroom.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

public class SelectMsgTypePopup$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and its description string names the
   * field or method in that failure, so the layout must contain all thirteen ids looked up here.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.popup.SelectMsgTypePopup target, Object source) {
    // One View local is reused for each lookup, and each result is cast straight into the target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.tvMyAsk, "field 'tvMyAsk'");
    target.tvMyAsk = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivMyAsk, "field 'ivMyAsk'");
    target.ivMyAsk = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlMyAsk, "field 'rlMyAsk' and method 'onViewClicked'");
    target.rlMyAsk = (RelativeLayout) view;
    // The listener captures target, which is why the parameter is final. It passes the clicked
    // view through, so onViewClicked tells the rows apart by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSysRecommend, "field 'tvSysRecommend'");
    target.tvSysRecommend = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivSysRecommend, "field 'ivSysRecommend'");
    target.ivSysRecommend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlSysRecommend, "field 'rlSysRecommend' and method 'onViewClicked'");
    target.rlSysRecommend = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOnlyTeacher, "field 'tvOnlyTeacher'");
    target.tvOnlyTeacher = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivOnlyTeacher, "field 'ivOnlyTeacher'");
    target.ivOnlyTeacher = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlOnlyTeacher, "field 'rlOnlyTeacher' and method 'onViewClicked'");
    target.rlOnlyTeacher = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAllMsg, "field 'tvAllMsg'");
    target.tvAllMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivAllMsg, "field 'ivAllMsg'");
    target.ivAllMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlAllMsg, "field 'rlAllMsg' and method 'onViewClicked'");
    target.rlAllMsg = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // llMsgOption is bound only as a field; no click handling is attached to it.
    view = finder.findRequiredView(source, R.id.llMsgOption, "field 'llMsgOption'");
    target.llMsgOption = (LinearLayout) view;
  }

  /**
   * Dropping these references stops the popup from holding on to its views; the listeners set in
   * inject stay attached to the views themselves.
   */
  public static void reset(com.beldalin.module.chatroom.popup.SelectMsgTypePopup target) {
    target.tvMyAsk = null;
    target.ivMyAsk = null;
    target.rlMyAsk = null;
    target.tvSysRecommend = null;
    target.ivSysRecommend = null;
    target.rlSysRecommend = null;
    target.tvOnlyTeacher = null;
    target.ivOnlyTeacher = null;
    target.rlOnlyTeacher = null;
    target.tvAllMsg = null;
    target.ivAllMsg = null;
    target.rlAllMsg = null;
    target.llMsgOption = null;
  }
}
