/*
 * Handles JPush broadcasts. A registration-ID broadcast is only logged. A custom message has its
 * extras parsed as JSON, and its "deviceId" is compared with this device's UDID. When they differ,
 * a tag/alias action goes to TagAliasOperatorHelper, the cached user info is cleared and the login
 * screen opens. Any other action is ignored.
 */
package com.beldalin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.github.zenlenix.utils.ActivityManager;
import com.socks.library.KLog;
import com.beldalin.model.MemberModel;
import com.beldalin.module.user.login.LoginActivity;

import org.json.JSONObject;

public class JPushMsgReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            KLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // getString throws if the key is missing or the extras are not valid JSON. The
                // catch below then swallows it, so the login state stays as it was.
                String pushDeviceId = jsonObject.getString("deviceId");
                // 账号在其他设备上登录时，清除本机登录状态
                if (!JPushInterface.getUdid(context).equals(pushDeviceId)) {
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = 4;
                    tagAliasBean.isAliasAction = false;
                    // The action code 4 and the non-alias flag are passed through unchanged. What
                    // they do is decided inside TagAliasOperatorHelper.
                    TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
                    // User info is cleared before the login screen opens, so that screen starts
                    // from a logged-out state.
                    MemberModel.getInstance().setUserInfo(null);
                    // Uses the activity currently in front, tracked by ActivityManager, as the
                    // launch point. The receiver's own context is not used.
                    LoginActivity.open(ActivityManager.getInstance().currentActivity(), true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
