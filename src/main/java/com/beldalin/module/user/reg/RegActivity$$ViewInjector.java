/*
 * Binds RegActivity's views to its fields and forwards clicks on ivBack, tvGetCode, tvRegProtocol
 * and tvReg to target.onViewClicked, which dispatches on the view id. Six views are stored: back
 * button, code button, protocol text, nickname, phone and code input. tvReg gets only a listener.
 * reset clears the six fields.
 */
package com.beldalin.module.user.reg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.widget.LoginEditView;

public class RegActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RegActivity target, Object source) {
        View view;
        // Each required lookup stops inject with its description if the id is absent, so the
        // layout must hold all seven ids.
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
        view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        // tvGetCode is kept as a field because RegPresenter disables it and rewrites its text
        // during the resend countdown.
        target.tvGetCode = (RTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvRegProtocol, "field 'tvRegProtocol' and method 'onViewClicked'");
        target.tvRegProtocol = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // These three inputs take no clicks; onViewClicked reads their text.
        target.tvNickName = (LoginEditView) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.edtPhone = (LoginEditView) finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
        target.edtVCode = (EditText) finder.findRequiredView(source, R.id.edtVCode, "field 'edtVCode'");
        view = finder.findRequiredView(source, R.id.tvReg, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(RegActivity target) {
        target.ivBack = null;
        target.tvGetCode = null;
        target.tvRegProtocol = null;
        target.tvNickName = null;
        target.edtPhone = null;
        target.edtVCode = null;
    }
}
