/*
 * Makes a click on any of six views of the article-writing screen call the activity's
 * onViewClicked with the clicked view, and that method then branches on the view's id. inject
 * looks up each view by id in the given source through the finder and gives it its own listener,
 * which always forwards to the same target method. reset does nothing, because inject stores no
 * view references on the target.
 */
package com.beldalin.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.beldalin.R;

public class WriteArticleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.beldalin.module.article.WriteArticleActivity target, Object source) {
        // One local is reused for every lookup, since each view is needed only long enough to
        // attach its listener.
        View view;
        // findRequiredView fails if the id is not in the source, and the text names the bound
        // method for that failure message.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        // The clicked view is passed on unchanged so that onViewClicked can tell
                        // the six ids apart.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlEyeLevel, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlComment, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlTop, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvPublish, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlTag, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nothing to clear, since inject assigns no fields on the target and only sets listeners.
     */
    public static void reset(com.beldalin.module.article.WriteArticleActivity target) {
    }
}
