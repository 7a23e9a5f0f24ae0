/*
 * Binds NobilityMsgFragment's five view fields from the inflated layout and wires the tip banner's
 * click to onViewClicked. reset clears the same fields after the view is torn down.
 */
package com.beldalin.module.chatroom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

public class NobilityMsgFragment$$ViewInjector
{
    /**
     * Each findRequiredView call fails when its id is absent, and the description string names the
     * field in that failure. The click listener goes on the same RelativeLayout that is stored in
     * rlTipsMsgNum.
     */
    public static void inject(ButterKnife.Finder finder, final NobilityMsgFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.lv_chat, "field 'lvChat'");
        target.lvChat = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.tvTipsMsgNum, "field 'tvTipsMsgNum'");
        target.tvTipsMsgNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.rlTipsMsgNum, "field 'rlTipsMsgNum' and method 'onViewClicked'");
        target.rlTipsMsgNum = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickedView)
            {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
        target.tvTips = (TextView) view;
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no views once its view is
     * destroyed.
     */
    public static void reset(NobilityMsgFragment target)
    {
        target.lvChat = null;
        target.tvTipsMsgNum = null;
        target.rlTipsMsgNum = null;
        target.progress = null;
        target.tvTips = null;
    }
}
