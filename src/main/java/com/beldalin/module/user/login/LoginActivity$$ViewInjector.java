/*
 * Binds LoginActivity's layout views to its fields and routes their clicks. inject looks up each
 * id in source, stores ivBack, edtPhone, edtPwd and rlWarning on the target, and gives six views a
 * listener that forwards to target.onViewClicked, which tells them apart by id. tvLogin, tvForget,
 * tvReg and tagConfirm get a listener but no field. reset clears the four stored fields. Every
 * lookup is required, so inject only completes when each id exists in the layout.
 */
package com.beldalin.module.user.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.LoginEditView;

public class LoginActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description when an id is missing, which is why each
     * string names the field or method that needed the view. The single local view is reused for
     * every lookup that needs both a field and a listener.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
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
        // edtPhone and edtPwd are stored but get no listener; onViewClicked reads their text when
        // login is pressed.
        target.edtPhone = (LoginEditView) finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.edtPwd, "field 'edtPwd'");
        target.edtPwd = (LoginEditView) view;
        view = finder.findRequiredView(source, R.id.rlWarning, "field 'rlWarning' and method 'onViewClicked'");
        target.rlWarning = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvReg, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tagConfirm, "method 'onViewClicked'");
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
     * Only the four fields are cleared; the click-only views were never stored.
     */
    public static void reset(LoginActivity target) {
        target.ivBack = null;
        target.edtPhone = null;
        target.edtPwd = null;
        target.rlWarning = null;
    }
}
