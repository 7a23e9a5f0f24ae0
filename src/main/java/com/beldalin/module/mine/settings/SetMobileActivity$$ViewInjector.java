/*
 * Binds SetMobileActivity's title view and sends clicks on the back, save and clear views to the
 * activity's onViewClicked handler, which tells them apart by view id. Each findRequiredView call
 * fails if its id is absent from the inflated layout, so inject must run after setContentView.
 */
package com.beldalin.module.mine.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class SetMobileActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SetMobileActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivClear, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * tvTitle is the only bound field, and the three clickable views keep their listeners after
     * reset.
     */
    public static void reset(SetMobileActivity target) {
        target.tvTitle = null;
    }
}
