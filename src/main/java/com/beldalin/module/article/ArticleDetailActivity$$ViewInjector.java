/*
 * Binds the views of ArticleDetailActivity's layout to its fields and routes their clicks to the
 * activity's single click handler. `inject` looks up each id through the finder, casts the view to
 * the field's type and stores it. For ten ids it also attaches a listener that passes the clicked
 * view to `target.onViewClicked`, which then branches on the view id. `reset` nulls the twenty-one
 * fields that `inject` filled. `inject` only works once the layout is in place, because every
 * lookup is required.
 */
package com.beldalin.module.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.module.article.view.CommentKeyBoard;
import com.beldalin.widget.ObservableScrollView;

public class ArticleDetailActivity$$ViewInjector {
  /**
   * `source` is the object the finder searches; the activity passes itself through
   * `ButterKnife.inject(this)`. One local `view` is reused for every lookup. Each description
   * string names the field and method, and it appears in the exception `findRequiredView` throws
   * when an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ArticleDetailActivity target, Object source) {
    View view;
    // This view is stored in a field and also made clickable, which is why its description names
    // both the field and `onViewClicked`.
    view = finder.findRequiredView(source, R.id.ivTeacherCover, "field 'ivTeacherCover' and method 'onViewClicked'");
    target.ivTeacherCover = (RoundedImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Every listener in this method forwards to the same handler, so `onViewClicked` must
          // tell the views apart by `getId()`.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    // The cast must match the view class declared in the layout; a different class fails here with
    // a `ClassCastException`.
    target.tvAttention = (com.ruffian.library.RTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlTopbar, "field 'rlTopbar'");
    target.rlTopbar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llWebController, "field 'llWebController'");
    target.llWebController = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerComment, "field 'recyclerComment'");
    target.recyclerComment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rlDisableCommentTips, "field 'rlDisableCommentTips'");
    target.rlDisableCommentTips = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ekBar, "field 'ekBar'");
    // The activity relies on this concrete type for `reset`, `getEtChat`, `getTvComment` and
    // `showCommentRoot`.
    target.ekBar = (CommentKeyBoard) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tvEye, "field 'tvEye' and method 'onViewClicked'");
    target.tvEye = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPrev, "field 'tvPrev'");
    target.tvPrev = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onViewClicked'");
    target.llNext = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llPrev, "field 'llPrev' and method 'onViewClicked'");
    target.llPrev = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The concrete type gives the activity `setScrollViewListener`, which it uses to show or hide
    // the go-top button.
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivGoTop, "field 'ivGoTop' and method 'onViewClicked'");
    target.ivGoTop = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) view;
    // `ivBack` is only bound to the click handler and is never stored in a field, so `reset` has
    // nothing to clear for it and the view is reachable only through its own listener.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // A tap here reaches the `R.id.ivBack` case of `onViewClicked`, which finishes the
          // activity.
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each field that `inject` assigned, so the activity stops holding those views. The click
   * listeners stay attached to the views themselves. Fields that `inject` does not touch, such as
   * `mWebView` and `articleCommentAdapter`, are left as they are.
   */
  public static void reset(ArticleDetailActivity target) {
    target.ivTeacherCover = null;
    target.tvName = null;
    target.tvAttention = null;
    target.rlTopbar = null;
    target.llWebController = null;
    target.recyclerComment = null;
    target.rlDisableCommentTips = null;
    target.ekBar = null;
    target.refresh = null;
    target.tvEye = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvPrev = null;
    target.tvNext = null;
    target.llNext = null;
    target.llPrev = null;
    target.scrollView = null;
    target.tvCommentNum = null;
    target.ivGoTop = null;
    target.rlEmpty = null;
  }
}
