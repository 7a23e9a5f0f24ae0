/*
 * Fills MoreSettingActivity's fields from cached member info on each resume and sends profile
 * edits. edit posts the map through MemberModel with a DialogCallback bound to the view. When the
 * response's success flag is set, it stores the returned info as the current user. It then reruns
 * onResume, so the form shows the values the server saved.
 */
package com.beldalin.module.mine.settings;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MoreSettingPresenter extends BasePresenter<MoreSettingActivity> {
    MemberInfoEntity userInfo;

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            // An isex of 0 shows one literal, and any other value shows the other. The activity
            // maps that literal back to 1 on save.
            getView().tvSex.setText(userInfo.getIsex() == 0 ? "女" : "男");

            String dbirthday = userInfo.getDbirthday();
            try {
                // Keeps only the text before the first space, so a value with a time part shows
                // just its date part. If splitting throws, for example on a null value, the raw
                // value is shown instead.
                String[] split = dbirthday.split(" ");
                getView().tvBirthday.setText(split[0]);
            } catch (Exception e) {
                getView().tvBirthday.setText(dbirthday);

            }
            getView().tvLabel.setText(userInfo.getSlabel());
            getView().edtContent.setText(userInfo.getSremark());

        }
    }

    protected void edit(Map params) {
        MemberModel.getInstance().userInfoEdit(this, params, new DialogCallback<LzyResponse<MemberInfoEntity>>(getView()) {

            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    Utils.showToast("更新成功");
                    MemberModel.getInstance().setUserInfo(lzyResponse.data);
                    MoreSettingPresenter.this.onResume();
                }
            }
        });
    }
}
