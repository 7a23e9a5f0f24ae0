/*
 * Login screen: reads phone and password, checks both are filled, and hands them to
 * LoginPresenter, which sends the request and closes this screen on success. It prefills the phone
 * saved by the last successful login and links to registration and password reset. It can also
 * show a warning panel, rlWarning, which the presenter makes visible when the intent carries
 * showPopupWindow true and which the confirm button or the back key hides.
 */
package com.beldalin.module.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.user.forget.ForgetPwdActivity;
import com.beldalin.module.user.reg.RegActivity;
import com.beldalin.widget.LoginEditView;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<LoginPresenter> {
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.edtPhone)
    LoginEditView edtPhone;
    @InjectView(R.id.edtPwd)
    LoginEditView edtPwd;
    @InjectView(R.id.rlWarning)
    RelativeLayout rlWarning;

    public static void open(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The flag is read in LoginPresenter.onResume; the plain open leaves it absent, which reads as
     * false.
     */
    public static void open(Context context, boolean showPopupWindow) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("showPopupWindow", showPopupWindow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are inflated and bound before super.onCreate, so fields such as ivBack are already
        // set for setListener and initData.
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // The "phone" preference is written by LoginPresenter after a successful login; the empty
        // default skips the prefill.
        String phone = Utils.getSharedPreference(this).getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            edtPhone.getEdtContent().setText(phone);
        }
        //清空极光的tag
        JPushInterface.cleanTags(this, 99);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, ivBack);
    }

    @OnClick({R.id.ivBack, R.id.tvLogin, R.id.tvReg, R.id.tvForget, R.id.tagConfirm, R.id.rlWarning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tagConfirm:
                rlWarning.setVisibility(View.GONE);
                break;
            case R.id.tvReg:
                RegActivity.open(this);
                break;
            case R.id.tvForget:
                ForgetPwdActivity.open(this);
                break;
            case R.id.tvLogin:
                // Both values are trimmed before the check, so a field of only spaces counts as
                // empty: "  " becomes "" and shows the toast instead of calling login.
                String phone = edtPhone.getEdtContent().getText().toString().trim();
                String pwd = edtPwd.getEdtContent().getText().toString().trim();
                if (phone.isEmpty() || pwd.isEmpty()) {
                    Utils.showToast("请输入用户名或密码");
                } else {
                    getPresenter().login(phone, pwd);
                }
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes the warning panel if it is showing; only a second press leaves the
        // screen.
        if (rlWarning.getVisibility() == View.VISIBLE) {
            rlWarning.setVisibility(View.GONE);
        } else {
            super.onBackPressedSupport();
        }
    }
}
