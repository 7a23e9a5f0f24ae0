/*
 * Binds FinishRegActivity's back button and two password fields to its fields, and forwards clicks
 * on ivBack and tvFinish to target.onViewClicked. reset clears the three stored fields. Every
 * lookup is required, so a missing id stops inject with the given description.
 */
package com.beldalin.module.user.reg;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.LoginEditView;

public class FinishRegActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FinishRegActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // edtPwd and edtVPwd take no clicks; onViewClicked reads their text when tvFinish is
        // pressed.
        target.edtPwd = (LoginEditView) finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
        view = finder.findRequiredView(source, R.id.edtVPwd, "field 'edtVPwd'");
        target.edtVPwd = (LoginEditView) view;
        // tvFinish is wired for clicks only and has no field.
        view = finder.findRequiredView(source, R.id.tvFinish, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(FinishRegActivity target) {
        target.ivBack = null;
        target.edtPwd = null;
        target.edtVPwd = null;
    }
}
