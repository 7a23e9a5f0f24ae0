/*
 * Binds the views of a TextArticleDetailActivity layout to the activity's fields and wires its
 * click handling. inject looks up each view by id in source through the finder, casts it to the
 * field's declared type and stores it on target. Eight of the views also get a listener that
 * passes the clicked view to target.onViewClicked, which tells them apart by id. reset clears the
 * stored references again and does not touch the listeners.
 */
package com.beldalin.module.chatroom;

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

public class TextArticleDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, so every
   * field below is non-null once inject returns; the quoted text names the field and method for
   * that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.beldalin.module.chatroom.TextArticleDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTeacherCover, "field 'ivTeacherCover' and method 'onViewClicked'");
    // The cast must match the field type declared in the activity; a layout element of another
    // class makes this line throw ClassCastException.
    target.ivTeacherCover = (RoundedImageView) view;
    // target is final so the anonymous listener can capture it; each listener hands over the view
    // itself, and onViewClicked switches on that view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = (RTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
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
    target.ekBar = (CommentKeyBoard) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tvEye, "field 'tvEye' and method 'onViewClicked'");
    target.tvEye = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.tvCommentNum, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivGoTop, "field 'ivGoTop' and method 'onViewClicked'");
    target.ivGoTop = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlSubscribe, "field 'rlSubscribe'");
    target.rlSubscribe = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvSubscribeTips, "field 'tvSubscribeTips' and method 'onViewClicked'");
    target.tvSubscribeTips = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivBack is looked up only to attach its listener, since the activity keeps no field for it,
    // which is also why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the activity's references to the views bound by inject; the listeners stay attached to
   * the views themselves, and inject has to run again before any field is used.
   */
  public static void reset(com.beldalin.module.chatroom.TextArticleDetailActivity target) {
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
    target.tvComment = null;
    target.tvZan = null;
    target.scrollView = null;
    target.tvCommentNum = null;
    target.ivGoTop = null;
    target.rlEmpty = null;
    target.tvTips = null;
    target.rlSubscribe = null;
    target.tvSubscribeTips = null;
  }
}
