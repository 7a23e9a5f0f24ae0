/*
 * Binds the recharge screen's views to a RechargeActivity and sends every click on the ten
 * clickable views to its onViewClicked, which switches on the view id. The six preset amount views
 * and the protocol text are both stored in fields and given listeners. The custom amount field,
 * the total text, the confirm checkbox and the title are fields only. The back button, the confirm
 * row and the recharge button are listeners only, and reset nulls the eleven fields but leaves
 * every listener attached.
 */
package com.beldalin.module.mine.assets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ruffian.library.RTextView;
import com.beldalin.R;

public class RechargeActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
   * quoted description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.assets.RechargeActivity target, Object source) {
    View view;
    // The six preset views are cast to RTextView because RechargeActivity later sets their normal
    // background color through that type.
    view = finder.findRequiredView(source, R.id.tv100, "field 'tv100' and method 'onViewClicked'");
    target.tv100 = (RTextView) view;
    // Each anonymous listener captures the final target and forwards the clicked view unchanged.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv1000, "field 'tv1000' and method 'onViewClicked'");
    target.tv1000 = (RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv1500, "field 'tv1500' and method 'onViewClicked'");
    target.tv1500 = (RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv3000, "field 'tv3000' and method 'onViewClicked'");
    target.tv3000 = (RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv8000, "field 'tv8000' and method 'onViewClicked'");
    target.tv8000 = (RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv10000, "field 'tv10000' and method 'onViewClicked'");
    target.tv10000 = (RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // edtCustomNum gets no click listener; the activity watches its focus and text instead.
    view = finder.findRequiredView(source, R.id.edtCustomNum, "field 'edtCustomNum'");
    target.edtCustomNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.cbConfirm, "field 'cbConfirm'");
    target.cbConfirm = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = (TextView) view;
    // The protocol text is clickable as well as stored, because the activity also sets styled text
    // on it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // These three views exist only as click targets, so no field is assigned.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlConfirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After reset the fields are null while the anonymous listeners still hold target, so a later
   * click would still reach onViewClicked.
   */
  public static void reset(com.beldalin.module.mine.assets.RechargeActivity target) {
    target.tv100 = null;
    target.tv1000 = null;
    target.tv1500 = null;
    target.tv3000 = null;
    target.tv8000 = null;
    target.tv10000 = null;
    target.edtCustomNum = null;
    target.tvTotal = null;
    target.cbConfirm = null;
    target.tvProtocol = null;
    target.tvTitle = null;
  }
}
