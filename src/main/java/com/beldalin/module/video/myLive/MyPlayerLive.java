/*
 * Wraps a Gensee Player as a process-wide singleton that joins a live room for watching and relays
 * the engine's OnPlayListener callbacks to the app. The lifecycle runs in this order: startLive
 * resets preferences and opens the watch screen, init from that screen stores the config and
 * builds the Player and chat bridge, then setRoomHandler, playerJoin and finally release.
 * Room-level events become Message objects posted to the shared roomHandler under the WHAT_*
 * codes. Doc, user, rollcall, lottery and audio/video events go straight to optional listeners,
 * while invite, mic, reward and payment events call methods on the context cast to
 * BaseWatchActivity. Join state lives in liveStatus, and two bit masks, avFlag and
 * nOpenMicVideoType, track the local camera and pending mic/camera invites across calls.
 */
package com.beldalin.module.video.myLive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gensee.common.RTSharedPref;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.core.GSFastConfig;
import com.gensee.fastsdk.core.PlayerLive;
import com.gensee.fastsdk.core.RTLive;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.holder.chat.AbsChatImpl;
import com.gensee.fastsdk.ui.holder.chat.impl.PlayerChatImpl;
import com.gensee.fastsdk.ui.holder.idc.IdcWhiteHolder;
import com.gensee.fastsdk.ui.portrait.WatchActivity;
import com.gensee.fastsdk.util.GenseeUtils;
import com.gensee.fastsdk.util.PreferUtil;
import com.gensee.holder.qa.impl.AbstractQaImpl;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.player.VideoRate;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MyPlayerLive implements OnPlayListener {
    public final static String GS_FAST_CONFIG = "GS_FAST_CONFIG";
    public final static String GS_INIT_PARAM = "GS_INIT_PARAM";
    private static MyPlayerLive ins;
    /**
     * Message codes for roomHandler. Payloads as posted by sendMsg: WHAT_JOIN, WHAT_ERROR and
     * WHAT_LEAVE carry an Integer, WHAT_CACHING a Boolean, WHAT_SIZE_CHANGE a Float ratio,
     * WHAT_PUBLISH an Integer 1 or 2, WHAT_SUBJECT a String and WHAT_ON_LIVE_INFO a LiveInfo,
     * while WHAT_RECONNECT, WHAT_VIDEO_START and WHAT_VIDEO_END arrive as empty messages.
     */
    public static final int WHAT_0 = 0;
    public static final int WHAT_ERROR = 1;
    public static final int WHAT_JOIN = 2;
    public static final int WHAT_RECONNECT = 3;
    public static final int WHAT_VIDEO_START = 5;
    public static final int WHAT_VIDEO_END = 6;
    public static final int WHAT_SUBJECT = 7;
    public static final int WHAT_PUBLISH = 8;
    public static final int WHAT_LEAVE = 10;
    public static final int WHAT_SIZE_CHANGE = 11;
    public static final int WHAT_CACHING = 12;
    public static final int WHAT_CACHING_COMPLETE = 13;
    public static final int WHAT_MIC_NOTIFY = 14;
    public final static int WHAT_INVITE_AUDIO = 15;
    public final static int WHAT_INVITE_VIDEO = 16;
    public final static int WHAT_INVITE_MUTI = 17;
    public static final int WHAT_ON_PAGESIZE = 18;
    public static final int WHAT_ON_DOC_SWITCH = 19;
    public static final int WHAT_ON_LIVE_INFO = 20;

    /**
     * Values of the notify argument to onMicNotify. Open shows the mic UI, failed is ignored, and
     * close, like any other value, hides it.
     */
    public static final int MIC_NOTIFY_OPEN = 1;
    public static final int MIC_NOTIFY_CLOSE = 2;
    public static final int MIC_NOTIFY_FAILED = 3;

    /**
     * States kept in liveStatus. playerJoin sets S_JOIN_BEGIN, onReconnecting sets S_RECONNECTING,
     * and onLeave and release set S_IDLE; S_JOINED is only reached through setLiveStatus from
     * outside this class.
     */
    public final static int S_IDLE = 1;/*第一次进入直播站点时的状态*/
    public final static int S_JOIN_BEGIN = 2;/*处于正在请求服务器交互过程中的状态*/
    public final static int S_JOINED = 3;/*已经进入了站点，处于可以收发消息的状态*/
    public final static int S_RECONNECTING = 4;/*正在重连*/

    private static final String TAG = "PlayerLive";

    /**
     * Target of every sendMsg call. It must be assigned through setRoomHandler before the player
     * is joined, since sendMsg dereferences it without a null check.
     */
    private Handler roomHandler;
    /**
     * Data-centre choices built by onIdcList; stays null until the engine reports a non-empty
     * list.
     */
    private ArrayList<IdcWhiteHolder.FastIdc> idcList;

    /**
     * Context handed to init. Besides being passed to the Player, it is cast to BaseWatchActivity
     * by the invite, mic, reward and payment callbacks, so init must receive such an activity.
     */
    private Context context;

    private Player mPlayer;
    private AbsChatImpl chatImpl;
    /**
     * Listener fields are typed with the PlayerLive interfaces, so the setters take those types
     * rather than the same-named interfaces nested at the end of this class.
     */
    private PlayerLive.OnAudioVideoListener onAudioVideoListener;
    private PlayerLive.OnRoomHandupListener onRoomHandupListener;
    private PlayerLive.OnDocListener onDocListener;
    private PlayerLive.OnRollcallListener onRollcallListener;
    private PlayerLive.OnUserJoinLeaveListener onUserLeaveListener;
    private PlayerLive.OnLocalVideoListener onLocalVideoListener;
    private PlayerLive.OnLotteryListener onLotteryListener;
    private RTLive.OnDashangEnableListener onDashangEnableListener;

    private InitParam initParam;
    private boolean isPublishMode;
    private boolean isHardEncode;
    private ServiceType serviceType;//站点类型
    private int skinType;//皮肤类型
    private int[] fixedMoneyArray;//打赏--自定义金额
    private boolean isShowFixMoneyPanel;
    private boolean isShowCloseVideo = true;//状态栏视频关闭按钮
    private int dashangEnable;//打赏
    private boolean bBarrageEnable;//弹幕
    private int watchMode;//观看屏幕模式
    private int publishMode;//screenMode
    private int publishQuality;
    /**
     * Portrait layout switches; they default to true and are overwritten from the config only when
     * watchMode is not 1.
     */
    private boolean isShowDoc = true;	// 竖屏 ppt、文档
    private boolean isShowChat= true;	// 竖屏 聊天
    private boolean isShowQa= true;	//竖屏 互动
    private boolean isShowIntro= true;	//竖屏 笔记
    private boolean isShowPIP= true;	 	// 是否显示小窗模式切换按钮
    private boolean isShowHand= true;
    private boolean isShowRateSwitch = true;// 显示视频播放画质切换按钮
    private boolean isShownetSwitch = true;
    private boolean isShowDanmuBtn = true;

    /**
     * Held in an AtomicInteger so that reads and writes from different threads see a single
     * current value.
     */
    private AtomicInteger liveStatus = new AtomicInteger(S_IDLE);

    /**
     * Bit set of local audio/video state. Only VIDEO_CAMERA_OPEN is set or cleared in this class,
     * by onCameraNotify, and release reads the camera and mic bits to decide which devices to
     * switch off.
     */
    private int avFlag = 0;
    private final static int AUIDO_JOIN = 0x01;
    private final static int AUIDO_MICAVAILABLE = 0x02;
    private final static int AUIDO_MIC_OPENED = 0x04;
    private final static int AUIDO_MIC_REOPEN = 0x08;
    private final static int VIDEO_START = 0x20;
    private final static int VIDEO_CAMERA_OPEN = 0x40;
    private final static int VIDEO_CAMERA_REOPEN = 0x80;

    /**
     * Pending-invite mask built from the INVITE_TYPE_* bits. onInvite sets a bit when an invite
     * opens, and micControl, cameraControl and a closing invite clear it, so the restore methods
     * re-raise only invites not yet answered.
     */
    private int nOpenMicVideoType = 0;// 记录麦克，摄像头开启状态标志
    public static final int INVITE_TYPE_AUDIO = 0x1;
    public static final int INVITE_TYPE_VIDEO = 0x2;//记录是摄像头还是麦克
    /**
     * Both bits together (0x1 | 0x2), so a multi invite marks or closes mic and camera at once.
     */
    public static final int INVITE_TYPE_MUTI = 0x3;

    /**
     * Private so that getIns is the only way to obtain the instance.
     */
    private MyPlayerLive() {
    }

    public void setOnLotteryListener(PlayerLive.OnLotteryListener onLotteryListener) {
        this.onLotteryListener = onLotteryListener;
    }

    public int getSkinType() {
        return skinType;
    }

    public boolean isShowChat() {
        return isShowChat;
    }

    public boolean isShowQa() {
        return isShowQa;
    }

    public boolean isShowIntro() {
        return isShowIntro;
    }

    public boolean isShowHand() {
        return isShowHand;
    }

    public boolean isShowRateSwitch() {
        return isShowRateSwitch;
    }

    public boolean isShownetSwitch() {
        return isShownetSwitch;
    }

    public boolean isShowDanmuBtn() {
        return isShowDanmuBtn;
    }

    public boolean isShowFixMoneyPanel() {
        return isShowFixMoneyPanel;
    }

    public boolean isShowCloseVideo() {
        return isShowCloseVideo;
    }

    public void setShowCloseVideo(boolean showCloseVideo) {
        isShowCloseVideo = showCloseVideo;
    }

    public void setShowFixMoneyPanel(boolean showFixMoneyPanel) {
        isShowFixMoneyPanel = showFixMoneyPanel;
    }

    public int[] getFixedMoneyArray() {
        return fixedMoneyArray;
    }

    //设置音频回调
    public void setOnAudioVideoListener(PlayerLive.OnAudioVideoListener onAudioVideoListener) {
        this.onAudioVideoListener = onAudioVideoListener;
    }

    //设置房间举手回调
    public void setOnRoomHandupListener(PlayerLive.OnRoomHandupListener onRoomHandupListener) {
        this.onRoomHandupListener = onRoomHandupListener;
    }

    //设置文档回调
    public void setOnDocListener(PlayerLive.OnDocListener onDocListener) {
        this.onDocListener = onDocListener;
    }

    //设置点名回调
    public void setOnRollcallListener(PlayerLive.OnRollcallListener onRollcallListener) {
        this.onRollcallListener = onRollcallListener;
    }

    public ArrayList<IdcWhiteHolder.FastIdc> getIdcList() {
        return idcList;
    }

    /**
     * 设置用户进出监听
     *
     * @param onUserLeaveListener
     */
    public void setOnUserLeaveListener(PlayerLive.OnUserJoinLeaveListener onUserLeaveListener) {
        this.onUserLeaveListener = onUserLeaveListener;
    }

    public Player getmPlayer() {
        return mPlayer;
    }

    //设置直播状态
    public void setLiveStatus(int liveStatus) {
        this.liveStatus.set(liveStatus);
    }

    /**
     * 返回未开始直播：S_IDLE
     * 直播中：S_JOINED
     * 正在连接直播间：S_JOIN_BEGIN
     * 正在重连直播间：S_RECONNECTING
     */
    public int getLiveStatus() {
        return liveStatus.get();
    }

    /**
     * 设置本地视频打开、关闭回调
     *
     * @param onLocalVideoListener
     */
    public void setOnLocalVideoListener(PlayerLive.OnLocalVideoListener onLocalVideoListener) {
        this.onLocalVideoListener = onLocalVideoListener;
    }

    public AbsChatImpl getChatImpl() {
        return chatImpl;
    }

    public InitParam getInitParam() {
        return initParam;
    }

    /**
     * Lazily creates the single instance with double-checked locking, using the RTLive class
     * object as the lock. The instance is never replaced, so listeners and config flags carry over
     * from one session to the next.
     */
    public static MyPlayerLive getIns() {
        if (ins == null) {
            synchronized (RTLive.class) {
                if (ins == null) {
                    ins = new MyPlayerLive();
                }
            }
        }

        return ins;
    }

    //设置参数
    private void initPlayParams(GSFastConfig config, InitParam initParam) {
        this.initParam = initParam;
        this.isPublishMode = config.isPublish();
        this.isHardEncode = config.isHardEncode();
        this.publishMode = config.getPublishScreenMode();
        this.publishQuality = config.getPubQuality();
        this.fixedMoneyArray = config.getFixedMoneyArray();//打赏
        this.watchMode = config.getWatchScreenMode();//观看屏幕模式
        // 1 为横屏模式，其余模式才读取界面显示配置
        if (this.watchMode != 1) {
            this.isShowDoc = config.isShowDoc();// 隐藏竖屏--doc
            this.isShowChat = config.isShowChat();//隐藏--chat
            this.isShowQa = config.isShowQa();//隐藏--qa
            this.isShowIntro = config.isShowIntro();//隐藏--笔记
            this.isShowPIP = config.isShowPIP();
            this.isShowHand = config.isShowHand();
            this.isShowRateSwitch = config.isShowRateSwitch();
            this.isShownetSwitch = config.isShownetSwitch();
            this.isShowDanmuBtn = config.isShowDanmuBtn();
            this.isShowCloseVideo = config.isShowCloseVideo();
            this.skinType = config.getSkinType();
        }
    }

    /**
     * 初始化配置并启动观看界面
     *
     * @param context
     * @param config
     * @param initParam
     */
    public void startLive(Context context, GSFastConfig config, InitParam initParam) {
        // Both preference stores are initialised with this context before RTSharedPref is cleared
        // and refilled. This drops values from an earlier session and resets the saved video size
        // to 320 by 240.
        RTSharedPref.initPref(context);
        PreferUtil.initPref(context);
        RTSharedPref.getIns().clear();

        String ver = GenseeUtils.getVersionName(context);
        RTSharedPref.getIns().putString("app.version", ver);
        RTSharedPref.getIns().putInt("save.video.width", 320);
        RTSharedPref.getIns().putInt("save.video.height", 240);

        // The config and init param travel as extras under GS_FAST_CONFIG and GS_INIT_PARAM for
        // the started screen to read back. In publish mode, or with a watch mode other than 0 or
        // 1, no target class is set on the intent.
        Intent intent = new Intent();
        intent.putExtra(MyPlayerLive.GS_FAST_CONFIG, config);
        intent.putExtra(MyPlayerLive.GS_INIT_PARAM, initParam);
        if (!config.isPublish()) {//观看
            //0 为竖屏模式，1 为横屏模式
            if (config.getWatchScreenMode() == 0) {
                intent.setClass(context, MyLiveActivity.class);
            } else if (config.getWatchScreenMode() == 1) {
                intent.setClass(context, WatchActivity.class);
            }
        }
        context.startActivity(intent);
    }

    //对roomHandler赋值
    public void setRoomHandler(Handler roomHandler) {
        this.roomHandler = roomHandler;
    }


    //初始化方法
    public void init(Context context, GSFastConfig config, InitParam initParam) {
        // Returns with only a debug log and creates no player, so every method that uses mPlayer
        // depends on an earlier successful init.
        if (null == config || null == initParam) {
            GenseeLog.d(TAG, "init config or iniparma is null");
            return;
        }
        //赋值config initParam
        initPlayParams(config, initParam);
        this.context = context;
        //初始化直播播放器
        mPlayer = new Player();
        //初始化聊天ui
        chatImpl = new PlayerChatImpl(context);
        //设置chat事件监听器
        mPlayer.setOnChatListener((PlayerChatImpl) chatImpl);
        ((PlayerChatImpl) chatImpl).setModuleHandle(mPlayer);
    }

    public void playerJoin() {
        // Status moves to S_JOIN_BEGIN before join, so getLiveStatus shows the attempt in
        // progress. The outcome arrives later through onJoin or onErr, with this instance
        // registered as the listener and the application context passed to the engine.
        setLiveStatus(MyPlayerLive.S_JOIN_BEGIN);
        mPlayer.join(context.getApplicationContext(), MyPlayerLive.getIns().getInitParam(), this);
    }

    public UserInfo getSelf() {
        return mPlayer.getSelfInfo();
    }

    //加入上课房间回调--chat--gensee引擎事件
    @Override
    public void onJoin(int result) {
        // Only forwards the engine's result code as an Integer under WHAT_JOIN; liveStatus is not
        // changed here.
        sendMsg(WHAT_JOIN, result);
        GenseeLog.i(TAG, "OnPlayListener onJoin result:" + result);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        // Join and leave events both go to the one OnUserJoinLeaveListener; without one set, they
        // are dropped.
        if (onUserLeaveListener != null) {
            onUserLeaveListener.onUserJoin(userInfo);
        }
    }

    //用户离开房间回调--chat--gensee引擎事件
    @Override
    public void onUserLeave(UserInfo info) {
        if (onUserLeaveListener != null) {
            onUserLeaveListener.onUserLeave(info);
        }
    }

    @Override
    public void onUserUpdate(UserInfo info) {

    }

    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onReconnecting() {
        GenseeLog.i(TAG, "OnPlayListener onReconnecting...");
        // Status changes before posting, so a handler that calls isReconnecting on WHAT_RECONNECT
        // already sees true.
        setLiveStatus(MyPlayerLive.S_RECONNECTING);
        sendMsg(WHAT_RECONNECT, null);
    }

    @Override
    public void onLeave(int reason) {
        GenseeLog.i(TAG, "OnPlayListener onLeave reason:" + reason);
        // Reset to S_IDLE before the reason is posted as WHAT_LEAVE, so the handler observes the
        // idle state.
        setLiveStatus(MyPlayerLive.S_IDLE);
        sendMsg(WHAT_LEAVE, reason);
    }

    @Override
    public void onCaching(boolean isCaching) {
        //caching：缓存
        //buffering：缓冲
        GenseeLog.i(TAG, "OnPlayListener onCaching isCaching" + isCaching);
        // Caching state is reported twice: as a Boolean message to roomHandler, and directly to
        // the audio/video listener when one is set.
        sendMsg(WHAT_CACHING, isCaching);
        if (onAudioVideoListener != null) {
            onAudioVideoListener.onCaching(isCaching);
        }
    }

    //错误回调--chat--gensee引擎事件
    @Override
    public void onErr(int errCode) {
        GenseeLog.i(TAG, "OnPlayListener join room onErr,errCode:" + errCode);
        sendMsg(WHAT_ERROR, errCode);
    }

    @Override
    public void onIdcList(List<PingEntity> idcs) {
        // A null or empty list leaves the previous idcList untouched. Otherwise a fresh list
        // replaces it, copying each entry's description into name and its idc id into id.
        if (idcs != null && idcs.size() > 0) {
            idcList = new ArrayList<>();
            for (PingEntity e : idcs) {
                IdcWhiteHolder.FastIdc fastIdc = new IdcWhiteHolder.FastIdc();
                fastIdc.name = e.getDescription();
                fastIdc.id = e.getIdcId();
                idcList.add(fastIdc);
            }
        }
    }

    //视频回调--chat--gensee引擎事件--直播开始
    @Override
    public void onVideoBegin() {
        GenseeLog.i(TAG, "OnPlayListener onVideoBegin");
        sendMsg(WHAT_VIDEO_START, null);
    }

    //视频回调--chat--gensee引擎事件--直播结束
    @Override
    public void onVideoEnd() {
        GenseeLog.i(TAG, "OnPlayListener onVideoEnd");
        sendMsg(WHAT_VIDEO_END, null);
    }

    @Override
    public void onVideoSize(int nWidth, int pHeight, boolean isAs) {
        // Width over height as a float; for example, 1280 by 720 gives about 1.78, posted as a
        // Float under WHAT_SIZE_CHANGE. With a zero height, the float division yields Infinity or
        // NaN instead of throwing.
        float rate = (float) nWidth / (float) pHeight;
        GenseeLog.i(TAG, "OnPlayListener onVideoSize rate:" + rate);
        sendMsg(WHAT_SIZE_CHANGE, rate);
    }

    //音频回调--chat--gensee引擎事件
    @Override
    public void onAudioLevel(int level) {

        // The level value is not used; each call only signals that audio is arriving.
        if (onAudioVideoListener != null) {
            onAudioVideoListener.onReceiverAudio();
        }
    }

    @Override
    public void onVideoDataNotify() {
        if (onAudioVideoListener != null) {
            onAudioVideoListener.onReceiverVideo();
        }
    }

    @Override
    public void onPublish(boolean isPlaying) {
        GenseeLog.i(TAG, "OnPlayListener onPublish isPlaying:" + isPlaying);
        // The boolean is posted as an Integer: 1 for true, 2 for false.
        sendMsg(WHAT_PUBLISH, isPlaying ? 1 : 2);
    }

    //主题改变回调--chat--gensee引擎事件--直播主题
    @Override
    public void onSubject(String subject) {
        GenseeLog.i(TAG, "OnPlayListener onSubject subject:" + subject);
        // A null subject makes sendMsg post an empty WHAT_SUBJECT message with no object attached.
        sendMsg(WHAT_SUBJECT, subject);
    }

    @Override
    public void onPageSize(int serial, int width, int height) {
        GenseeLog.i(TAG, "OnPlayListener onPageSize");
        if (onDocListener != null) {
            onDocListener.onPageSize(serial, width, height);
        }
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
        GenseeLog.i(TAG, "OnPlayListener onDocSwitch docType:" + docId);
        if (onDocListener != null) {
            onDocListener.onDocSwitch(docId, docName);
        }
    }

    @Override
    public void onLiveInfo(LiveInfo info) {
        GenseeLog.i(TAG, "onLiveInfo LiveInfo :" + info);
        // A null info is only logged, since sendMsg would otherwise turn it into an empty message.
        if (info != null) {
            sendMsg(WHAT_ON_LIVE_INFO, info);
        }
    }

    //重连
    public boolean isReconnecting() {
        // True only in S_RECONNECTING, that is, after onReconnecting and before the next status
        // change.
        return liveStatus.get() == MyPlayerLive.S_RECONNECTING;
    }

    @Override
    public void onPublicMsg(long nSender, String text) {
        // System messages reach the chat only when it exists and at least one of the chat, doc or
        // QA panels is enabled; otherwise the text is dropped.
        if(chatImpl != null && (isShowChat || isShowDoc || isShowQa)){
            ((PlayerChatImpl)chatImpl).onSysMsg(text);
        }
    }

    @Override
    public void onLiveText(String liveId, String text) {

    }

    @Override
    public void onRollcall(int timeOut) {
        GenseeLog.i(TAG, "OnPlayListener onRollcall timeOut:" + timeOut);
        if (onRollcallListener != null) {
            onRollcallListener.onRollcall(timeOut);
        }
    }

    @Override
    public void onLottery(int cmdId, String lotteryIds) {
        if (onLotteryListener != null) {
            // The int command id is narrowed to a byte, keeping its low eight bits; for example,
            // 300 becomes 44.
            onLotteryListener.onLottery((byte) cmdId, lotteryIds);
        }
    }

    @Override
    public void onFileShare(int cmd, String fileName, String fileUrl) {

    }

    @Override
    public void onFileShareDl(int ret, String fileUrl, String filePath) {

    }

    //邀请上麦，回调
    @Override
    public void onInvite(int type, boolean isOpen) {
        GenseeLog.i(TAG, "OnPlayListener onInvite type:" + type + ",isOpen:" + isOpen);

        // With isOpen, a type whose bits are all already set is logged and ignored; otherwise its
        // bits are added and the matching prompt is shown. Starting from an empty mask, an audio
        // invite (1) sets the mask to 1 and prompts once, and a repeat is ignored. A multi invite
        // (3) sets both bits but matches neither UI branch.
        if (isOpen) {
            if ((nOpenMicVideoType & type) == type) {
                GenseeLog.w("postInvite two times same type = " + type + " isOpen = "
                        + isOpen);
            } else {
                nOpenMicVideoType |= type;
                if (type == INVITE_TYPE_AUDIO) {
                    ((BaseWatchActivity) context).onAudioMicInvite(true);
                } else if (type == INVITE_TYPE_VIDEO) {
                    ((BaseWatchActivity) context).onVideoCameraInvite(true);
                }
            }
        } else {
            // On close, the prompt is withdrawn for audio or video, close switches the device off,
            // and the type's bits are cleared. A multi close switches off both devices without any
            // UI call.
            if (type == INVITE_TYPE_AUDIO) {
                ((BaseWatchActivity) context).onAudioMicInvite(false);
            } else if (type == INVITE_TYPE_VIDEO) {
                ((BaseWatchActivity) context).onVideoCameraInvite(false);
            }
            close(type);
            nOpenMicVideoType &= ~type;
        }
    }

    //设置video状态 close/open
    public void setVideoClose(boolean isClose) {
        // Does nothing before init has created the player.
        if (mPlayer != null) {
            mPlayer.videoSet(isClose);
        }
    }

    /**
     * 接受/拒绝  主持人的麦克风邀请
     */
    public void acceptOpenMic(boolean accept) {//同意邀请打开麦克风
        // Passes the stored context and no extra argument. With false, this is also the path that
        // close and release use to turn the mic off.
        mPlayer.openMic(context, accept, null);
    }

    /**
     * 接受/拒绝  主持人的摄像头邀请
     */
    public void acceptOpenCamera(boolean accept) {
        mPlayer.openCamera(context, accept, null);
    }

    /**
     * 关闭麦克风/摄像头
     */
    private void close(int type) {
        // Tested bit by bit, so type 3 turns off both mic and camera, while 1 or 2 turns off just
        // one.
        if ((type & INVITE_TYPE_AUDIO) == INVITE_TYPE_AUDIO) {
            acceptOpenMic(false);
        }

        if ((type & INVITE_TYPE_VIDEO) == INVITE_TYPE_VIDEO) {
            acceptOpenCamera(false);
        }
    }

    @Override
    public void onMicNotify(int notify) {
        GenseeLog.d(TAG, " onMicNotify status = " + notify);
        // MIC_NOTIFY_CLOSE and every unlisted value fall to default and hide the mic UI, and a
        // failed attempt changes nothing.
        switch (notify) {
            case MIC_NOTIFY_OPEN: {
                //麦可用
                ((BaseWatchActivity) context).audioOpenUI();
            }
            break;

            case MIC_NOTIFY_FAILED://上麦失败
                break;

            default: {
                //麦不可用，未被邀请或取消上麦后会得到该回调
                ((BaseWatchActivity) context).audioCloseUI();
            }
            break;
        }
    }

    @Override
    public void onCameraNotify(int notify) {
        GenseeLog.d(TAG, "OnPlayListener onCameraNotify notify:" + notify);

        // 1：摄像头打开，2：摄像头关闭
        if (notify == 1) {
            // Only notify values 1 and 2 change this bit and reach the local-video listener; other
            // values leave both alone.
            avFlag |= VIDEO_CAMERA_OPEN;

            if (onLocalVideoListener != null) {
                onLocalVideoListener.onLocalVideoOpen();
            }
        } else if (notify == 2) {
            avFlag &= ~VIDEO_CAMERA_OPEN;
            if (onLocalVideoListener != null) {
                onLocalVideoListener.onLocalVideoClose();
            }
        }

        // Written as 0 after every camera notification, whatever its value.
        PreferUtil.getIns().putInt("CAMERA_STATUS", 0);
    }

    /**
     * True only between a camera-open notification and the next close notification or release.
     */
    public boolean isVideoCameraOpen() {
        return (avFlag & VIDEO_CAMERA_OPEN) == VIDEO_CAMERA_OPEN;
    }

    @Override
    public void onScreenStatus(boolean portrait) {

    }

    @Override
    public void onModuleFocus(int module) {
    }

    /**
     * Reward-tip and payment events are passed straight to the watch activity without local state.
     */
    @Override
    public void onRedBagTip(RewardResult rewardResult) {
        ((BaseWatchActivity) context).onRedBagTip(rewardResult);
    }

    //提交订单回调--chat--gensee引擎事件--打赏能用
    @Override
    public void onGotoPay(PayInfo payInfo) {
        ((BaseWatchActivity) context).onGotoPay(payInfo);
    }


    //打赏是否开通的回调--chat--gensee引擎事件
    @Override
    public void onRewordEnable(boolean isAliPay, boolean isWx) {
        GenseeLog.i(TAG, "OnPlayListener onRewordEnable isAliPay:" + isAliPay + ",isWx:"
                + isWx);
        // Only the isAliPay flag shows the reward button; isWx is logged but not acted on, and
        // false never hides the button.
        if (isAliPay) {//支付宝
            ((BaseWatchActivity) context).showRewardBtn(true);
        }
    }

    @Override
    public void onGetUserInfo(UserInfo[] info) {
    }

    @Override
    public void onThirdVote(String s) {

    }

    //发送问答问题
    public void sendQaMsg(AbstractQaImpl qaImpl, String msg) {
        // Without a player, the question is dropped with a warning and qaImpl is not touched.
        if (mPlayer == null) {
            GenseeLog.w("mQaHandle is null");
            return;
        }
        // One random UUID serves as the id of both the question sent to the server and the local
        // record added to qaImpl.
        String id = UUID.randomUUID().toString();
        mPlayer.question(id, msg);

        RtQaMsg rtQaMsg = new RtQaMsg();
        rtQaMsg.setQuestId(id);
        rtQaMsg.setQuestion(msg);
        UserInfo ownInfo = mPlayer.getSelfInfo();
        // When the engine has no self info, the owner fields stay unset.
        if (null != ownInfo) {
            rtQaMsg.setQuestOwnerId(ownInfo.getUserId());
            rtQaMsg.setQuestOwnerName(ownInfo.getName());
        }

        // The same clock reading is stored in two units: the quest timestamp in whole seconds and
        // the timestamp in milliseconds; for example, 12345678 ms gives 12345 s.
        Calendar cal = Calendar.getInstance();
        long current = cal.getTimeInMillis();
        rtQaMsg.setQuestTimgstamp(current / 1000);
        rtQaMsg.setTimestamp(current);
        qaImpl.addMsg(rtQaMsg);
    }

    //麦克确认邀请
    public void micControl(boolean isOpen) {
        if (mPlayer == null)
            return;

        // Answers the audio invite (type 1) to the server, and only an acceptance also opens the
        // mic. The audio bit is cleared either way, so restoreAudioMicInvite no longer re-prompts.
        mPlayer.inviteAck(1, isOpen, null);
        if (isOpen) {
            acceptOpenMic(isOpen);
        }
        nOpenMicVideoType &= ~1;
    }

    //摄像头确认
    public void cameraControl(boolean isOpen) {
        if (mPlayer == null)
            return;
        // Answers the camera invite (type 2), opening the camera only on acceptance, and clears
        // the video bit either way, so restoreVideoCameraInvite no longer re-prompts.
        mPlayer.inviteAck(2, isOpen, null);
        if (isOpen) {
            acceptOpenCamera(isOpen);
        }
        nOpenMicVideoType &= ~2;//清空
    }

    public boolean isShowDoc() {
        return isShowDoc;
    }

    public boolean isShowPIP() {
        return isShowPIP;
    }

    public void restoreVideoCameraInvite() {
        // Re-shows the camera prompt while the video bit is still pending, as with mask 2 or 3; a
        // mask of 0 or 1 does nothing.
        if ((nOpenMicVideoType & INVITE_TYPE_VIDEO) == INVITE_TYPE_VIDEO) {
            ((BaseWatchActivity) context).onVideoCameraInvite(true);
        }
    }

    public void restoreAudioMicInvite() {
        if ((nOpenMicVideoType & INVITE_TYPE_AUDIO) == INVITE_TYPE_AUDIO) {
            ((BaseWatchActivity) context).onAudioMicInvite(true);
        }
    }

    /**
     * Requires init to have created the player.
     */
    public void voteSubmit(VotePlayerGroup mVoteGroup) {
        mPlayer.voteSubmit(mVoteGroup);
    }

    /**
     * 响应点名
     */
    public void roomRollcallAck(boolean ack) {
        mPlayer.rollCallAck(ack, null);
    }

    /**
     * 房间内举手(即同意举手)
     *
     * @param hand
     */
    public void roomHandlUp(boolean hand) {
        // The listener is told right after the request is sent, without waiting for any reply from
        // the engine.
        mPlayer.handUp(hand, null);
        if (onRoomHandupListener != null) {
            onRoomHandupListener.onRoomHandup(hand);
        }
    }

    public void release() {
        // Devices are turned off before leaving: the camera when its open or reopen bit is set,
        // and the mic when its opened or reopen bit is set.
        if ((avFlag & VIDEO_CAMERA_OPEN) == VIDEO_CAMERA_OPEN
                || (avFlag & VIDEO_CAMERA_REOPEN) == VIDEO_CAMERA_REOPEN) {
            acceptOpenCamera(false);
        }
        if ((avFlag & AUIDO_MIC_OPENED) == AUIDO_MIC_OPENED
                || (avFlag & AUIDO_MIC_REOPEN) == AUIDO_MIC_REOPEN) {
            acceptOpenMic(false);
        }

        // Status and both masks are reset so a later session starts from S_IDLE with empty masks.
        // Then the player leaves the room and is released with the init context, while listeners
        // and config fields are kept.
        liveStatus.set(S_IDLE);
        avFlag = 0;
        nOpenMicVideoType = 0;

        mPlayer.leave();
        mPlayer.release(context);
    }

    //码率切换
    public void switchQuality(boolean isHD) {
        // HD maps to RATE_NORMAL and anything else to RATE_LOW.
        mPlayer.switchRate(isHD ? VideoRate.RATE_NORMAL : VideoRate.RATE_LOW, null);
    }

    /**
     * 向roomHandler发送消息，无附带对象时发送空消息
     */
    private void sendMsg(int nWhat, Object ob) {
        // A null object yields an empty message carrying only the what code. Otherwise the object
        // is attached through obtainMessage, which takes a Message from the handler's pool.
        if (ob == null) {
            roomHandler.sendEmptyMessage(nWhat);
        } else {
            Message message = roomHandler.obtainMessage(nWhat, ob);
            roomHandler.sendMessage(message);
        }
    }

    /**
     * 在需要的地方赋值
     *
     * @param videoView
     */
    public void setLocalTextureVideoView(LocalTextureVideoView videoView) {
        // Forwards to the player, so it needs init first.
        mPlayer.setLocalVideoView(videoView);
    }

    //点名监听--接口
    public interface OnRollcallListener {
        void onRollcall(int sec);
    }

    //讲义信息监听--接口
    public interface OnDocListener {
        void onPageSize(int serial, int width, int height);

        void onDocSwitch(int docId, String docName);
    }

    //房间举手上麦监听--接口
    public interface OnRoomHandupListener {
        void onRoomHandup(boolean handup);
    }

    //音视频监听--接口
    public interface OnAudioVideoListener {
        void onReceiverAudio();

        void onReceiverVideo();

        void onCaching(boolean isCaching);
    }

    public interface OnLocalVideoListener {
        void onLocalVideoOpen();

        void onLocalVideoClose();
    }

    /**
     * 用户进/出监听
     */
    public interface OnUserJoinLeaveListener {

        void onUserJoin(UserInfo userInfo);

        void onUserLeave(UserInfo userInfo);

    }

    public interface OnLotteryListener {

        /**
         * cmdId is a byte here, matching the narrowing done in onLottery.
         */
        void onLottery(byte cmdId, String lotteryIds);
    }

    //设置投票相关--接口
    public void setOnVoteListener(OnVoteListener onVoteListener) {
        // Registered directly on the player rather than stored, so it must be called after init
        // and is lost when init creates a new player.
        mPlayer.setOnVoteListener(onVoteListener);
    }
}
