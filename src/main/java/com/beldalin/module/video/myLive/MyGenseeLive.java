package com.beldalin.module.video.myLive;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

/**
 * Entry point for watching a live room: the app's counterpart of the SDK's own launcher, so the
 * room opens in MyLiveActivity driven by MyPlayerLive.
 */
public class MyGenseeLive {

    public static void startLive(Context context, GSFastConfig config, InitParam initParam) {
        // This only passes the config and room on; MyLiveActivity later initialises the same
        // shared session from its intent.
        MyPlayerLive.getIns().startLive(context, config, initParam);
    }
}
