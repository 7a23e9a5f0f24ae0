/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.OnTaskRet;
import com.gensee.entity.DocInfo;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;

/**
 * Recorded-video player. No stream is decoded: play reports onInit with a fixed duration
 * (DURATION_MS), then onPosition once a second of playing time (in ms) until the end, where it
 * reports onPlayStop. pause/resume/seekTo/onStop report onPlayPause/onPlayResume/onSeek/onPlayStop.
 * Callbacks run on the main thread; release drops any that are still pending.
 */
public class VODPlayer extends GSOLPlayer {
    public static final int DURATION_MS = 5 * 60 * 1000;
    private static final int TICK_MS = 1000;
    private static final int IDLE = 0, PLAYING = 1, PAUSED = 2, STOPPED = 3, RELEASED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnOLPlayListener listener;
    private GSVideoView videoView;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private int state = IDLE;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            position = Math.min(position + TICK_MS, DURATION_MS);
            listener.onPosition(position);
            if (position >= DURATION_MS) {
                state = STOPPED;
                listener.onPlayStop();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed;
        if (ret != null) {
            ret.onTaskRet(true);
        }
    }

    public void play(final String url, final OnOLPlayListener listener, String chatCensor, boolean isLive) {
        if (state == RELEASED) {
            return;
        }
        this.listener = listener;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    listener.onError(1);
                    return;
                }
                position = 0;
                state = PLAYING;
                listener.onInit(0, true, DURATION_MS, new ArrayList<DocInfo>());
                listener.onVideoStart();
                handler.postDelayed(tick, TICK_MS);
            }
        });
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
            handler.removeCallbacks(tick);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayPause();
                }
            });
        }
    }

    public void resume() {
        if (state == PAUSED) {
            state = PLAYING;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayResume();
                }
            });
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void seekTo(int pos) {
        if (state == PLAYING || state == PAUSED) {
            position = Math.max(0, Math.min(pos, DURATION_MS));
            final int at = position;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSeek(at);
                }
            });
        }
    }

    /** Stops playback; reports onPlayStop only when something was playing or paused. */
    public void onStop() {
        if (state == PLAYING || state == PAUSED) {
            state = STOPPED;
            handler.removeCallbacks(tick);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayStop();
                }
            });
        }
    }

    public void release() {
        state = RELEASED;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        videoView = null;
    }
}
