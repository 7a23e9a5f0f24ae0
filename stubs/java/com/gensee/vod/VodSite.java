/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

/**
 * Resolves a recorded video (InitParam liveId on a domain) to the id VODPlayer.play takes. With no
 * video site here, any non-empty liveId resolves to "vod://domain/liveId"; an empty one answers
 * onVodErr(ERR_PARAM). The answer comes on the main thread.
 */
public class VodSite {
    public static final int ERR_PARAM = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private OnVodListener listener;

    public VodSite(Context context) {
        this.context = context;
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam initParam) {
        final OnVodListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(initParam.getLiveId())) {
                    l.onVodErr(ERR_PARAM);
                } else {
                    l.onVodObject("vod://" + initParam.getDomain() + "/" + initParam.getLiveId());
                }
            }
        });
    }

    public interface OnVodListener {
        void onChatHistory(String videoId, List<ChatMsg> msgList, int curPageNum, boolean hasMore);

        void onQaHistory(String videoId, List<QAMsg> qa, int curPageNum, boolean hasMore);

        void onVodObject(String url);

        void onVodErr(int errCode);

        void onVodDetail(VodObject vodObject);
    }
}
