/*
 * Binds the views of a MineFragment layout to its fields and sends their clicks to one handler.
 * inject looks up each id in source through the finder, casts the result to the field's declared
 * type and stores it on target. Ten fields are bound this way. Twelve views, including the stored
 * ivUCover and chatroom, get a listener that passes the clicked view to target.onViewClicked,
 * which then switches on the view id. reset nulls the same ten fields so the fragment no longer
 * holds those views.
 */
package com.beldalin.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MainSetteingItemView;
import com.beldalin.widget.MySwipeRefreshLayout;

public class MineFragment$$ViewInjector {
    /**
     * finder hides where views are looked up in source. findRequiredView fails when an id is
     * absent instead of returning null. The description string names the field or method that
     * needed the view, so that failure points at the binding.
     */
    public static void inject(final ButterKnife.Finder finder, final MineFragment target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it before it is read.
        View view;
        // ivUCover is both stored and clickable, so it is looked up once and the same view serves
        // both purposes.
        view = finder.findRequiredView(source, R.id.ivUCover, "field 'ivUCover' and method 'onViewClicked'");
        // The cast throws ClassCastException if the layout's view with this id is not a
        // RoundedImageView.
        target.ivUCover = (RoundedImageView) view;
        // The listener captures target, which is why the parameter is final. It hands the clicked
        // view to onViewClicked so the handler can tell the sources apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Fields with no click binding may be assigned straight from the lookup; the result is the
        // same as going through view.
        target.tvUName = (TextView) finder.findRequiredView(source, R.id.tvUName, "field 'tvUName'");
        view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
        target.tvFans = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvId, "field 'tvId'");
        target.tvId = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
        target.tvLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
        target.tvBalance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'");
        target.tvAvailableBalance = (TextView) view;
        // chatroom is stored so the presenter can show or hide it, and it is also clickable to
        // open the chat room.
        view = finder.findRequiredView(source, R.id.chatroom, "field 'chatroom' and method 'onViewClicked'");
        target.chatroom = (MainSetteingItemView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // refresh and scrollView are stored only. The fragment attaches refresh's listener itself
        // in setListener.
        target.refresh = (MySwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (FScrollView) view;
        // From here on, views are bound only for clicks and are not kept on target. Each must
        // still exist in the layout, or inject fails.
        view = finder.findRequiredView(source, R.id.collect, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.attention, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.subscribe, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.assets, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.score, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // llRecharge and checkUpdate are wired like the rest. The handler relies only on view ids,
        // so the order of these bindings does not matter.
        view = finder.findRequiredView(source, R.id.llRecharge, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.checkUpdate, "method 'onViewClicked'");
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
     * Clears exactly the ten fields that inject assigned. Click-only views were not stored on
     * target, so nothing is cleared for them, and their listeners stay on the views.
     */
    public static void reset(MineFragment target) {
        target.ivUCover = null;
        target.tvUName = null;
        target.tvFans = null;
        target.tvId = null;
        target.tvLevel = null;
        target.tvBalance = null;
        target.tvAvailableBalance = null;
        target.chatroom = null;
        target.refresh = null;
        target.scrollView = null;
    }
}
