package com.beldalin.module.video.myLive;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.R;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;
import com.gensee.fastsdk.core.PlayerLive;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.player.OnPlayListener;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;

/**
 * Portrait live screen (watch mode 0), started by MyPlayerLive.startLive with the config and room
 * in its intent. It sets up the MyPlayerLive session with itself as the context, shows the
 * player's events that arrive through roomHandler, answers the host's microphone and camera
 * invitations, and releases the session when it closes.
 */
public class MyLiveActivity extends BaseWatchActivity implements View.OnClickListener {

    GSVideoView gsvideoview;
    LocalTextureVideoView localvideoview;
    TextView tvStatus;
    TextView tvTitle;
    TextView tvMic;
    /**
     * At most one invitation dialog of each kind is open, because a new invitation closes the
     * earlier one.
     */
    private AlertDialog micDialog;
    private AlertDialog cameraDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live);
        // The screen stays on while the live is watched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gsvideoview = (GSVideoView) findViewById(R.id.gsvideoview);
        localvideoview = (LocalTextureVideoView) findViewById(R.id.localvideoview);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvMic = (TextView) findViewById(R.id.tvMic);
        findViewById(R.id.tvBack).setOnClickListener(this);

        // These extras are the ones MyPlayerLive.startLive puts in the intent; without them both
        // are null.
        GSFastConfig config = (GSFastConfig) getIntent().getSerializableExtra(MyPlayerLive.GS_FAST_CONFIG);
        InitParam initParam = (InitParam) getIntent().getSerializableExtra(MyPlayerLive.GS_INIT_PARAM);
        MyPlayerLive live = MyPlayerLive.getIns();
        // init needs this activity as its context: the session casts it to BaseWatchActivity for
        // invites and mic state. The room handler must be set before join, since every player
        // event is sent to it.
        live.init(this, config, initParam);
        live.setRoomHandler(roomHandler);
        // The remote video is drawn into gsvideoview, and the local camera is drawn into
        // localvideoview.
        live.getmPlayer().setGSVideoView(gsvideoview);
        live.setLocalTextureVideoView(localvideoview);
        // The local view is visible only while our own camera is open.
        live.setOnLocalVideoListener(new PlayerLive.OnLocalVideoListener() {
            @Override
            public void onLocalVideoOpen() {
                localvideoview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLocalVideoClose() {
                localvideoview.setVisibility(View.GONE);
            }
        });
        // The status stays until WHAT_JOIN reports the outcome.
        showStatus("正在进入直播间...");
        live.playerJoin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    private void showStatus(String status) {
        tvStatus.setText(status);
        tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The Handler is built on the main thread with no Looper given, so handleMessage runs there
     * and may touch views.
     */
    protected Handler roomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MyPlayerLive.WHAT_JOIN:
                    // The session only relays onJoin, so the joined state is recorded here.
                    if ((int) msg.obj == OnPlayListener.JOIN_OK) {
                        MyPlayerLive.getIns().setLiveStatus(MyPlayerLive.S_JOINED);
                        showStatus("直播尚未开始");
                    } else {
                        MyPlayerLive.getIns().setLiveStatus(MyPlayerLive.S_IDLE);
                        Toast.makeText(MyLiveActivity.this, "进入直播间失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                case MyPlayerLive.WHAT_ERROR:
                    // An error is only shown; the screen stays open.
                    Toast.makeText(MyLiveActivity.this, "直播间连接出错(" + msg.obj + ")", Toast.LENGTH_SHORT).show();
                    break;
                case MyPlayerLive.WHAT_RECONNECT:
                    showStatus("网络异常，正在重新连接...");
                    break;
                case MyPlayerLive.WHAT_PUBLISH:
                    // 1 means the host is broadcasting and 2 that the broadcast stopped.
                    if ((int) msg.obj == 1) {
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        showStatus("直播已暂停");
                    }
                    break;
                case MyPlayerLive.WHAT_VIDEO_START:
                    tvStatus.setVisibility(View.GONE);
                    break;
                case MyPlayerLive.WHAT_VIDEO_END:
                    showStatus("暂无视频");
                    break;
                case MyPlayerLive.WHAT_CACHING:
                    // true while the player is buffering and false once it plays again.
                    if ((boolean) msg.obj) {
                        showStatus("正在缓冲...");
                    } else {
                        tvStatus.setVisibility(View.GONE);
                    }
                    break;
                case MyPlayerLive.WHAT_SUBJECT:
                    tvTitle.setText((String) msg.obj);
                    break;
                case MyPlayerLive.WHAT_SIZE_CHANGE:
                    // The video keeps the screen width and takes the height of its aspect ratio.
                    // A ratio of 0, Infinity or NaN (height 0) leaves the size as it is.
                    float rate = (float) msg.obj;
                    if (rate > 0 && !Float.isInfinite(rate)) {
                        ViewGroup.LayoutParams params = gsvideoview.getLayoutParams();
                        // For example, a 1080 px wide screen and a rate of 1.78 give 606 px.
                        params.height = (int) (getResources().getDisplayMetrics().widthPixels / rate);
                        gsvideoview.setLayoutParams(params);
                    }
                    break;
                case MyPlayerLive.WHAT_LEAVE:
                    // Our own leave happens in onDestroy, whose messages are dropped there; a
                    // leave arriving here comes from the room, for example when the live ends.
                    Toast.makeText(MyLiveActivity.this, "直播已结束", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAudioMicInvite(boolean open) {
        // The earlier dialog goes first. open false means the host withdrew the invitation, so
        // nothing new is shown.
        if (micDialog != null) {
            micDialog.dismiss();
            micDialog = null;
        }
        if (open) {
            micDialog = showInvite("老师邀请您上麦，是否同意？", true);
        }
    }

    @Override
    public void onVideoCameraInvite(boolean open) {
        if (cameraDialog != null) {
            cameraDialog.dismiss();
            cameraDialog = null;
        }
        if (open) {
            cameraDialog = showInvite("老师邀请您打开摄像头，是否同意？", false);
        }
    }

    /**
     * Asks the user to accept or refuse an invitation; the answer goes back to the host through
     * the session, which also opens the device on accept.
     */
    private AlertDialog showInvite(String message, final boolean isMic) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean accept = which == DialogInterface.BUTTON_POSITIVE;
                if (isMic) {
                    // The field is cleared before answering, so a later invite or onDestroy does
                    // not dismiss a dialog already closed.
                    micDialog = null;
                    MyPlayerLive.getIns().micControl(accept);
                } else {
                    cameraDialog = null;
                    MyPlayerLive.getIns().cameraControl(accept);
                }
            }
        };
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", listener)
                .setNegativeButton("拒绝", listener)
                .show();
    }

    @Override
    public void audioOpenUI() {
        tvMic.setVisibility(View.VISIBLE);
    }

    @Override
    public void audioCloseUI() {
        tvMic.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed so they do not outlive the activity's window.
        if (micDialog != null) {
            micDialog.dismiss();
        }
        if (cameraDialog != null) {
            cameraDialog.dismiss();
        }
        // release closes the mic and camera, leaves the room and frees the player; the leave it
        // reports is dropped with the handler's other pending messages.
        MyPlayerLive.getIns().release();
        // This must come after release, or the leave that release reports would reach the handler
        // and show "直播已结束".
        roomHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
