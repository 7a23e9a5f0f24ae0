/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.OnTaskRet;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;

/**
 * Live-room player. There is no room server here: join succeeds for any room number (the host is
 * reported as publishing with video on), device and hand-up commands are acknowledged, and leave
 * reports onLeave. Listeners are called on the main thread.
 */
public class Player {
    private static final String TAG = "Player";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private OnChatListener chatListener;
    private OnVoteListener voteListener;
    private GSVideoView videoView;
    private LocalTextureVideoView localVideoView;
    private UserInfo self;
    private boolean joined;
    private boolean videoClosed;
    private VideoRate rate = VideoRate.RATE_NORMAL;

    public void join(Context context, final InitParam initParam, final OnPlayListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initParam == null || TextUtils.isEmpty(initParam.getNumber())) {
                    listener.onJoin(OnPlayListener.JOIN_ERR_PARAM);
                    return;
                }
                String name = initParam.getNickName();
                self = new UserInfo(1000000L + ((name == null ? 0 : name.hashCode()) & 0xFFFFF), name);
                joined = true;
                listener.onJoin(OnPlayListener.JOIN_OK);
                listener.onPublish(true);
                listener.onVideoBegin();
            }
        });
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    public void setOnChatListener(OnChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setOnVoteListener(OnVoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    /** Stops (true) or restarts (false) receiving the room's video. */
    public void videoSet(boolean isClose) {
        videoClosed = isClose;
    }

    public void openMic(Context context, final boolean open, OnTaskRet ret) {
        if (joined) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMicNotify(open ? 1 : 2);
                }
            });
        }
        done(ret);
    }

    public void openCamera(Context context, final boolean open, OnTaskRet ret) {
        if (joined) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCameraNotify(open ? 1 : 2);
                }
            });
        }
        done(ret);
    }

    public void inviteAck(int type, boolean accept, OnTaskRet ret) {
        done(ret);
    }

    public void rollCallAck(boolean ack, OnTaskRet ret) {
        done(ret);
    }

    public void handUp(boolean hand, OnTaskRet ret) {
        done(ret);
    }

    public void switchRate(VideoRate rate, OnTaskRet ret) {
        this.rate = rate;
        done(ret);
    }

    /** No vote is ever opened in the stand-in room, so there is nothing to submit to. */
    public void voteSubmit(VotePlayerGroup group) {
        GenseeLog.i(TAG, "voteSubmit without an open vote");
    }

    /** Questions go nowhere: no host answers in the stand-in room. */
    public void question(String id, String text) {
        GenseeLog.i(TAG, "question " + id + ": " + text);
    }

    public void leave() {
        handler.removeCallbacksAndMessages(null);
        if (joined) {
            joined = false;
            listener.onLeave(OnPlayListener.LEAVE_NORMAL);
        }
    }

    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
        joined = false;
        listener = null;
        chatListener = null;
        voteListener = null;
        videoView = null;
        localVideoView = null;
    }

    private void done(final OnTaskRet ret) {
        if (ret != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(joined);
                }
            });
        }
    }
}
