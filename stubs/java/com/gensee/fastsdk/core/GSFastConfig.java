/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.core;

import java.io.Serializable;

/** Options of the SDK's live screen. Defaults: watch (not publish), portrait screen mode 0, every panel shown. */
public class GSFastConfig implements Serializable {
    private boolean publish;
    private boolean hardEncode;
    private int publishScreenMode;
    private int pubQuality;
    private int[] fixedMoneyArray;
    private int watchScreenMode;
    private boolean showDoc = true;
    private boolean showChat = true;
    private boolean showQa = true;
    private boolean showIntro = true;
    private boolean showPIP = true;
    private boolean showHand = true;
    private boolean showRateSwitch = true;
    private boolean shownetSwitch = true;
    private boolean showDanmuBtn = true;
    private boolean showCloseVideo = true;
    private int skinType;

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public int getPublishScreenMode() {
        return publishScreenMode;
    }

    public int getPubQuality() {
        return pubQuality;
    }

    public int[] getFixedMoneyArray() {
        return fixedMoneyArray;
    }

    public int getWatchScreenMode() {
        return watchScreenMode;
    }

    public boolean isShowDoc() {
        return showDoc;
    }

    public void setShowDoc(boolean showDoc) {
        this.showDoc = showDoc;
    }

    public boolean isShowChat() {
        return showChat;
    }

    public boolean isShowQa() {
        return showQa;
    }

    public void setShowQa(boolean showQa) {
        this.showQa = showQa;
    }

    public boolean isShowIntro() {
        return showIntro;
    }

    public boolean isShowPIP() {
        return showPIP;
    }

    public boolean isShowHand() {
        return showHand;
    }

    public boolean isShowRateSwitch() {
        return showRateSwitch;
    }

    public boolean isShownetSwitch() {
        return shownetSwitch;
    }

    public boolean isShowDanmuBtn() {
        return showDanmuBtn;
    }

    public boolean isShowCloseVideo() {
        return showCloseVideo;
    }

    public int getSkinType() {
        return skinType;
    }
}
