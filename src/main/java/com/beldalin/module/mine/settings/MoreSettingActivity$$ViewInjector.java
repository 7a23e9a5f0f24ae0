/*
 * Binds seven views of MoreSettingActivity and connects six clickable ids to its single
 * onViewClicked handler. inject finds each required view in the source through the finder, casts
 * it to the field's type and assigns it to the target. For the back, save, sex, birthday, label
 * and remark ids it sets a listener that forwards the clicked view. reset nulls the seven fields;
 * the listeners remain on their views.
 */
package com.beldalin.module.mine.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

public class MoreSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.settings.MoreSettingActivity target, Object source) {
    View view;
    // A missing id makes the finder fail with this description naming the field. The cast requires
    // the layout's view under that id to be a TextView.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
    target.edtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivRemark, "field 'ivRemark'");
    target.ivRemark = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = (TextView) view;
    // Every listener from here on calls the same method, and the activity's switch on the view id
    // decides what happens.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four row ids have no fields on the target; only their clicks are used.
    view = finder.findRequiredView(source, R.id.rlSex, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlBirthday, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlLabel, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlRemark, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Pairs with inject: it clears exactly the fields that inject assigned.
   */
  public static void reset(com.beldalin.module.mine.settings.MoreSettingActivity target) {
    target.tvTitle = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.edtContent = null;
    target.llRemark = null;
    target.ivRemark = null;
    target.tvLabel = null;
  }
}
