/*
 * On any broadcast it cancels pending OkGo requests tagged with the user-info URL, then asks
 * MemberModel to refresh user info.
 */
package com.beldalin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.beldalin.model.MemberModel;

public class UpdateUserInfoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cancelling by tag first drops any earlier request carrying this tag before the new
        // refresh starts.
        OkGo.getInstance().cancelTag("http://api.host.example/hy/info");
        MemberModel.getInstance().updateUserInfo();

    }
}
