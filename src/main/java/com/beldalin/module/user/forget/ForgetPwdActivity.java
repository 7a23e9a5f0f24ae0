/*
 * First step of password recovery: the user enters a phone number, asks for a code, then moves on
 * with the phone and code to RestPwdActivity. Requesting the code is left to ForgetPwdPresenter,
 * and this screen only checks that fields are not empty. No request checks the code here; it is
 * passed on and sent with the new password on the next screen.
 */
package com.beldalin.module.user.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.widget.LoginEditView;

@RequiresPresenter(ForgetPwdPresenter.class)
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> {


    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.edtPhone)
    LoginEditView edtPhone;
    @InjectView(R.id.edtVCode)
    EditText edtVCode;
    @InjectView(R.id.tvGetCode)
    RTextView tvGetCode;
    /**
     * Last phone number read by a button tap; each tap of next or get-code overwrites it.
     */
    String phone;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the views are in place if the base
        // class uses them during its own setup, for example if it calls setListener, which reads
        // ivBack.
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, ivBack);
    }


    @OnClick({R.id.tvNext, R.id.ivBack, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                phone = getString(edtPhone.getEdtContent());
                String code = getString(edtVCode);
                // Both fields must be non-empty; for example, a phone number with no code shows a
                // toast and the user stays on this screen.
                if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)) {
                    Utils.showToast("请填写完整信息");
                } else {
                    RestPwdActivity.open(this,phone,code);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                phone = getString(edtPhone.getEdtContent());
                if (TextUtils.isEmpty(phone)) {
                    Utils.showToast("请输入手机号");
                } else {
                    // The presenter sends the code request and runs the resend countdown on
                    // tvGetCode.
                    getPresenter().getCode(phone);
                }

                break;
        }
    }
}
