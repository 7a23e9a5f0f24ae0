/*
 * Binds SetPwdActivity's title and its three password fields, and sends clicks on the back and
 * save views to the activity's onViewClicked handler, which tells them apart by id. This screen
 * has no clear view, so two listeners are wired. findRequiredView fails when an id is absent from
 * the content view, so inject must follow setContentView. reset nulls the four fields but leaves
 * the listeners.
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
public class SetPwdActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SetPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The three password fields are read together by modify, in the order old, new, repeated
        // new.
        view = finder.findRequiredView(source, R.id.edtOldPwd, "field 'edtOldPwd'");
        target.edtOldPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtNPwd, "field 'edtNPwd'");
        target.edtNPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.edtVPwd, "field 'edtVPwd'");
        target.edtVPwd = (EditText) view;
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
    }

    public static void reset(SetPwdActivity target) {
        target.tvTitle = null;
        target.edtOldPwd = null;
        target.edtNPwd = null;
        target.edtVPwd = null;
    }
}
