/*
 * Sends the final registration request. It combines the password from FinishRegActivity with the
 * phone, SMS code and nickname that RegPresenter put on the intent, and on success returns to the
 * login screen.
 */
package com.beldalin.module.user.reg;

import android.content.Intent;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.user.login.LoginActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class FinishRegPresenter extends BasePresenter<FinishRegActivity> {

    public void reg(String pwd) {
        Intent intent = getView().getIntent();
        // These keys match the extras set in RegPresenter.validateMsgcode; getStringExtra yields
        // null for any that are absent.
        String smobile = intent.getStringExtra("smobile");
        String smscode = intent.getStringExtra("smscode");
        String snickname = intent.getStringExtra("snickname");
        HashMap<String, String> params = new HashMap<>();
        params.put("smobile", smobile);
        params.put("smscode", smscode);
        params.put("snickname", snickname);
        params.put("spassword", pwd);
        MemberModel.getInstance().reg(this, params, new DialogCallback<LzyResponse<MemberInfoEntity>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> lzyResponse, Call call, Response response) {
                // When success is false, the server's message is shown to the user here.
                if (lzyResponse.success) {
                    Utils.showToast("注册成功");
                    Intent intent = new Intent(getView(), LoginActivity.class);
                    // If a LoginActivity is already in the task, the screens above it, such as the
                    // registration ones, are closed rather than a new login screen being stacked
                    // on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Utils.showToast(lzyResponse.msg);
                }
            }
        });
    }
}
