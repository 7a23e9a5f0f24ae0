/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

/** Online (streamed) player base; positions and durations are in milliseconds. */
public abstract class GSOLPlayer {

    /** Playback events, delivered on the main thread. onError codes: 1 play, 2 pause, 3 resume, 4 stop, 5 seek failed. */
    public interface OnOLPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onAudioLevel(int level);

        void onCaching(boolean cache);

        void onVideoStart();

        void onVideoSize(int width, int height, int rotation);

        void onPageSize(int page, int width, int height);

        void onDocInfo(List<DocInfo> docInfos);

        void onPosition(int position);

        void onSeek(int position);

        void onChat(List<ChatMsg> chatMsgs);

        void onError(int errorCode);

        void onChatCensor(String src, String censor);
    }
}
