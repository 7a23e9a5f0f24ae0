/*
 * Builds the chat room's bottom input bar: a text box with an emoticon panel, a question button, a
 * message-type filter popup, a history button and a live indicator. It sits on an AutoHeightLayout
 * whose soft-keyboard callbacks this class overrides. The constructor inflates the layout, binds
 * its views, registers the emoticon panel in the FuncLayout lyKvml and builds two filter popups.
 * Clicks arrive through the bound handlers, keyboard changes through OnSoftPop, OnSoftClose and
 * onSoftKeyboardHeightChanged, and back presses through onBackKeyClick and dispatchKeyEvent. isAsk
 * and setBtnState share the question-mode state, and reset returns the bar to its plain state.
 */
package com.beldalin.module.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.ActivityManager;
import com.beldalin.R;
import com.beldalin.module.chatroom.popup.SelectMsgTypePopup;

import java.util.ArrayList;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.EmoticonsToolBarView;
import sj.keyboard.widget.FuncLayout;

/**
 * Acts as listener for its own emoticon pager, toolbar, edit-text back key and FuncLayout. It
 * forwards pager events to the indicator and toolbar, and toolbar clicks back to the pager.
 */
public class EmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener,
        FuncLayout.OnFuncChangeListener {
    /**
     * The key under which the emoticon panel is added to lyKvml, and which btn_emoticon later
     * toggles.
     */
    public static final int FUNC_TYPE_EMOTICON = 6;
    protected LayoutInflater mInflater;
    @InjectView(R.id.ly_kvml)
    FuncLayout lyKvml;//表情绑定的linear layout

    @InjectView(R.id.et_chat)
    EmoticonsEditText etChat;//消息输入框
    @InjectView(R.id.btn_emoticon)
    ImageView btnEmoticon;//表情按钮
    @InjectView(R.id.ivAsk)
    ImageView ivAsk;//提问按钮

    @InjectView(R.id.ivReward)
    ImageView ivReward;//打赏
    @InjectView(R.id.ivGift)
    ImageView ivGift;//礼物

    @InjectView(R.id.llInput)
    LinearLayout llInput;//底部输入框
    @InjectView(R.id.rlReference)
    LinearLayout llRef;
    @InjectView(R.id.tvReference)
    TextView tvReference;
    @InjectView(R.id.tvCancelReference)
    TextView tvCancelReference;
    @InjectView(R.id.rlTools)
    RelativeLayout rlTools;
    /**
     * True while the bar is in question mode. btn_ask sets it, OnSoftClose clears it after reset,
     * and setBtnState(3) restores the normal buttons only while it is true.
     */
    boolean isAsk = false;

    @InjectView(R.id.rlMsgType)
    RelativeLayout rlMsgType;
    @InjectView(R.id.tvMsgType)
    TextView tvMsgType;
    @InjectView(R.id.ivMsgType)
    ImageView ivMsgType;

    @InjectView(R.id.llMsgOption)
    LinearLayout llMsgOption;
    @InjectView(R.id.rlMyAsk)
    RelativeLayout rlMyAsk;
    @InjectView(R.id.tvMyAsk)
    TextView tvMyAsk;
    @InjectView(R.id.ivMyAsk)
    ImageView ivMyAsk;
    @InjectView(R.id.rlSysRecommend)
    RelativeLayout rlSysRecommend;
    @InjectView(R.id.tvSysRecommend)
    TextView tvSysRecommend;
    @InjectView(R.id.ivSysRecommend)
    ImageView ivSysRecommend;
    @InjectView(R.id.rlOnlyTeacher)
    RelativeLayout rlOnlyTeacher;
    @InjectView(R.id.tvOnlyTeacher)
    TextView tvOnlyTeacher;
    @InjectView(R.id.ivOnlyTeacher)
    ImageView ivOnlyTeacher;
    @InjectView(R.id.rlAllMsg)
    RelativeLayout rlAllMsg;
    @InjectView(R.id.tvAllMsg)
    TextView tvAllMsg;
    @InjectView(R.id.ivAllMsg)
    ImageView ivAllMsg;
    @InjectView(R.id.ivMsgHis)
    ImageView ivMsgHis;//历史消息
    @InjectView(R.id.llLive)
    LinearLayout llLive;
    @InjectView(R.id.ivLiveIcon)
    ImageView ivLiveIcon;

    protected EmoticonsFuncView mEmoticonsFuncView;//表情布局类（表情，表情设置等按钮都在里面）
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;//滑动导航点
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;//底部表情图片导航
    /**
     * Both popups share tvMsgType and ivMsgType, and each has its own change listener.
     * activity.isEvebodyPage decides which one opens.
     */
    SelectMsgTypePopup everyBodySelectMsgTypePopup;
    SelectMsgTypePopup nobSelectMsgTypePopup;
    Context context;
    /**
     * Set only through setContext. showMsgOptionsPopup reads it without a null check, so
     * setContext must run before rlMsgType can be clicked.
     */
    ChatRoomActivity activity;
    @InjectView(R.id.id_autolayout)
    LinearLayout llInputRoot;

    public SelectMsgTypePopup getEveryBodySelectMsgTypePopup() {
        return everyBodySelectMsgTypePopup;
    }

    public SelectMsgTypePopup getNobSelectMsgTypePopup() {
        return nobSelectMsgTypePopup;
    }

    public TextView getTvMsgType() {
        return tvMsgType;
    }

    /**
     * The layout is inflated with this as its parent, so its views become children of the
     * keyboard. ButterKnife.inject must come before initView and initFuncView, which use etChat
     * and lyKvml. The two popups differ only in their last flag: false for the everybody popup,
     * true for the other.
     */
    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_keyboard_qq, this);

        ButterKnife.inject(this, view);
        initView();
        initFuncView();
        everyBodySelectMsgTypePopup = new SelectMsgTypePopup(getContext(), tvMsgType, ivMsgType, false);
        nobSelectMsgTypePopup = new SelectMsgTypePopup(getContext(), tvMsgType, ivMsgType, true);
    }

    OnClickHisMsgListener onClickHisMsgListener;

    public void setOnClickHisMsgListener(OnClickHisMsgListener onClickHisMsgListener) {
        this.onClickHisMsgListener = onClickHisMsgListener;

    }

    /**
     * Reaches the everybody popup only; setOnMsgTypeChangeListener1 covers the other one. Both
     * must be set to hear type changes from either page.
     */
    public void setOnMsgTypeChangeListener(OnMsgTypeChangeListener onMsgTypeChangeListener) {
        everyBodySelectMsgTypePopup.setOnMsgTypeChangeListener(onMsgTypeChangeListener);
    }

    public void setOnMsgTypeChangeListener1(OnMsgTypeChangeListener onMsgTypeChangeListener) {
        nobSelectMsgTypePopup.setOnMsgTypeChangeListener(onMsgTypeChangeListener);
    }

    OnClickLiveListener onClickLiveListener;

    public void setOnClickLiveListener(OnClickLiveListener onClickLiveListener) {
        this.onClickLiveListener = onClickLiveListener;
    }

    View.OnClickListener onSendPicClickListener;

    /**
     * Must be set before setAdapter is called with isNob true. setAdapter adds the send-picture
     * tool item only when this listener is non-null.
     */
    public void setOnSendPicClickListener(View.OnClickListener onSendPicClickListener) {
        this.onSendPicClickListener = onSendPicClickListener;
    }

    public void setContext(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.llLive})
    void Onlick(View v) {
        // Only llLive is bound to this handler, so the switch has one case and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.llLive:
                if (onClickLiveListener != null) {
                    onClickLiveListener.onClick();
                }
                break;
        }
    }

    /**
     * When shown, the live icon plays as a GIF through Glide. When hidden, the transparent shape
     * is loaded into the same ImageView, which replaces the running animation.
     */
    protected void showLiveIcon(boolean isShow) {
        llLive.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            Glide.with(getContext()).load(R.mipmap.icon_live_yellow).asGif().
                    into(ivLiveIcon);
        } else {
            Glide.with(getContext()).load(R.drawable.shape_transparent).into(ivLiveIcon);
        }
    }

    public interface OnMsgTypeChangeListener {
        void onChange(int type);
    }

    public interface OnClickHisMsgListener {
        void onClick();
    }

    @OnClick(R.id.rlMsgType)
    void showMsgOptionsPopup() {
        if (activity.isEvebodyPage) {
            everyBodySelectMsgTypePopup.showPopupWindow();
        } else {
            nobSelectMsgTypePopup.showPopupWindow();
        }
    }

    /**
     * Closes the option list and sets ivMsgType back to no rotation. reset and btn_emoticon use
     * it, and so does the first touch on the text box.
     */
    public void hideMsgTypeView() {
        llMsgOption.setVisibility(GONE);
        ivMsgType.setRotation(0);
    }

    public interface OnClickLiveListener {
        void onClick();
    }

    protected void initView() {
        etChat.setOnBackKeyClickListener(this);
    }

    /**
     * 初始化底部导航
     */
    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * 初始化表情相关view
     */
    protected void initEmoticonFuncView() {
        // The panel is inflated without a parent and handed to lyKvml under FUNC_TYPE_EMOTICON.
        // The three findViewById lookups run after addFuncView, when the added panel is part of
        // this view's tree.
        View keyboardView = inflateFunc();
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, keyboardView);
        mEmoticonsFuncView = ((EmoticonsFuncView) findViewById(R.id.view_epv));
        mEmoticonsIndicatorView = ((EmoticonsIndicatorView) findViewById(R.id.view_eiv));
        mEmoticonsToolBarView = ((QqEmoticonsToolBarView) findViewById(R.id.view_etv));
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    protected View inflateFunc() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    /**
     * 初始化输入框
     */
    protected void initEditView() {
        // On a touch while the text box is unfocused, the box is made focusable and the type
        // options are closed. If the soft keyboard is not up, the normal buttons and hint are set.
        // Returning false lets the EditText still handle the touch itself.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                    hideMsgTypeView();
                }
                if (!isSoftKeyboardPop()) {
                    setBtnState(1);
                }
                return false;
            }
        });
    }


    /**
     * 设置表情内容布局
     */
    public void setAdapter(PageSetAdapter adapter, boolean isNob) {
        // A null adapter skips the toolbar items but is still passed on to
        // mEmoticonsFuncView.setAdapter. Items are appended to the toolbar, and nothing here
        // removes the ones added by an earlier call.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = adapter.getPageSetEntityList();
            if (pageSetEntities != null) {

                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        if (isNob) {
            // The extra entry has an empty emoticon list, setLine 3 and setRow 7, and the
            // icon_send_pic drawable as its icon. It is added together with
            // onSendPicClickListener.
            EmoticonPageSetEntity xhsPageSetEntity = new EmoticonPageSetEntity.Builder<>()
                    .setEmoticonList(new ArrayList<>())
                    .setLine(3)
                    .setRow(7)
                    .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_send_pic"))
                    .build();
            if (onSendPicClickListener != null) {
                mEmoticonsToolBarView.addToolItemView(xhsPageSetEntity, onSendPicClickListener);
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * Closes the soft keyboard and every function panel, leaves question mode through
     * setBtnState(3) and closes the type option list. isAsk is left unchanged here; OnSoftClose
     * clears it after calling this.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        setBtnState(3);
        llMsgOption.setVisibility(GONE);
        ivMsgType.setRotation(0);
    }

    /**
     * 切换表情布局
     */
    protected void toggleFuncView(int key) {
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    /**
     * Left empty. OnSoftPop calls it with Integer.MIN_VALUE and OnSoftClose with lyKvml's current
     * key, so an override receives both.
     */
    @Override
    public void onFuncChange(int key) {

    }

    /**
     * 设置功能布局高度
     */
    protected void setFuncViewHeight(int height) {
        // The cast requires lyKvml's layout params to be LinearLayout.LayoutParams. Calling
        // super.OnSoftPop skips this class's override, so setting the height does not run
        // lyKvml.setVisibility(true) or onFuncChange.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        super.OnSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        // The base class runs first; only then is the panel area made visible and onFuncChange
        // called with Integer.MIN_VALUE.
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        lyKvml.getClass();
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        // When lyKvml was only showing the keyboard, closing the keyboard returns the bar to its
        // plain state. reset runs before isAsk is cleared, so setBtnState(3) still sees true and
        // brings back btnEmoticon and rlTools. Otherwise a panel is open, and its key is reported
        // instead.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
            isAsk = false;
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

        // Highlights the toolbar button whose uuid matches the page set now shown in the pager.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());

    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Switches the pager to the page set whose toolbar item was clicked.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * 底部导航回退键触发
     */
    @Override
    public void onBackKeyClick() {
        // Runs when the edit text receives the back key. Setting the lock makes dispatchKeyEvent
        // consume the next back event, so the press that closed the panel is not also handled as a
        // request to leave.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    protected boolean mDispatchKeyEventPreImeLock = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events go through three steps in order. A pending lock from onBackKeyClick consumes
        // the event. Otherwise an open panel is reset and the event is consumed. Otherwise a
        // ChatRoomActivity on top is closed, and the event still reaches super. The action is not
        // checked, so key-down and key-up events both pass through this branch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // 返回键：先收起表情面板，否则关闭聊天室页面
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    return true;
                }
                if (lyKvml.isShown()) {
                    reset();
                    return true;
                } else {
                    // Exceptions from ActivityManager are printed and do not stop the event from
                    // reaching super.
                    try {
                        if (ActivityManager.getInstance().currentActivity() instanceof ChatRoomActivity) {
                            ActivityManager.getInstance().closeActivity(ActivityManager.getInstance().currentActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public QqEmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    /**
     * Panel height in dp. btn_emoticon converts it with dip2px; for example, 256 dp at density 2.0
     * becomes 512 px.
     */
    public final int APPS_HEIGHT = 256;


    @OnClick(R.id.btn_emoticon)
    void btn_emoticon() {
        hideMsgTypeView();
        // The panel is toggled before its height is set. setBtnState(1) then shows rlTools with
        // the normal hint.
        toggleFuncView(FUNC_TYPE_EMOTICON);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        setBtnState(1);
    }


    @OnClick(R.id.ivAsk)
    void btn_ask() {
        hideMsgTypeView();
        // State 2 hides btnEmoticon and rlTools and sets the question hint before the keyboard
        // opens. Setting isAsk to true lets a later reset undo this.
        setBtnState(2);
        EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
        isAsk = true;
    }


    @OnClick(R.id.ivMsgHis)
    void btn_msg_his() {
        if (onClickHisMsgListener != null) {
            onClickHisMsgListener.onClick();
        }
    }

    /**
     * Mode 1 shows rlTools with the normal hint but leaves btnEmoticon as it is. Mode 2 enters
     * question mode. Mode 3 undoes question mode only while isAsk is true. Any other value changes
     * nothing.
     */
    void setBtnState(int i) {
        if (i == 1) {
            rlTools.setVisibility(VISIBLE);
            etChat.setHint("点击输入文字");
        } else if (i == 2) {
            btnEmoticon.setVisibility(GONE);
            rlTools.setVisibility(GONE);
            etChat.setHint("提问~");
        } else if (i == 3) {
            if (isAsk) {
                btnEmoticon.setVisibility(VISIBLE);
                rlTools.setVisibility(VISIBLE);
                etChat.setHint("点击输入文字");
            }
        }
    }

    public View getRewardBtn() {
        return ivReward;
    }

    public View getGiftBtn() {
        return ivGift;
    }

    public LinearLayout getLlInput() {
        return llInput;
    }

    public RelativeLayout getRlTools() {
        return rlTools;
    }

    public View getLlRef() {
        return llRef;
    }

    public TextView getTvReference() {
        return tvReference;
    }

    public TextView getTvCancelReference() {
        return tvCancelReference;
    }

    public LinearLayout getLlInputRoot() {
        return llInputRoot;
    }

    /**
     * Only the everybody popup hides its question option; nobSelectMsgTypePopup is left unchanged.
     */
    public void hideQuestion() {
        ivAsk.setVisibility(GONE);
        everyBodySelectMsgTypePopup.hideQuestion();
    }

    /**
     * Enabling or disabling covers the text box, btnEmoticon and ivAsk. The hint switches between
     * the normal prompt and a notice that the user is muted.
     */
    public void setEditable(boolean isEnable) {
        etChat.setEnabled(isEnable);
        btnEmoticon.setEnabled(isEnable);
        ivAsk.setEnabled(isEnable);
        if (isEnable) {
            etChat.setHint("点击输入文字");
        } else {
            etChat.setHint("您已被禁言!");
        }
    }
}
