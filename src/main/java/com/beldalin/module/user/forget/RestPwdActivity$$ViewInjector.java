/*
 * Binds RestPwdActivity's back button and both password fields by id, and sends taps on ivBack and
 * tvFinish to onViewClicked. reset clears the three bound fields; tvFinish has only its listener
 * and no field.
 */
package com.beldalin.module.user.forget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.beldalin.R;
import com.beldalin.widget.LoginEditView;

public class RestPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RestPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field \'ivBack\' and method \'onViewClicked\'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two password fields get no listeners; submitRegPwd reads them when tvFinish is
        // tapped.
        target.edtPwd = (LoginEditView) finder.findRequiredView(source, R.id.edtPwd, "field \'edtPwd\'");
        target.edtVPwd = (LoginEditView) finder.findRequiredView(source, R.id.edtVPwd, "field \'edtVPwd\'");
        view = finder.findRequiredView(source, R.id.tvFinish, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the bound fields so no view stays reachable through the activity after unbinding.
     */
    public static void reset(RestPwdActivity target) {
        target.ivBack = null;
        target.edtPwd = null;
        target.edtVPwd = null;
    }
}
