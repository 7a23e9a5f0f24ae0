package com.beldalin.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.github.zenlenix.beam.model.AbsModel;
import com.github.zenlenix.utils.Utils;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.IndexModel;
import com.beldalin.model.MemberModel;
import com.beldalin.model.MineSettingModel;

public class App extends Application {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static Context context;

    /**
     * The application context, set in onCreate; null before that.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init below, so code started from them can already call getContext.
        context = this;
        Utils.init(this);
        OkGo.init(this);
        ScreenAdapterTools.init(this);
        JPushInterface.init(this);
        // MemberModel reads the push device id and the saved user here, so push and OkGo come first.
        AbsModel.init(this, IndexModel.class, MemberModel.class, MineSettingModel.class, ChatRoomModel.class);
        initBugly();
    }

    /**
     * Ten taps on the avatar in the Mine tab set "buglyDevMode" in "dev_mode"; from the next start
     * this device is reported to Bugly as a development device, so it gets the test upgrades.
     */
    private void initBugly() {
        boolean devMode = Utils.getSharedPreference("dev_mode").getBoolean("buglyDevMode", false);
        // The device is marked before Bugly.init, so the flag holds from the first report. The
        // same flag turns on Bugly's debug output.
        Bugly.setIsDevelopmentDevice(this, devMode);
        Bugly.init(this, BUGLY_APP_ID, devMode);
    }
}
