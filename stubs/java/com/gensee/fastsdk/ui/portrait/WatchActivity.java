/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.ui.portrait;

import android.os.Bundle;

import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.view.GSVideoView;

/** The SDK's own landscape watch screen: only an empty video surface in the stand-in. */
public class WatchActivity extends BaseWatchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new GSVideoView(this));
    }

    @Override
    public void onAudioMicInvite(boolean open) {
    }

    @Override
    public void onVideoCameraInvite(boolean open) {
    }

    @Override
    public void audioOpenUI() {
    }

    @Override
    public void audioCloseUI() {
    }
}
