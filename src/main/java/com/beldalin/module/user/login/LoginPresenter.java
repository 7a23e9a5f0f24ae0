/*
 * Drives login for LoginActivity. On resume it shows the warning panel when the intent asks for
 * it. login sends the credentials together with the JPush device id. On the reply it either saves
 * the phone, reports RESULT_OK and closes the screen, or shows the server message under the
 * password field.
 */
package com.beldalin.module.user.login;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.MemberModel;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    @Override
    protected void onResume() {
        super.onResume();
        // The extra stays on the intent, so the panel is shown again on every resume.
        boolean showPopupWindow = getView().getIntent().getBooleanExtra("showPopupWindow", false);
        if (showPopupWindow) {
            getView().rlWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * phone is final because the callback below saves it after a successful login.
     */
    protected void login(final String phone, String pwd) {
        Map params = new HashMap<>();
        params.put("username", phone);
        params.put("password", pwd);
        params.put("deviceId", JPushInterface.getUdid(getView()));
        // The dialog opened here is closed first thing in the callback, for success and failure
        // alike.
        getView().showProgressDialog();
        MemberModel.getInstance().login(params, new MemberModel.LoginCallBack() {
            @Override
            public void login(boolean isLoginSuccess, String msg) {
                getView().dismissProgressDialog();
                if (isLoginSuccess) {
                    // This saved phone is what LoginActivity.onCreate prefills next time.
                    Utils.getSharedPreference(getView()).edit().putString("phone", phone).apply();
                    getView().setResult(getView().RESULT_OK);
                    getView().finish();
                } else {
                    getView().edtPwd.setDescVisiblity(true, msg);
                }
            }
        });
    }
}
