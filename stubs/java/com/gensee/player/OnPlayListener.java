/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.player;

import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/** Events of a watched live room, delivered on the main thread. */
public interface OnPlayListener {
    /** onJoin results. */
    int JOIN_OK = 0;
    int JOIN_ERR_PARAM = 1;
    /** onLeave reason when the viewer left by itself. */
    int LEAVE_NORMAL = 0;

    void onJoin(int result);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo info);

    void onUserUpdate(UserInfo info);

    void onRosterTotal(int total);

    void onReconnecting();

    void onLeave(int reason);

    void onCaching(boolean isCaching);

    void onErr(int errCode);

    void onIdcList(List<PingEntity> idcs);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int nWidth, int pHeight, boolean isAs);

    void onAudioLevel(int level);

    void onVideoDataNotify();

    void onPublish(boolean isPlaying);

    void onSubject(String subject);

    void onPageSize(int serial, int width, int height);

    void onDocSwitch(int docId, String docName);

    void onLiveInfo(LiveInfo info);

    void onPublicMsg(long nSender, String text);

    void onLiveText(String liveId, String text);

    void onRollcall(int timeOut);

    void onLottery(int cmdId, String lotteryIds);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String filePath);

    void onInvite(int type, boolean isOpen);

    void onMicNotify(int notify);

    void onCameraNotify(int notify);

    void onScreenStatus(boolean portrait);

    void onModuleFocus(int module);

    void onRedBagTip(RewardResult rewardResult);

    void onGotoPay(PayInfo payInfo);

    void onRewordEnable(boolean isAliPay, boolean isWx);

    void onGetUserInfo(UserInfo[] info);

    void onThirdVote(String s);
}
