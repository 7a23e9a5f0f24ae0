package com.beldalin.module.video.player.util;

import android.content.res.Configuration;

import com.beldalin.app.App;

/**
 * Reads the orientation from the application context, so callers need no activity or view.
 */
public class PlayerUtil {

    /**
     * True unless the app's current configuration is landscape, so an undefined orientation counts
     * as portrait and the full-screen button first turns the screen to landscape.
     */
    public static boolean isPortrait() {
        return App.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
