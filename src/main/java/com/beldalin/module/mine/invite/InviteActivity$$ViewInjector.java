/*
 * Binds the invite screen's views and clicks for the annotation-driven injector. inject looks up
 * each required view by ID in source and casts it into the matching target field. It also hooks
 * three clickable IDs to the target's single onViewClicked handler. reset clears the five view
 * fields again, but the click listeners stay on the views.
 */
package com.beldalin.module.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.beldalin.R;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

public class InviteActivity$$ViewInjector {
    /**
     * target must declare the five non-private fields. Each cast assumes the layout uses the
     * matching widget type; otherwise a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final com.beldalin.module.mine.invite.InviteActivity target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from source, and the quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (EasyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
        target.scrollableLayout = (ScrollableLayout) view;
        view = finder.findRequiredView(source, R.id.tvInviteUrl, "field 'tvInviteUrl'");
        target.tvInviteUrl = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
        target.ivCode = (ImageView) view;
        // The share text, back arrow and share row all route to the same method, which tells them
        // apart by the clicked view's ID.
        view = finder.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlShare, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(com.beldalin.module.mine.invite.InviteActivity target) {
        target.tvTitle = null;
        target.recycler = null;
        target.scrollableLayout = null;
        target.tvInviteUrl = null;
        target.ivCode = null;
    }
}
