/*
 * Binds ForgetPwdActivity's views by id and routes taps on ivBack, tvGetCode and tvNext to its
 * onViewClicked, which switches on the view id. findRequiredView takes a description naming the
 * field or method, used to report a missing view. reset clears the bound fields.
 */
package com.beldalin.module.user.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.widget.LoginEditView;

public class ForgetPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForgetPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field \'ivBack\' and method \'onViewClicked\'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // edtPhone and edtVCode get no listeners; they are read only when a button is tapped.
        target.edtPhone = (LoginEditView) finder.findRequiredView(source, R.id.edtPhone, "field \'edtPhone\'");
        view = finder.findRequiredView(source, R.id.edtVCode, "field \'edtVCode\'");
        target.edtVCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tvGetCode, "field \'tvGetCode\' and method \'onViewClicked\'");
        target.tvGetCode = (RTextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvNext has only a click handler and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvNext, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls each bound field so the activity holds no stale view references after unbinding.
     */
    public static void reset(ForgetPwdActivity target) {
        target.ivBack = null;
        target.edtPhone = null;
        target.edtVCode = null;
        target.tvGetCode = null;
    }
}
