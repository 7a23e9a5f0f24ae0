/*
 * Hosts playback of recorded video lectures together with the page around them: video title,
 * teacher and privilege panels, related-video and category lists, and subscription popups.
 * Playback is a two-step asynchronous chain. play() asks a VodSite for a video object,
 * onVodObject() starts the VODPlayer with playListener, and every player callback is forwarded as
 * a Message to myHandler, which updates the seek bar, time labels and replay overlay on the UI
 * thread. lastPostion and isTouch are shared between the player callbacks, the handler and the
 * SeekBar listener methods. The presenter owns the ids, password and permission flags that the
 * click handlers read.
 */
package com.beldalin.module.video.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.socks.library.KLog;
import com.beldalin.R;
import com.beldalin.adapter.VideoAdapter;
import com.beldalin.adapter.VideoCategoryAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.model.entity.SubscribeInfoEntity;
import com.beldalin.model.entity.VideoPlayerListEntity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.player.entity.VideoListInfo;
import com.beldalin.module.video.player.util.PlayerUtil;
import com.beldalin.module.video.popup.SingleSubscribePopup;
import com.beldalin.module.video.popup.SubscribeNobilityPopup;
import com.beldalin.module.video.popup.entity.TeacherNobilityInfoEntity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@RequiresPresenter(MediaPlayPresenter.class)
public class MediaPlayActivity extends BaseActivity<MediaPlayPresenter> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Bundle key under which onInit passes the total duration to myHandler; the sender and the
     * reader must use the same key.
     */
    private static final String DURATION = "DURATION";
    GSVideoView gsvideoview;
    RelativeLayout mRlVideo;
    SeekBar seekBar;
    TextView TvTotalTime;
    ImageView tvStatus;
    ImageView tvScreen;
    TextView TvCurrentTime;
    private RelativeLayout rlPlay;
    RelativeLayout rlRePaly;


    /**
     * What codes of the Messages that playListener posts to myHandler; each callback maps to one
     * code, and handleMessage switches on them.
     */
    interface MSG {
        int MSG_ON_INIT = 0x1;
        int MSG_ON_STOP = 0x2;
        int MSG_ON_POSITION = 0x3;
        int MSG_ON_VIDEOSIZE = 0x4;
        int MSG_ON_PAGE = 0x5;
        int MSG_ON_SEEK = 0x6;
        int MSG_ON_AUDIOLEVEL = 0x7;
        int MSG_ON_ERROR = 0x8;
        int MSG_ON_PAUSE = 0x9;
        int MSG_ON_RESUME = 10;

    }

    LinearLayout llContoller;
    LinearLayout llRePaly;
    private ImageView ivTopback;
    private RelativeLayout rlTopbar;
    RTextView tvOpenChatRoom;
    TextView tvVideoTitle;
    ImageView ivCollect;
    ImageView ivShare;
    TextView tvPlayCount;
    TextView tvDesc;
    RecyclerView recyclerVideo;
    RecyclerView recyclerCategory;

    LinearLayout llPrivilege;
    TextView tvPrivilegeDesc;
    TextView tvOpenPrivilege;
    RTextView tvOpenLive;
    RoundedImageView ivTeacherCover;
    TextView tvTeacherName;

    VODPlayer vodPlayer;
    VideoCategoryAdapter videoCategoryAdapter;
    VideoAdapter videoAdapter;
    private RelativeLayout rlBelow;
    /**
     * Position the player last reported, kept in the same unit as the duration from onInit; onInit
     * resumes from it by seeking in the MSG_ON_INIT branch.
     */
    public VideoListInfo videoListInfo;
    private int lastPostion = 0;
    /**
     * True while the user drags the seek bar, so that periodic position messages do not move the
     * thumb under the finger; it is cleared when a seek or position message is handled.
     */
    private boolean isTouch = false;
    String videoId;
    View viewMask;
    ImageView ivPlayIcon;
    RelativeLayout ivPlay;
    ImageView ivFullScreen;
    SubscribeNobilityPopup subscribeNobilityPopup;
    SingleSubscribePopup singleSubscribePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs.
        setContentView(R.layout.new_ad_media_play);
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this activity's window is shown, so playback is not
        // interrupted by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView must run before initListener and the later listener setup, because they
        // dereference the views found here.
        initView();
        initListener();
        subscribeNobilityPopup = new SubscribeNobilityPopup(this);
        singleSubscribePopup = new SingleSubscribePopup(this);
        // After either popup reports a successful purchase, the player list is reloaded for the
        // same record so the new access rights are picked up.
        subscribeNobilityPopup.setListener(new SubscribeNobilityPopup.SuccessListener() {
            @Override
            public void onsuccess() {
                getPresenter().getPlayerList(getPresenter().recordId);
            }
        });
        singleSubscribePopup.setListener(new SingleSubscribePopup.SuccessListener() {
            @Override
            public void onsuccess() {
                getPresenter().getPlayerList(getPresenter().recordId);
            }
        });

        seekBar.setOnSeekBarChangeListener(this);
        // Tapping anywhere on the video area shows or hides the playback controller bar with an
        // animation.
        mRlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContoller();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean useAdaption() {
        return false;
    }

    private void initView() {
        seekBar = (SeekBar) findViewById(R.id.progress);
        TvCurrentTime = (TextView) findViewById(R.id.TvCurrentTime);
        TvTotalTime = (TextView) findViewById(R.id.TvTotalTime);
        rlRePaly = (RelativeLayout) findViewById(R.id.rlRePaly);
        gsvideoview = (GSVideoView) findViewById(R.id.gsvideoview);
        mRlVideo = (RelativeLayout) findViewById(R.id.rlRoot);
        tvScreen = (ImageView) findViewById(R.id.tvScreen);
        tvScreen.setOnClickListener(onClickListener);
        tvStatus = (ImageView) findViewById(R.id.tvStatus);
        tvStatus.setOnClickListener(onClickListener);
        llContoller = (LinearLayout) findViewById(R.id.llContoller);
        llRePaly = (LinearLayout) findViewById(R.id.llRePaly);
        llRePaly.setOnClickListener(onClickListener);
        rlBelow = (RelativeLayout) findViewById(R.id.rl_below_info);
        rlPlay = (RelativeLayout) findViewById(R.id.rl_play);
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        ivTopback = (ImageView) findViewById(R.id.ivTopback);
        ivTopback.setOnClickListener(onClickListener);
        rlTopbar = (RelativeLayout) findViewById(R.id.rlTopbar);
        tvVideoTitle = (TextView) findViewById(R.id.tvVideoTitle);
        ivCollect = (ImageView) findViewById(R.id.ivCollect);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        tvPlayCount = (TextView) findViewById(R.id.tvPlayCount);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        recyclerVideo = (RecyclerView) findViewById(R.id.recyclerVideo);
        recyclerCategory = (RecyclerView) findViewById(R.id.recyclerCategory);
        llPrivilege = (LinearLayout) findViewById(R.id.llPrivilege);
        tvPrivilegeDesc = (TextView) findViewById(R.id.tvPrivilegeDesc);
        tvOpenPrivilege = (TextView) findViewById(R.id.tvOpenPrivilege);
        tvOpenPrivilege.setOnClickListener(onClickListener);
        tvOpenLive = (RTextView) findViewById(R.id.tvOpenLive);
        tvOpenLive.setOnClickListener(onClickListener);
        findViewById(R.id.tvOpenChatRoom).setOnClickListener(onClickListener);
        findViewById(R.id.ivShare).setOnClickListener(onClickListener);
        ivCollect.setOnClickListener(onClickListener);
        ivTeacherCover = (RoundedImageView) findViewById(R.id.ivTeacherCover);
        tvTeacherName = (TextView) findViewById(R.id.tvTeacherName);
        tvOpenChatRoom = (RTextView) findViewById(R.id.tvOpenChatRoom);
        viewMask = findViewById(R.id.viewMask);
        ivPlayIcon = (ImageView) findViewById(R.id.ivPlayIcon);
        ivPlayIcon.setOnClickListener(onClickListener);
        ivPlay = (RelativeLayout) findViewById(R.id.ivPlay);
        ivFullScreen = (ImageView) findViewById(R.id.ivFullScreen);
        ivFullScreen.setOnClickListener(onClickListener);


        initRecyclerView();

    }


    /**
     * Both lists scroll horizontally; the adapters are created here and kept in fields because the
     * click handlers and the presenter read their current ids.
     */
    private void initRecyclerView() {
        recyclerCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerVideo.setAdapter(videoAdapter = new VideoAdapter(this));
        recyclerCategory.setAdapter(videoCategoryAdapter = new VideoCategoryAdapter(this));

        videoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoPlayerListEntity.HistoryvideoBean item = videoAdapter.getItem(position);
                // Clicking the video that is already playing does nothing, which avoids restarting
                // the same stream.
                if (videoAdapter.getCurrentPlayId().equals(item.getSvedioid())) {
                    return;
                }
                // Hides the controller bar before switching videos, so it does not stay visible
                // over the new video's cover.
                if (llContoller.getVisibility() == View.VISIBLE) {
                    toggleContoller();
                }
                ivFullScreen.setVisibility(View.VISIBLE);
                ivPlayIcon.setVisibility(View.VISIBLE);


                // The presenter's videoId and videoPwd are set before play(...) because
                // initPlayInfo later reads them to start the stream. Any exception, for example
                // from missing presenter data, is printed and the click is dropped.
                try {
                    videoAdapter.setCurrentPlayId(item.getSvedioid());
                    getPresenter().videoId = item.getSvedioid();
                    getPresenter().videoPwd = item.getSpassword();
                    getPresenter().play(getPresenter().recordId, item.getIperlevel(), getPresenter().data.getIsself(), getPresenter().data.getIsattache());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        videoCategoryAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoPlayerListEntity.TeacherVideosBean item = videoCategoryAdapter.getItem(position);
                // Re-selecting the current category is ignored; otherwise the presenter reloads
                // the player list for the chosen category id.
                if (videoCategoryAdapter.getCategoryId().equals(item.getId())) {
                    return;
                }
                getPresenter().getPlayerList(item.getId());
            }
        });
    }

    /**
     * Hides the mask over the video and starts playback of the presenter's current video with its
     * password; the video id is also copied into this activity's field.
     */
    public void initPlayInfo() {
        viewMask.setVisibility(View.GONE);
        videoId = getPresenter().videoId;
        play(videoId, getPresenter().videoPwd);
    }


    /**
     * Formats a count of seconds as hours:minutes:seconds, each padded to two digits; for example
     * 3725 becomes 01:02:05. Hours are not wrapped, so 360000 seconds gives 100:00:00.
     */
    private String getTime(int time) {
        return String.format("%02d", time / 3600) + ":" + String.format("%02d", time % 3600 / 60) + ":" + String.format("%02d", time % 3600 % 60);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivTopback:
                    finish();
                    break;

                // Pauses or resumes the video first, then cancels any pending request tagged for
                // live info so that repeated taps do not stack requests, and asks the presenter
                // for the live room of this record.
                case R.id.tvOpenLive:
                    videoPauseOrResume();
                    try {
                        OkGo.getInstance().cancelTag("liveinfo");
                        getPresenter().getLiveInfoByArticleId(getPresenter().recordId);
                    } catch (Exception e) {
                        Utils.showToast("打开直播间失败,请稍后再试！");
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvOpenChatRoom:
                    // The button's current text picks the action. One literal opens the chat room
                    // through the presenter. Any other text means following the teacher, which
                    // sends a user with no stored login to the login screen first.
                    if ("进入专栏".equals(tvOpenChatRoom.getText().toString().trim())) {
                        getPresenter().openChatRoom();
                    } else {
                        if (MemberModel.getInstance().getUserInfo() == null) {
                            LoginActivity.open(MediaPlayActivity.this);
                        } else {
                            getPresenter().attentionTeacher();
                        }
                    }
                    break;
                case R.id.tvStatus:
                    videoPauseOrResume();
                    break;

                // Toggles between landscape and portrait. The layout change itself happens in
                // onConfigurationChanged once the system reports the new orientation.
                case R.id.tvScreen:
                    if (PlayerUtil.isPortrait()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;

                case R.id.llRePaly:
                    play(getPresenter().videoId, getPresenter().videoPwd);
                    break;
                case R.id.tvOpenPrivilege:
                    // Keywords in the privilege description pick which nobility tier to request,
                    // or the single-subscription price. The checks run in order and the first
                    // match wins, so text containing either of the first two keywords maps to the
                    // same tier.
                    String privlege = tvPrivilegeDesc.getText().toString().trim();
                    if (privlege.contains("贵族") || privlege.contains("男爵")) {
                        getTeacherNobilityInfo(getPresenter().teacherId, "男爵");
                    } else if (privlege.contains("侯爵")) {
                        getTeacherNobilityInfo(getPresenter().teacherId, "侯爵");
                    } else if (privlege.contains("伯爵")) {
                        getTeacherNobilityInfo(getPresenter().teacherId, "伯爵");
                    } else if (privlege.contains("订阅")) {
                        getSingleSubscribePrice();
                    }

                    break;
                case R.id.ivPlayIcon:
                    // Playback starts only when the presenter allows it, but the play icon and its
                    // overlay are hidden either way.
                    if (getPresenter().isCanPlay) {
                        initPlayInfo();
                    }
                    ivPlayIcon.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                    break;
                case R.id.ivFullScreen:
                    if (PlayerUtil.isPortrait()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;

            }
        }
    };

    /**
     * Toggles playback based on the status button's tag, which is flipped between two string
     * values together with the icon. The cast assumes the tag was set as a String; nothing happens
     * until a player exists.
     */
    private void videoPauseOrResume() {
        if (vodPlayer != null) {
            if (((String) tvStatus.getTag()).equals("暂停")) {
                tvStatus.setTag("播放");
                tvStatus.setImageResource(R.drawable.video_start);
                vodPlayer.pause();
            } else {
                tvStatus.setTag("暂停");
                tvStatus.setImageResource(R.drawable.video_pause);
                vodPlayer.resume();
            }
        }
    }


    // 播放监听回调
    GSOLPlayer.OnOLPlayListener playListener;


    /**
     * <h1>监听事件</h1>
     * <p>
     * 1.音频
     * <br/>
     * 2.视频监听
     * <br/>
     * 3.视频大小回调
     * <br/>
     * 4.视频拖动进度
     * <br/>
     * 5.视频返回码<br/>
     * 1 播放失败<br/>
     * 2 暂停失败<br/>
     * 3 恢复失败<br/>
     * 4 停止失败<br/>
     * 5 进度变化失败<br/>
     * 6.大小<br/>
     */
    private void initListener() {
        // Runs on the player's own threads, so every callback only posts a Message and all view
        // work is left to myHandler.
        playListener = new GSOLPlayer.OnOLPlayListener() {
            /**
             * 初始化
             */
            public void onInit(int i, boolean b, int total, List<DocInfo> list) {
                // When the saved position lies within the last 1000 units of the total, playback
                // restarts from the beginning instead of resuming at the very end. For example, a
                // total of 60000 with lastPostion 59500 resets to 0.
                if (lastPostion >= total - 1000) {
                    lastPostion = 0;
                }
                Message msg = new Message();
                msg.what = MSG.MSG_ON_INIT;
                msg.obj = list;
                /**
                 * 总时间
                 */
                Bundle bundle = new Bundle();
                bundle.putInt(DURATION, total);
                msg.setData(bundle);
                myHandler.sendMessage(msg);
            }

            /**
             * 播放停止
             */
            public void onPlayStop() {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
            }

            /**
             * 播放暂停
             */
            @Override
            public void onPlayPause() {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
            }

            /**
             * 播放恢复
             */
            @Override
            public void onPlayResume() {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
            }

            /**
             * 音频监听
             *
             * @param level
             */
            @Override
            public void onAudioLevel(int level) {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, level));
            }

            @Override
            public void onCaching(boolean cache) {
            }

            /**
             * 视频播放开始
             */
            public void onVideoStart() {
            }

            /**
             * 视频尺寸
             *
             * @param width
             * @param height
             * @param rotation
             */
            @Override
            public void onVideoSize(int width, int height, int rotation) {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
            }

            @Override
            public void onPageSize(int page, int width, int height) {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, page));
            }

            public void onDocInfo(List<DocInfo> list) {
            }

            /**
             * 监听进度
             *
             * @param seconds
             */
            public void onPosition(int seconds) {
                // Saved immediately, not in the handler, so that a later onInit resumes from the
                // newest position even while messages are still queued.
                lastPostion = seconds;
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, seconds));
            }

            /**
             * 拖动后回调
             *
             * @param pos
             */
            @Override
            public void onSeek(int pos) {
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, pos));
            }

            /**
             * Chat
             */
            @Override
            public void onChat(List<ChatMsg> chatMsgs) {
            }

            /**
             * 播放错误返回码
             *
             * @param errorCode
             */
            @Override
            public void onError(final int errorCode) {
                //状态提示
                myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errorCode));
            }

            @Override
            public void onChatCensor(String src, String censor) {
            }
        };

        /**
         * vod监听
         */
        vodListener = new VodSite.OnVodListener() {
            @Override
            public void onChatHistory(String videoId, List<ChatMsg> msgList,
                                      int curPageNum, boolean hasMore) {

            }

            @Override
            public void onQaHistory(String videoId, List<QAMsg> qa, int curPageNum,
                                    boolean hasMore) {

            }

            /**
             * 点播对象
             *
             * @param url 点播对象标识
             */
            @Override
            public void onVodObject(String url) {
                // Called once the VodSite has resolved the requested video. The player created in
                // play() is bound to the video view at normal speed and started with playListener.
                // lastPostion is reset so a newly resolved video starts from zero.
                if (vodPlayer != null) {
                    // Callbacks from VodSite may arrive off the UI thread, so the replay overlay
                    // is hidden through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlRePaly.setVisibility(View.GONE);
                        }
                    });
                    vodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                    vodPlayer.setGSVideoView(gsvideoview);
                    lastPostion = 0;
                    vodPlayer.play(url, playListener, "", false);
                }
            }

            /**
             * 点播错误码
             *
             * @param errCode
             */
            @Override
            public void onVodErr(int errCode) {

            }

            @Override
            public void onVodDetail(VodObject vodObject) {

            }

        };
    }

    /**
     * Applies the player events on the UI thread. The seek bar works in the player's position
     * unit, and labels divide by 1000 before formatting with getTime.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    // The seek bar's max is set to the raw duration and the label shows the
                    // duration divided by 1000. The player then seeks to lastPostion, which onInit
                    // reset to 0 if it was near the end.
                    int total = msg.getData().getInt(DURATION);
                    seekBar.setMax(total);
                    total = total / 1000;
                    TvTotalTime.setText(getTime(total));
                    vodPlayer.seekTo(lastPostion);
                    ivFullScreen.setVisibility(View.GONE);
                    break;
                case MSG.MSG_ON_STOP:
                    // Playback ended, so the replay overlay is shown and the player is stopped and
                    // released. Tapping replay calls play(), which creates a new player.
                    rlRePaly.setVisibility(View.VISIBLE);
                    if (vodPlayer != null) {
                        vodPlayer.onStop();
                        vodPlayer.release();
                    }
                    seekBar.setProgress(0);
                    break;
                case MSG.MSG_ON_POSITION:
                    // While the user is dragging, position updates are dropped. Otherwise the code
                    // falls through into the seek branch, which moves the thumb and refreshes the
                    // current-time label.
                    if (isTouch) {
                        return;
                    }
                case MSG.MSG_ON_SEEK:
                    // A completed seek ends the drag state begun in onStartTrackingTouch, so
                    // regular position updates resume.
                    isTouch = false;
                    int pos = (int) msg.obj;
                    seekBar.setProgress(pos);
                    pos = pos / 1000;
                    TvCurrentTime.setText(getTime(pos));
                    break;
                case MSG.MSG_ON_VIDEOSIZE:
                    break;
                case MSG.MSG_ON_PAGE:
                    break;
                case MSG.MSG_ON_AUDIOLEVEL:
                    break;
                case MSG.MSG_ON_ERROR:
                    // Error codes 1 to 5 map to a toast for a failed play, pause, resume, stop or
                    // position change; any other code is ignored.
                    int errCode = (int) msg.obj;
                    switch (errCode) {
                        case 1:
                            Utils.showToast("播放失败");
                            break;
                        case 2:
                            Utils.showToast("暂停失败");
                            break;
                        case 3:
                            Utils.showToast("恢复失败");
                            break;
                        case 4:
                            Utils.showToast("停止失败");
                            break;
                        case 5:
                            Utils.showToast("进度变化失败");
                            break;
                        default:
                            break;
                    }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hide: the bar stays visible during the animation and is set GONE when it ends. Show: the bar
     * is made VISIBLE when the animation starts, so the slide-in can be seen.
     */
    private void toggleContoller() {

        Animation animation;

        if (llContoller.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_contoller_hide);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llContoller.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_contoller_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    llContoller.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        llContoller.startAnimation(animation);
    }

    /**
     * Runs for both user drags and programmatic updates, so the current-time label follows the
     * thumb while dragging, before any seek is sent.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int pos = seekBar.getProgress();
        TvCurrentTime.setText(getTime(pos / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    /**
     * The seek is sent only when the finger lifts. isTouch stays true until the resulting seek or
     * position message clears it in myHandler.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (vodPlayer != null) {
            int pos = seekBar.getProgress();
            vodPlayer.seekTo(pos);
        }
    }

    //点播监听
    VodSite.OnVodListener vodListener;

    /**
     * <h1>点播</h1>
     */
    private void play(String videoId, String password) {
        // Any previous player is stopped and released before a new one is made, so two streams
        // never play at once. The new VODPlayer must exist before getVodObject, because
        // onVodObject returns early when vodPlayer is null. vodListener must already be set by
        // initListener.
        if (vodPlayer != null) {
            vodPlayer.onStop();
            vodPlayer.release();
        }
        rlRePaly.setVisibility(View.GONE);
        InitParam initParam = new InitParam();
        initParam.setDomain("webcast.example");
        initParam.setLiveId(videoId);
        MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo == null) {
            // Users with no stored login get a guest nickname with the current millisecond time
            // appended, which makes separate guest sessions unlikely to share a name.
            initParam.setNickName("游客" + System.currentTimeMillis());
        } else {
            initParam.setNickName(userInfo.getSnickname());
        }
        initParam.setVodPwd(password);
        initParam.setServiceType(ServiceType.WEBCAST);
        KLog.e("player", "id:" + videoId);
        VodSite vodSite = new VodSite(this);
        vodPlayer = new VODPlayer();
        vodSite.setVodListener(vodListener);
        // Asynchronous: the result arrives in vodListener.onVodObject, which starts playback.
        vodSite.getVodObject(initParam);
    }

    /**
     * <h1>横竖屏</h1>
     * <ul>
     * <li>屏幕宽高</li>
     * <li>视频宽高</li>
     * </ul>
     */
    public void setVideoParams(boolean isLand) {
        // Sizes the video container to the full screen width with a 16:9 height in portrait, or to
        // the full screen height in landscape. For example, a width of 1080 gives a height of 1080
        // * 9 / 16 = 607.5, stored as 607. The fullscreen window flag is cleared first and added
        // back only for landscape.
        ViewGroup.LayoutParams rl_paramters = mRlVideo.getLayoutParams();
        ViewGroup.LayoutParams sv_paramters = gsvideoview.getLayoutParams();
        float screen_widthPixels = getResources().getDisplayMetrics().widthPixels;
        float screen_heightPixels = getResources().getDisplayMetrics().widthPixels * 9.0f / 16.0f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isLand) {
            screen_heightPixels = getResources().getDisplayMetrics().heightPixels;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        rl_paramters.width = (int) screen_widthPixels;
        rl_paramters.height = (int) screen_heightPixels;
        int videoWidth = mRlVideo.getWidth();
        int videoHeight = mRlVideo.getHeight();
        // The container's current measured size serves as the video ratio; before layout this is 0
        // / 0 and the float division yields NaN rather than throwing.
        float video_por = (float) videoWidth / videoHeight;
        float screen_por = screen_widthPixels / screen_heightPixels;

        // In either branch the computed size equals the screen size: in the first, height times
        // screen_por gives back the screen width; in the second, width divided by screen_por gives
        // back the screen height.
        if (screen_por > video_por) {
            sv_paramters.height = (int) screen_heightPixels;
            sv_paramters.width = (int) (screen_heightPixels * screen_por);
        } else {
            sv_paramters.width = (int) screen_widthPixels;
            sv_paramters.height = (int) (screen_widthPixels / screen_por);
        }

        mRlVideo.setLayoutParams(rl_paramters);
        gsvideoview.setLayoutParams(sv_paramters);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tag set on tvScreen here is what onKeyDown reads to decide whether back returns to
        // portrait. Landscape hides the top bar and the info area below the video; portrait shows
        // them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVideoParams(true);
            tvScreen.setTag("竖屏");
            tvScreen.setImageResource(R.drawable.video_suoxiao);
            rlTopbar.setVisibility(View.GONE);
            rlBelow.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setVideoParams(false);
            tvScreen.setTag("全屏");
            tvScreen.setImageResource(R.drawable.video_fangda);
            rlTopbar.setVisibility(View.VISIBLE);
            rlBelow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped when the activity leaves the screen, but the player is kept until
        // onDestroy, which releases it.
        if (vodPlayer != null) {
            vodPlayer.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (vodPlayer != null) {
            vodPlayer.release();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = true;
        // In landscape, marked by the tag that onConfigurationChanged sets, back rotates to
        // portrait instead of leaving. The event counts as handled, and isDown stays true.
        if (keyCode == KeyEvent.KEYCODE_BACK && "竖屏".equals(tvScreen.getTag().toString())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    private void getSingleSubscribePrice() {
        // Fetches the single-subscription price for the current record, then fills and shows the
        // popup. A missing response body raises an exception inside the try, so no popup appears.
        ChatRoomModel.getInstance().singleSubscribePrice(this, getPresenter().recordId, new DialogCallback<LzyResponse<SubscribeInfoEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<SubscribeInfoEntity> lzyResponse, Call call, Response response) {
                try {
                    SubscribeInfoEntity data = lzyResponse.data;
                    singleSubscribePopup.setData(data.getNprice(), data.getIamount(), getPresenter().recordId);
                    singleSubscribePopup.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the teacher's nobility offer and opens the purchase popup with the chosen tier
     * label and the teacher's cover. Responses not marked success show nothing.
     */
    private void getTeacherNobilityInfo(String teacherId, final String tips) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherid", teacherId);
        MemberModel.getInstance().getTeacherNobilityInfo(this, params, new DialogCallback<LzyResponse<TeacherNobilityInfoEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<TeacherNobilityInfoEntity> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    subscribeNobilityPopup.setData(lzyResponse.data, tips, getPresenter().teacherCover);
                    subscribeNobilityPopup.showPopupWindow();
                }
            }
        });
    }

}
