/*
 * Looks up the title text, message list and refresh layout in the given source by their ids and
 * stores them in the matching fields of a HisMsgActivity, and makes a click on the back button
 * call the activity's onViewClicked. reset nulls only those three fields; the click listener stays
 * on the back button.
 */
package com.beldalin.module.chatroom;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

public class HisMsgActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HisMsgActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_chat, "field 'lvChat'");
        target.lvChat = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) view;
        // The back button is looked up only to attach the listener, so no field keeps a reference
        // to it.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(HisMsgActivity target) {
        target.tvTitle = null;
        target.lvChat = null;
        target.refresh = null;
    }
}
