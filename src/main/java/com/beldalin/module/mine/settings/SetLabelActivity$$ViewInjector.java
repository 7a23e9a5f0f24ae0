/*
 * Binds SetLabelActivity's tag layout, tag input and title view, and sends its save and back
 * clicks to onViewClicked. reset nulls the three fields and leaves the listeners in place.
 */
package com.beldalin.module.mine.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.flowlayout.TagFlowLayout;

public class SetLabelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.settings.SetLabelActivity target, Object source) {
    View view;
    // The finder fails with the field description if the id is missing. The cast needs the layout
    // to hold a TagFlowLayout under this id.
    view = finder.findRequiredView(source, R.id.tagview, "field 'tagview'");
    target.tagview = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.edtTag, "field 'edtTag'");
    target.edtTag = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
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
  }

  public static void reset(com.beldalin.module.mine.settings.SetLabelActivity target) {
    target.tagview = null;
    target.edtTag = null;
    target.tvTitle = null;
  }
}
