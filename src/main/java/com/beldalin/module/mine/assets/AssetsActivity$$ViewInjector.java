/*
 * Binds the assets screen's views to fields of an AssetsActivity by resource id, and sends clicks
 * on the back button and the recharge row to the activity's onViewClicked; reset clears the bound
 * fields.
 */
package com.beldalin.module.mine.assets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;

public class AssetsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is missing from source, so the layout must contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.assets.AssetsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlTopbar, "field 'rlTopbar'");
    target.rlTopbar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'");
    target.tvAvailableBalance = (TextView) view;
    // ivBack and rlRecharge get no field; both listeners pass the clicked view on, and
    // onViewClicked tells them apart by its id.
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
    view = finder.findRequiredView(source, R.id.rlRecharge, "method 'onViewClicked'");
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
   * Only the five fields are nulled; the two click listeners stay on their views.
   */
  public static void reset(com.beldalin.module.mine.assets.AssetsActivity target) {
    target.tvTitle = null;
    target.rlTopbar = null;
    target.recycler = null;
    target.tvBalance = null;
    target.tvAvailableBalance = null;
  }
}
