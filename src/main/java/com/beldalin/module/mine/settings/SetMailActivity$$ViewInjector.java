/*
 * Binds SetMailActivity's title and input fields from its layout and sends clicks on the back,
 * save and clear views to the activity's single onViewClicked handler, which tells them apart by
 * view id. Each findRequiredView call fails when its id is absent from the current content view,
 * so inject has to follow setContentView. reset clears the two bound fields but leaves the click
 * listeners on the views.
 */
package com.beldalin.module.mine.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldalin.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class SetMailActivity$$ViewInjector {

    /**
     * The description string passed with each id is used only in the error ButterKnife raises when
     * that view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final SetMailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'");
        target.edtContent = (EditText) view;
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

    public static void reset(SetMailActivity target) {
        target.tvTitle = null;
        target.edtContent = null;
    }
}
