/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.core;

import com.gensee.routine.UserInfo;

/** The SDK's watch session; the project uses its listener interfaces. */
public class PlayerLive {

    public interface OnAudioVideoListener {
        void onReceiverAudio();

        void onReceiverVideo();

        void onCaching(boolean isCaching);
    }

    public interface OnRoomHandupListener {
        void onRoomHandup(boolean handup);
    }

    public interface OnDocListener {
        void onPageSize(int serial, int width, int height);

        void onDocSwitch(int docId, String docName);
    }

    public interface OnRollcallListener {
        void onRollcall(int sec);
    }

    public interface OnUserJoinLeaveListener {
        void onUserJoin(UserInfo userInfo);

        void onUserLeave(UserInfo userInfo);
    }

    public interface OnLocalVideoListener {
        void onLocalVideoOpen();

        void onLocalVideoClose();
    }

    public interface OnLotteryListener {
        void onLottery(byte cmdId, String lotteryIds);
    }
}
