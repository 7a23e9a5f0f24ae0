/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.ui;

import android.app.Activity;

import com.gensee.entity.PayInfo;
import com.gensee.entity.RewardResult;

/**
 * Base of the SDK's watch screens: the room session calls these from its player events. The SDK's
 * own reward panel is not part of the stand-in, so the reward calls do nothing unless overridden.
 */
public abstract class BaseWatchActivity extends Activity {

    /** The host invites (true) or stops inviting (false) the viewer to speak. */
    public abstract void onAudioMicInvite(boolean open);

    /** The host invites (true) or stops inviting (false) the viewer to show their camera. */
    public abstract void onVideoCameraInvite(boolean open);

    /** The viewer's microphone is now open. */
    public abstract void audioOpenUI();

    /** The viewer's microphone is now closed or unavailable. */
    public abstract void audioCloseUI();

    public void showRewardBtn(boolean show) {
    }

    public void onRedBagTip(RewardResult rewardResult) {
    }

    public void onGotoPay(PayInfo payInfo) {
    }
}
