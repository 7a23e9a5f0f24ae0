/*
 * Binds SetNickNameActivity's title and input fields and sends clicks on the back, save and clear
 * views to the activity's one onViewClicked handler, which branches on the clicked id. Each
 * findRequiredView call fails when its id is missing from the content view, so inject only works
 * after setContentView. reset nulls the two bound fields while the click listeners stay on the
 * views.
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
public class SetNickNameActivity$$ViewInjector {

    /**
     * The quoted description passed with each id only names the field or method in ButterKnife's
     * error message when that view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final SetNickNameActivity target, Object source) {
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

    public static void reset(SetNickNameActivity target) {
        target.tvTitle = null;
        target.edtContent = null;
    }
}
