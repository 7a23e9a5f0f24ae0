/*
 * Binds ScoreActivity's views by resource id and sends two of its clicks to one handler. inject
 * looks up each id in the given source through the ButterKnife finder. It casts each found view to
 * its field's type and stores it on the target. It then attaches click listeners to the back and
 * description views, and both forward the clicked view to target.onViewClicked. reset clears the
 * same seven fields; the click listeners stay attached to their views.
 */
package com.beldalin.module.mine.score;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;

public class ScoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.score.ScoreActivity target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails with this description string, which names the
    // field. The cast on the next line fails if the layout holds a different view type under that
    // id.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (EasyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) view;
    // These ids have no fields; only their clicks are bound, and onViewClicked tells them apart by
    // view id.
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
    view = finder.findRequiredView(source, R.id.tvScoreDesc, "method 'onViewClicked'");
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
   * Only the view fields are nulled, so the target no longer holds the bound views after reset.
   */
  public static void reset(com.beldalin.module.mine.score.ScoreActivity target) {
    target.tvTitle = null;
    target.recycler = null;
    target.refresh = null;
    target.ivCover = null;
    target.tvNickName = null;
    target.tvLevel = null;
    target.tvScore = null;
  }
}
