/*
 * Copies the views of the chat keyboard layout into the fields of an EmoticonsKeyBoard and
 * connects its click handlers. inject looks up each id under source through the ButterKnife
 * finder, casts the view to the field's type and stores it on target. For five of the views it
 * also sets a click listener that calls a method of target. reset clears the same 31 fields.
 * inject needs the layout to be inflated into source already; the EmoticonsKeyBoard constructor
 * inflates it just before calling ButterKnife.inject.
 */
package com.beldalin.module.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Holds no state of its own: both methods are static and work only on the target passed in.
 */
public class EmoticonsKeyBoard$$ViewInjector {
    /**
     * One local, view, is reused for every lookup. findRequiredView throws when an id is missing
     * from source, and the quoted field and method names go into that error. Every id here must
     * therefore exist in the inflated layout. Each cast also requires the layout element to be of
     * the field's class or a subclass of it.
     */
    public static void inject(ButterKnife.Finder finder, final EmoticonsKeyBoard target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.et_chat, "field 'etChat'");
      target.etChat = (EmoticonsEditText) view;

      view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
      target.btnEmoticon = (ImageView) view;
      // The listener ignores the clicked view p0 and calls the handler with no arguments. target
      // is declared final so that this anonymous class can capture it.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.btn_emoticon();
          }
      });

      view = finder.findRequiredView(source, R.id.ly_kvml, "field 'lyKvml'");
      target.lyKvml = (FuncLayout) view;

      view = finder.findRequiredView(source, R.id.ivAsk, "field 'ivAsk' and method 'btn_ask'");
      target.ivAsk = (ImageView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.btn_ask();
          }
      });

      view = finder.findRequiredView(source, R.id.ivReward, "field 'ivReward'");
      target.ivReward = (ImageView) view;

      view = finder.findRequiredView(source, R.id.ivGift, "field 'ivGift'");
      target.ivGift = (ImageView) view;

      view = finder.findRequiredView(source, R.id.llInput, "field 'llInput'");
      target.llInput = (LinearLayout) view;

      // The id rlReference is stored in the field llRef and cast to LinearLayout. The element with
      // that id must therefore be a LinearLayout, whatever its id prefix suggests.
      view = finder.findRequiredView(source, R.id.rlReference, "field 'llRef'");
      target.llRef = (LinearLayout) view;

      view = finder.findRequiredView(source, R.id.tvReference, "field 'tvReference'");
      target.tvReference = (TextView) view;

      view = finder.findRequiredView(source, R.id.tvCancelReference, "field 'tvCancelReference'");
      target.tvCancelReference = (TextView) view;

      view = finder.findRequiredView(source, R.id.rlTools, "field 'rlTools'");
      target.rlTools = (RelativeLayout) view;

      // The view bound to rlMsgType opens the message-type popup. The text and icon inside it are
      // bound separately just below.
      view = finder.findRequiredView(source, R.id.rlMsgType, "field 'rlMsgType' and method 'showMsgOptionsPopup'");
      target.rlMsgType = (RelativeLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.showMsgOptionsPopup();
          }
      });

      view = finder.findRequiredView(source, R.id.tvMsgType, "field 'tvMsgType'");
      target.tvMsgType = (TextView) view;

      view = finder.findRequiredView(source, R.id.ivMsgType, "field 'ivMsgType'");
      target.ivMsgType = (ImageView) view;

      view = finder.findRequiredView(source, R.id.llMsgOption, "field 'llMsgOption'");
      target.llMsgOption = (LinearLayout) view;

      view = finder.findRequiredView(source, R.id.rlMyAsk, "field 'rlMyAsk'");
      target.rlMyAsk = (RelativeLayout) view;

      view = finder.findRequiredView(source, R.id.tvMyAsk, "field 'tvMyAsk'");
      target.tvMyAsk = (TextView) view;

      view = finder.findRequiredView(source, R.id.ivMyAsk, "field 'ivMyAsk'");
      target.ivMyAsk = (ImageView) view;

      view = finder.findRequiredView(source, R.id.rlSysRecommend, "field 'rlSysRecommend'");
      target.rlSysRecommend = (RelativeLayout) view;

      view = finder.findRequiredView(source, R.id.tvSysRecommend, "field 'tvSysRecommend'");
      target.tvSysRecommend = (TextView) view;

      view = finder.findRequiredView(source, R.id.ivSysRecommend, "field 'ivSysRecommend'");
      target.ivSysRecommend = (ImageView) view;

      view = finder.findRequiredView(source, R.id.rlOnlyTeacher, "field 'rlOnlyTeacher'");
      target.rlOnlyTeacher = (RelativeLayout) view;

      view = finder.findRequiredView(source, R.id.tvOnlyTeacher, "field 'tvOnlyTeacher'");
      target.tvOnlyTeacher = (TextView) view;

      view = finder.findRequiredView(source, R.id.ivOnlyTeacher, "field 'ivOnlyTeacher'");
      target.ivOnlyTeacher = (ImageView) view;

      view = finder.findRequiredView(source, R.id.rlAllMsg, "field 'rlAllMsg'");
      target.rlAllMsg = (RelativeLayout) view;

      view = finder.findRequiredView(source, R.id.tvAllMsg, "field 'tvAllMsg'");
      target.tvAllMsg = (TextView) view;

      view = finder.findRequiredView(source, R.id.ivAllMsg, "field 'ivAllMsg'");
      target.ivAllMsg = (ImageView) view;

      view = finder.findRequiredView(source, R.id.ivMsgHis, "field 'ivMsgHis' and method 'btn_msg_his'");
      target.ivMsgHis = (ImageView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.btn_msg_his();
          }
      });

      view = finder.findRequiredView(source, R.id.llLive, "field 'llLive' and method 'Onlick'");
      target.llLive = (LinearLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            // Unlike the other handlers, Onlick receives the clicked view, because it picks its
            // action by switching on that view's id.
            target.Onlick(p0);
          }
      });

      view = finder.findRequiredView(source, R.id.ivLiveIcon, "field 'ivLiveIcon'");
      target.ivLiveIcon = (ImageView) view;

      // The container with id id_autolayout reaches the target as llInputRoot, which its getter
      // getLlInputRoot returns.
      view = finder.findRequiredView(source, R.id.id_autolayout, "field 'llInputRoot'");
      target.llInputRoot = (LinearLayout) view;
    }

    /**
     * Sets every field that inject filled back to null, in the same order. Only the target's
     * references are dropped; the click listeners attached in inject stay on the views.
     */
    public static void reset(EmoticonsKeyBoard target) {
      target.etChat = null;
      target.btnEmoticon = null;
      target.lyKvml = null;
      target.ivAsk = null;
      target.ivReward = null;
      target.ivGift = null;
      target.llInput = null;
      target.llRef = null;
      target.tvReference = null;
      target.tvCancelReference = null;
      target.rlTools = null;
      target.rlMsgType = null;
      target.tvMsgType = null;
      target.ivMsgType = null;
      target.llMsgOption = null;
      target.rlMyAsk = null;
      target.tvMyAsk = null;
      target.ivMyAsk = null;
      target.rlSysRecommend = null;
      target.tvSysRecommend = null;
      target.ivSysRecommend = null;
      target.rlOnlyTeacher = null;
      target.tvOnlyTeacher = null;
      target.ivOnlyTeacher = null;
      target.rlAllMsg = null;
      target.tvAllMsg = null;
      target.ivAllMsg = null;
      target.ivMsgHis = null;
      target.llLive = null;
      target.ivLiveIcon = null;
      target.llInputRoot = null;
    }
  }
