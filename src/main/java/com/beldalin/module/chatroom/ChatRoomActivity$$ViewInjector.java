/*
 * Binds the chat room screen's views to the matching fields of ChatRoomActivity and wires click
 * handling, using Butter Knife's generated-injector pattern. inject looks up each view by its
 * resource id in the given source, casts it to the field's type and stores it on the target. For
 * the clickable ids it installs a listener that forwards the clicked view to the activity's single
 * onClick, which switches on the view id. reset later clears every field that inject assigned.
 * inject has to run after the layout is set, because the lookups search views that already exist.
 */
package com.beldalin.module.chatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.widget.FlexLayout;
import com.beldalin.widget.MarqueeTextView;
import com.beldalin.widget.NoScrollViewPager;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

// Generated code from Butter Knife. Do not modify!
public class ChatRoomActivity$$ViewInjector {
  /**
   * The finder decides where lookups happen, and source is the object it searches.
   * findRequiredView fails with an error if an id is absent, and the quoted description names the
   * field or method in that error. The single local `view` is reused for each lookup, so every
   * cast and listener applies only to the view fetched just before it.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.ChatRoomActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    // The cast is checked at injection time. If the layout declares a different class under this
    // id, injection throws ClassCastException instead of failing later when the field is used.
    target.ekBar = (EmoticonsKeyBoard) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.tvEverybody, "field 'tvEverybody'");
    target.tvEverybody = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewEverybody, "field 'viewEverybody'");
    target.viewEverybody = view;
    view = finder.findRequiredView(source, R.id.tvNobilitySpace, "field 'tvNobilitySpace'");
    target.tvNobilitySpace = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewNobilitySpace, "field 'viewNobilitySpace'");
    target.viewNobilitySpace = view;
    view = finder.findRequiredView(source, R.id.tvNobilityArea, "field 'tvNobilityArea'");
    target.tvNobilityArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewNobilityArea, "field 'viewNobilityArea'");
    target.viewNobilityArea = view;
    view = finder.findRequiredView(source, R.id.tvArticle, "field 'tvArticle'");
    target.tvArticle = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewArticle, "field 'viewArticle'");
    target.viewArticle = view;
    // This id is both stored in a field and given a click listener, as the description says. The
    // listener is attached to the same view object the field now holds.
    view = finder.findRequiredView(source, R.id.flArticle, "field 'flArticle' and method 'onClick'");
    target.flArticle = (FlexLayout) view;
    // Each anonymous listener captures the final `target` and passes the clicked view through, so
    // every clickable view ends up in one onClick that must recognise its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollableView, "field 'scrollableView'");
    target.scrollableView = (ScrollableLayout) view;
    view = finder.findRequiredView(source, R.id.ivTeacherCover, "field 'ivTeacherCover' and method 'onClick'");
    target.ivTeacherCover = (RoundedImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTeacherId, "field 'tvTeacherId'");
    target.tvTeacherId = (TextView) view;
    view = finder.findRequiredView(source, R.id.llLabel, "field 'llLabel'");
    target.llLabel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvBroadcast, "field 'tvBroadcast'");
    target.tvBroadcast = (MarqueeTextView) view;
    view = finder.findRequiredView(source, R.id.rlBroadcast, "field 'rlBroadcast'");
    target.rlBroadcast = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlNobTips, "field 'rlNobTips'");
    target.rlNobTips = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlEvbTips, "field 'rlEvbTips'");
    target.rlEvbTips = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llOpenNobility, "field 'llOpenNobility' and method 'onClick'");
    target.llOpenNobility = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRenewal, "field 'llRenewal' and method 'onClick'");
    target.llRenewal = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvExpireTime, "field 'tvExpireTime'");
    target.tvExpireTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTeacherAttention, "field 'tvTeacherAttention' and method 'onClick'");
    target.tvTeacherAttention = (RTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llStatus, "field 'llStatus'");
    target.llStatus = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFansCount, "field 'tvFansCount'");
    target.tvFansCount = (TextView) view;
    // This and the following ids receive only a listener and no field. reset therefore has nothing
    // to clear for them, and their listeners keep referencing the activity as long as the views
    // live.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flEverybody, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flNobilitySpace, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flNobilityArea, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the 29 fields that inject assigned, so reading any of them afterwards
   * yields null. It does not detach the click listeners or change the views themselves.
   */
  public static void reset(com.beldalin.module.chatroom.ChatRoomActivity target) {
    target.ekBar = null;
    target.viewPager = null;
    target.tvEverybody = null;
    target.viewEverybody = null;
    target.tvNobilitySpace = null;
    target.viewNobilitySpace = null;
    target.tvNobilityArea = null;
    target.viewNobilityArea = null;
    target.tvArticle = null;
    target.viewArticle = null;
    target.flArticle = null;
    target.scrollableView = null;
    target.ivTeacherCover = null;
    target.tvNickName = null;
    target.tvTeacherId = null;
    target.llLabel = null;
    target.tvBroadcast = null;
    target.rlBroadcast = null;
    target.rlNobTips = null;
    target.rlEvbTips = null;
    target.llOpenNobility = null;
    target.llRenewal = null;
    target.tvExpireTime = null;
    target.tvTeacherAttention = null;
    target.ll_container = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvFansCount = null;
  }
}
