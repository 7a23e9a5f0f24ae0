/*
 * Runs a teacher's chat room screen: it is started with "smemcode" and "teacherId" extras, which
 * are copied into the presenter that loads room data and sends messages. onCreate binds the views,
 * registers a broadcast that finishes the screen, builds four fragment pages in a pager that
 * cannot be swiped, and calls onRefresh to load room info. Tab clicks and page changes keep
 * `index`, the two page flags, tab styling, badges and the input bar visibility in step. The flags
 * then decide where a message is sent and which chat fragment scrolls. `msgData` holds the message
 * being replied to; the fragments set it and it is cleared after a send or a cancel.
 */
package com.beldalin.module.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.adapter.ViewPagerAdapter;
import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.ActivityManager;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.sj.emoji.EmojiBean;
import com.socks.library.KLog;
import com.beldalin.R;
import com.beldalin.app.App;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.common.Constants;
import com.beldalin.module.chatroom.common.utils.EmojiRegexUtil;
import com.beldalin.module.chatroom.common.utils.SimpleCommonUtils;
import com.beldalin.module.chatroom.entity.ChatRoomEntity;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.chatroom.fragment.ArticleFragment;
import com.beldalin.module.chatroom.fragment.EveryBodyFragment;
import com.beldalin.module.chatroom.fragment.NobilityAreaFragment;
import com.beldalin.module.chatroom.fragment.NobilityMsgFragment;
import com.beldalin.module.chatroom.popup.GiftPopup;
import com.beldalin.module.chatroom.popup.HisMsgPopup;
import com.beldalin.module.chatroom.popup.PraisePopup;
import com.beldalin.module.teacher.TeacherIndexActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.popup.SubscribeNobilityPopup;
import com.beldalin.module.video.popup.entity.TeacherNobilityInfoEntity;
import com.beldalin.widget.BadgeView;
import com.beldalin.widget.FlexLayout;
import com.beldalin.widget.MarqueeTextView;
import com.beldalin.widget.NoScrollViewPager;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.FuncLayout;

@RequiresPresenter(ChatRoomPresenter.class)
public class ChatRoomActivity extends BaseActivity<ChatRoomPresenter> implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Builds an explicit intent carrying both ids under the keys that onCreate reads back. A
     * missing or null id reaches the presenter as null.
     */
    public static void open(Context context, String smemcode, String teacherId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("smemcode", smemcode);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);

    }

    @InjectView(R.id.ek_bar) EmoticonsKeyBoard ekBar;
    @InjectView(R.id.viewPager) NoScrollViewPager viewPager;
    @InjectView(R.id.tvEverybody) TextView tvEverybody;
    @InjectView(R.id.viewEverybody) View viewEverybody;
    @InjectView(R.id.tvNobilitySpace) TextView tvNobilitySpace;
    @InjectView(R.id.viewNobilitySpace) View viewNobilitySpace;
    @InjectView(R.id.tvNobilityArea) TextView tvNobilityArea;
    @InjectView(R.id.viewNobilityArea) View viewNobilityArea;
    @InjectView(R.id.tvArticle) TextView tvArticle;
    @InjectView(R.id.viewArticle) View viewArticle;

    @InjectView(R.id.scrollableView) ScrollableLayout scrollableView;
    /**
     * This popup is not injected; onCreate creates it together with giftPopup.
     */
    PraisePopup praisePopup;

    @InjectView(R.id.ivTeacherCover) RoundedImageView ivTeacherCover;
    @InjectView(R.id.tvNickName) TextView tvNickName;
    @InjectView(R.id.tvTeacherId) TextView tvTeacherId;
    @InjectView(R.id.llLabel) LinearLayout llLabel;

    @InjectView(R.id.tvBroadcast) MarqueeTextView tvBroadcast;
    @InjectView(R.id.rlBroadcast) RelativeLayout rlBroadcast;
    @InjectView(R.id.rlNobTips) RelativeLayout rlNobTips;
    @InjectView(R.id.rlEvbTips) RelativeLayout rlEvbTips;
    @InjectView(R.id.llOpenNobility) LinearLayout llOpenNobility;
    @InjectView(R.id.llRenewal) LinearLayout llRenewal;
    @InjectView(R.id.tvExpireTime) TextView tvExpireTime;
    @InjectView(R.id.tvTeacherAttention) RTextView tvTeacherAttention;
    @InjectView(R.id.ll_container) LinearLayout ll_container;
    @InjectView(R.id.llStatus) LinearLayout llStatus;
    @InjectView(R.id.tvStatus) TextView tvStatus;
    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvFansCount) TextView tvFansCount;
    @InjectView(R.id.flArticle) FlexLayout flArticle;

    GiftPopup giftPopup;
    BadgeView nobBadge;
    BadgeView evbBadge;
    ViewPagerAdapter viewPagerAdapter;

    /**
     * Unread counters for the two chat pages. Selecting a page resets that page's counter to 0 and
     * hides its badge.
     */
    int everybodyMsgCount = 0;
    int nobMsgCount = 0;//贵族消息未读数量

    /**
     * isNobilityPage is true only on page 1 and isEvebodyPage only on page 0; both are false on
     * pages 2 and 3. The initial values match page 0, which the pager shows first.
     */
    public boolean isNobilityPage = false;
    public boolean isEvebodyPage = true;


    /**
     * The order of this list sets the page indices: 0 everybody chat, 1 nobility messages, 2
     * nobility area, 3 articles. onClick, changeStyle and onPageSelected all rely on these
     * numbers.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    EveryBodyFragment everyBodyFragment;
    NobilityMsgFragment nobFragment;
    NobilityAreaFragment nobAreaFragment;
    ArticleFragment articleFragment;

    /**
     * The currently selected page, updated in onPageSelected and used by OnFuncPop to pick the
     * fragment to scroll.
     */
    int index = 0;

    SubscribeNobilityPopup subscribeNobilityPopup;
    BroadcastReceiver receiver;
    /**
     * The message being replied to. While it is non-null, OnSendBtnClick passes true as the first
     * argument to sendMsg.
     */
    EverybodyHisEntity.ObjectBean  msgData;

    /**
     * Creates the badge and attaches it to rlNobTips on the first call only; later calls reuse it
     * and ignore the context. The text is updated on every call, even when the badge is being
     * hidden.
     */
    public void setNobBadgeView(Context context, String count, boolean show) {
        if (nobBadge == null) {
            nobBadge = new BadgeView(context, rlNobTips);
            nobBadge.setTextColor(Color.WHITE);
            nobBadge.setBadgeBackgroundColor(Color.parseColor("#ec412f"));
            nobBadge.setTextSize(9);
            nobBadge.setBadgePosition(2);
        }
        nobBadge.setText(count);
        if (show) {
            nobBadge.show();
        } else {
            nobBadge.hide();
        }
    }

    /**
     * Same lazy creation and update as setNobBadgeView, but the badge is attached to rlEvbTips.
     */
    public void setEvbBadgeView(Context context, String count, boolean show) {
        if (evbBadge == null) {
            evbBadge = new BadgeView(context, rlEvbTips);
            evbBadge.setTextColor(Color.WHITE);
            evbBadge.setBadgeBackgroundColor(Color.parseColor("#ec412f"));
            evbBadge.setTextSize(9);
            evbBadge.setBadgePosition(2);
        }
        evbBadge.setText(count);
        if (show) {
            evbBadge.show();
        } else {
            evbBadge.hide();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A new intent for the running activity only switches back to page 0, without
            // animation. The extras are not read again, so the presenter keeps its earlier ids.
            viewPager.setCurrentItem(0,false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate runs.
        setContentView(R.layout.activity_chat_room);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        KLog.e("devuser", ActivityManager.getInstance().getCurrentActivityName());
        // The receiver is registered here and unregistered in onDestroy.
        regBroadcast();
        // Both ids are given to the presenter before initView and onRefresh, because loading room
        // info follows immediately.
        getPresenter().smemcode = getIntent().getStringExtra("smemcode");
        getPresenter().teacherId = getIntent().getStringExtra("teacherId");
        initView();
        giftPopup = new GiftPopup(this);
        praisePopup = new PraisePopup(this);
        // A successful gift only closes the popup; nothing else on this screen changes.
        giftPopup.setGiftCallback(new GiftPopup.GiftCallback() {
            @Override
            public void success(String giftImageUrl, String giftName) {
                giftPopup.dismiss();

            }
        });

        praisePopup.setPraiseCallback(new PraisePopup.PraiseCallback() {
            @Override
            public void success(int money) {
                praisePopup.dismiss();
            }
        });

        // The input row starts invisible; onRetry repeats this before it reloads.
        ekBar.getLlInputRoot().setVisibility(View.INVISIBLE);
        onRefresh();
        ekBar.setOnClickLiveListener(new EmoticonsKeyBoard.OnClickLiveListener() {
            @Override
            public void onClick() {
                try {
                    if (getPresenter().isLogin()) {
                        // This reads the presenter's data, live history and teacher objects. Any
                        // exception raised while reading them, for example before room info has
                        // loaded, is caught and printed, so the tap does nothing.
                        ChatRoomModel.getInstance().OpenLive(ChatRoomActivity.this, getPresenter().data.getLivehistory().getWebcastnumber(), getPresenter().data.getLivehistory().getAttendeetoken(), getPresenter().data.getLivehistory().getStypeid(), getPresenter().teacherId, getPresenter().teacher.getLimgPath());
                    } else {
                        LoginActivity.open(ChatRoomActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        subscribeNobilityPopup = new SubscribeNobilityPopup(this);
        subscribeNobilityPopup.setListener(new SubscribeNobilityPopup.SuccessListener() {
            @Override
            public void onsuccess() {
                // After a successful subscription the room info is reloaded only if the presenter
                // did not already treat the user as a nobility user, and a progress dialog is
                // shown while it loads.
                if (!getPresenter().isNobUser) {
                    showProgressDialog();
                    getPresenter().loadRoomInfo();
                }
            }
        });

        ekBar.setOnClickHisMsgListener(new EmoticonsKeyBoard.OnClickHisMsgListener() {
            @Override
            public void onClick() {
                // A new history popup is built on each tap, using the teacher id and the
                // presenter's chatroomCode.
                HisMsgPopup hisMsgPopup = new HisMsgPopup(ChatRoomActivity.this,getPresenter().teacherId, getPresenter().chatroomCode);
                hisMsgPopup.showPopupWindow();
            }
        });
    }

    @Override
    protected void onRetry() {
        ekBar.getLlInputRoot().setVisibility(View.INVISIBLE);
        onRefresh();
    }

    /**
     * The nine ids listed here match the ids the injector wires to this method. A new clickable
     * view needs both a listener there and a case here.
     */
    @OnClick({R.id.ivBack, R.id.flEverybody, R.id.flNobilitySpace, R.id.flNobilityArea, R.id.flArticle, R.id.ivTeacherCover, R.id.tvTeacherAttention, R.id.llOpenNobility, R.id.llRenewal})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivTeacherCover://老師頭像
                // Opens the teacher page only when smemcode is non-empty, then switches this
                // screen back to page 0 without animation.
                if (!TextUtils.isEmpty(getPresenter().smemcode)) {
                    TeacherIndexActivity.open(this, getPresenter().smemcode, getPresenter().teacherId);
                    viewPager.setCurrentItem(0,false);
                }
                break;
            case R.id.tvTeacherAttention:
                getPresenter().attentionTeacher();
                break;
            // Opening and renewing nobility are handled the same way: a logged-in user gets the
            // subscription popup for the current teacher, and anyone else is sent to login.
            case R.id.llOpenNobility://成为贵族
            case R.id.llRenewal:
                if (getPresenter().isLogin()) {
                    getTeacherNobilityInfo(getPresenter().teacherId);
                } else {
                    getPresenter().openLogin();
                }
                break;
            case R.id.flEverybody://大家聊
                // Page 0 is open to everyone, so there is no login check.
                viewPager.setCurrentItem(0);
                break;

            case R.id.flNobilitySpace://贵族空间
                if (getPresenter().isLogin()) {
                    if (getPresenter().data != null) {
                        // When nobflag is "0", the subscription popup is shown for the teacher
                        // named in the room data instead of page 1; any other value switches to
                        // page 1. If data is still null, the tap does nothing.
                        if ("0".equals(getPresenter().data.getNobflag())) {
                            ChatRoomEntity.TeacherBean teacher = getPresenter().data.getTeacher();
                            if (teacher != null) {
                                getTeacherNobilityInfo(teacher.getId());
                            } else {
                                Utils.showToast("数据错误");
                            }
                        } else {
                            changeStyle(1);
                            viewPager.setCurrentItem(1);
                        }
                    }
                } else {
                    getPresenter().openLogin();
                }
                break;
            case R.id.flNobilityArea://贵族专区
                if (getPresenter().isLogin()) {
                    viewPager.setCurrentItem(2);
                } else {
                    getPresenter().openLogin();
                }
                break;
            case R.id.flArticle://图文专区
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Posts the teacher id and shows the subscription popup only when the response reports
     * success. A failed response produces nothing here beyond what DialogCallback itself does.
     */
    private void getTeacherNobilityInfo(String teacherid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherid", teacherid);
        MemberModel.getInstance().getTeacherNobilityInfo(this, params, new DialogCallback<LzyResponse<TeacherNobilityInfoEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<TeacherNobilityInfoEntity> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    String fromSex = "男爵";
                    // Fills the popup with the response data, a fixed label and the image path of
                    // the presenter's teacher.
                    subscribeNobilityPopup.setData(lzyResponse.data, fromSex, getPresenter().teacher.getLimgPath());
                    subscribeNobilityPopup.showPopupWindow();
                }
            }
        });
    }

    /**
     * Called once from onCreate: it sets up the keyboard bar, creates the four pages in index
     * order, gives the two chat fragments the keyboard bar and the scroll container, wires their
     * reply callbacks, and installs the adapter and page listener.
     */
    private void initView() {
        initEmoticonsKeyBoardBar();
        viewPager.setNoScroll(true);
        everyBodyFragment = EveryBodyFragment.newInstance();
        nobFragment = NobilityMsgFragment.newInstance();
        nobAreaFragment = NobilityAreaFragment.newInstance();
        articleFragment = ArticleFragment.newInstance();
        fragmentList.add(everyBodyFragment);
        fragmentList.add(nobFragment);
        fragmentList.add(nobAreaFragment);
        fragmentList.add(articleFragment);
        everyBodyFragment.setEkBar(ekBar);
        everyBodyFragment.setScrollableView(scrollableView);

        nobFragment.setEkBar(ekBar);
        nobFragment.setScrollableView(scrollableView);

        // Both chat fragments use identical reply handling: show the nickname in the reference
        // row, remember the message and open the soft keyboard on the chat input.
        everyBodyFragment.setReferenceCallback(new EveryBodyFragment.ReferenceCallback() {
            @Override
            public void onReference(EverybodyHisEntity.ObjectBean data) {
                ekBar.getTvReference().setText(data.getNickname());
                msgData = data;
                ekBar.getLlRef().setVisibility(View.VISIBLE);
                EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
            }
        });
        nobFragment.setReferenceCallback(new EveryBodyFragment.ReferenceCallback() {
            @Override
            public void onReference(EverybodyHisEntity.ObjectBean data) {
                ekBar.getTvReference().setText(data.getNickname());
                msgData = data;
                ekBar.getLlRef().setVisibility(View.VISIBLE);
                EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
            }
        });
        ekBar.setContext(this);
        // Cancelling a reply clears msgData and hides the row, so the next send goes out as a
        // plain message.
        ekBar.getTvCancelReference().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgData = null;
                ekBar.getLlRef().setVisibility(View.GONE);
            }
        });

        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPagerAdapter.setFragmentList(fragmentList);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // With 4 pages, the farthest page is 3 positions away and 3 ≤ 4, so every page's fragment
        // stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        // Starts the scroll container on page 0. The same cast is repeated for every selected
        // page, so each fragment in the list must implement ScrollableContainer or selecting it
        // throws ClassCastException.
        scrollableView.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(0));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                changeStyle(position);
                // Pages 2 and 3 have no chat, so the input and tool rows are hidden there and
                // shown again on pages 0 and 1.
                if (position == 2 || position == 3) {
                    ekBar.getLlInput().setVisibility(View.GONE);
                    ekBar.getRlTools().setVisibility(View.GONE);
                } else {
                    ekBar.getLlInput().setVisibility(View.VISIBLE);
                    ekBar.getRlTools().setVisibility(View.VISIBLE);
                }
                scrollableView.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(position));
                // For each chat page: set the flags, reset that page's unread count, hide its
                // badge and show the message-type title from that page's own popup.
                if (position == 1) {
                    isNobilityPage = true;
                    isEvebodyPage = false;
                    nobMsgCount = 0;
                    setNobBadgeView(ChatRoomActivity.this, String.valueOf(nobMsgCount), false);
                    ekBar.getTvMsgType().setText(ekBar.getNobSelectMsgTypePopup().getTitle());
                } else if (position == 0) {
                    isEvebodyPage = true;
                    isNobilityPage = false;
                    everybodyMsgCount = 0;
                    setEvbBadgeView(ChatRoomActivity.this, String.valueOf(everybodyMsgCount), false);
                    ekBar.getTvMsgType().setText(ekBar.getEveryBodySelectMsgTypePopup().getTitle());
                } else {
                    isEvebodyPage = false;
                    isNobilityPage = false;
                }
                // The keyboard bar is reset after every page change, as it is in onPause.
                ekBar.reset();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ekBar.setOnSendPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().sendPic();
            }
        });
    }

    /**
     * Highlights one tab by giving its label the accent color and showing its underline view, and
     * turns the others grey with their underlines GONE. Any position other than 0, 1 or 2 falls
     * through to the article tab.
     */
    protected void changeStyle(int position) {
        if (position == 0) {
            tvEverybody.setTextColor(Color.parseColor("#ec412f"));
            viewEverybody.setVisibility(View.VISIBLE);
            tvNobilitySpace.setTextColor(Color.parseColor("#999999"));
            viewNobilitySpace.setVisibility(View.GONE);
            tvNobilityArea.setTextColor(Color.parseColor("#999999"));
            viewNobilityArea.setVisibility(View.GONE);
            tvArticle.setTextColor(Color.parseColor("#999999"));
            viewArticle.setVisibility(View.GONE);
        } else if (position == 1) {
            tvNobilitySpace.setTextColor(Color.parseColor("#ec412f"));
            viewNobilitySpace.setVisibility(View.VISIBLE);
            tvEverybody.setTextColor(Color.parseColor("#999999"));
            viewEverybody.setVisibility(View.GONE);
            tvNobilityArea.setTextColor(Color.parseColor("#999999"));
            viewNobilityArea.setVisibility(View.GONE);
            tvArticle.setTextColor(Color.parseColor("#999999"));
            viewArticle.setVisibility(View.GONE);
        } else if (position == 2) {
            tvNobilityArea.setTextColor(Color.parseColor("#ec412f"));
            viewNobilityArea.setVisibility(View.VISIBLE);
            tvEverybody.setTextColor(Color.parseColor("#999999"));
            viewEverybody.setVisibility(View.GONE);
            tvNobilitySpace.setTextColor(Color.parseColor("#999999"));
            viewNobilitySpace.setVisibility(View.GONE);
            tvArticle.setTextColor(Color.parseColor("#999999"));
            viewArticle.setVisibility(View.GONE);
        } else {
            tvNobilityArea.setTextColor(Color.parseColor("#999999"));
            viewNobilityArea.setVisibility(View.GONE);
            tvEverybody.setTextColor(Color.parseColor("#999999"));
            viewEverybody.setVisibility(View.GONE);
            tvNobilitySpace.setTextColor(Color.parseColor("#999999"));
            viewNobilitySpace.setVisibility(View.GONE);
            tvArticle.setTextColor(Color.parseColor("#ec412f"));
            viewArticle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs inside initView, before onCreate creates giftPopup and praisePopup. The listeners here
     * dereference those popups only when clicked, and by then they exist.
     */
    private void initEmoticonsKeyBoardBar() {
        //初始化表情输入框
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        // emoticonClickListener is a field initializer, so it is already set when onCreate reaches
        // this call.
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(emoticonClickListener),false);
        ekBar.getGiftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter().isLogin()) {
                    ekBar.hideMsgTypeView();
                    giftPopup.showPopupWindow();
                } else {
                    getPresenter().openLogin();
                }
            }
        });
        ekBar.getRewardBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter().isLogin()) {
                    ekBar.hideMsgTypeView();
                    praisePopup.showPopupWindow();
                } else {
                    getPresenter().openLogin();
                }
            }
        });
        //软键盘发送键或回车键的回调
        ekBar.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or to an Enter key-down event. Returning true
                // consumes every editor action, including ones that do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (!TextUtils.isEmpty(ekBar.getEtChat().getText().toString().trim())) {
                        // When the hint still equals this fixed text, the input is sent as chat
                        // and cleared. Otherwise the text goes to fansQuestion after a login check
                        // and is not cleared here.
                        if ("点击输入文字".equals(ekBar.getEtChat().getHint().toString().trim())) {
                            OnSendBtnClick(ekBar.getEtChat().getText().toString().trim());
                            ekBar.getEtChat().getText().clear();
                        } else {
                            if (getPresenter().isLogin()) {
                                getPresenter().fansQuestion(ekBar.getEtChat().getText().toString().trim());
                            } else {
                                getPresenter().openLogin();
                            }
                        }

                    } else {
                        // Text that is empty after trimming, for example "   ", only shows a
                        // toast.
                        Utils.showToast("不能发送空消息");
                    }
                }
                return true;
            }
        });
        ekBar.getEtChat().setHorizontallyScrolling(false);//属性使文本在水平方向不会滚动，并使其他属性能够生效。
        // Together with horizontal scrolling turned off, this lets the input wrap and grow to at
        // most four lines.
        ekBar.getEtChat().setMaxLines(4);
        //底部布局弹出,聊天列表上滑
        ekBar.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            // When the function panel pops up, the current chat page scrolls to its bottom. The
            // cast uses `index`, so it depends on the flags matching the selected page. Neither
            // flag is set on pages 2 and 3, so nothing scrolls there, and any exception is caught
            // and printed.
            @Override
            public void OnFuncPop(int height) {
                try {
                    if (isEvebodyPage) {
                        EveryBodyFragment ff = (EveryBodyFragment) fragmentList.get(index);
                        ff.scrollToBottom();
                    } else if (isNobilityPage) {
                        NobilityMsgFragment nf = (NobilityMsgFragment) fragmentList.get(index);
                        nf.scrollToBottom();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFuncClose() {
            }
        });

        // The send tool button always clears the input, even when it is empty, because
        // OnSendBtnClick ignores empty text. Unlike the editor action, it has no hint check and
        // shows no empty-message toast.
        ekBar.getEmoticonsToolBarView().addFixedToolItemView(true, R.mipmap.icon_msg_send, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendBtnClick(ekBar.getEtChat().getText().toString().trim());
                ekBar.getEtChat().getText().clear();
            }
        });
    }

    /**
     * The first sendMsg argument tells whether a reply reference exists, the second whether page 1
     * is active, and the third is always false. Empty text returns early and keeps any reply
     * reference.
     */
    protected void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (msgData != null) {
                getPresenter().sendMsg(true, isNobilityPage, false, msg);
            } else {
                getPresenter().sendMsg(false, isNobilityPage, false, msg);
            }
            msgData = null;
            ekBar.getLlRef().setVisibility(View.GONE);
        }
    }

    /**
     * The delete key removes text through delClick. A big-image emoticon sends its content as a
     * message. Any other emoji or emoticon text is inserted at the cursor: with the cursor at 3 in
     * "abcdef", the text goes between "c" and "d". A null object or empty content is ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getContent());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // This local `index` shadows the page-index field and holds only the cursor
                    // position.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * The image content goes through the same path as typed text, so an active reply reference and
     * the page flag apply to it too.
     */
    private void OnSendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            OnSendBtnClick(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the screen resets the keyboard bar, the same as a page change does.
        ekBar.reset();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        // Makes the status bar translucent over ll_container, then white with light-mode icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, ll_container);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected boolean useAdaption() {
        return false;
    }

    /**
     * Also serves as the swipe-refresh callback. Loading is shown first; without a network the
     * error state replaces it and the presenter is not called.
     */
    @Override
    public void onRefresh() {
        showLoading();
        if (getPresenter().isNetWorkAvilable()) {
            getPresenter().loadRoomInfo();
        } else {
            showNetworkError();
        }
    }

    /**
     * The truncation done by LengthFilter uses the max given to the constructor, while the toast
     * threshold is chosen on each call: 500 for a teacher, 300 otherwise. One Toast is created up
     * front and reused, so repeated overflows update a single toast.
     */
    public static class TextLengthFilter extends InputFilter.LengthFilter {
        private int mLen;
        private Toast mToast;
        private boolean isTeacherSelf;

        public TextLengthFilter(int max, boolean isTeacher) {
            super(max);
            mLen = max;
            mToast = Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT);
            this.isTeacherSelf = isTeacher;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep counts the characters of the existing text that survive the replacement. With
            // 298 existing characters, nothing replaced and 5 typed, keep is 298 and len becomes
            // 303, which is above 300 and shows the toast for a non-teacher.
            int keep = dest.length() - (dend - dstart);
            int len = source.length();
            len = keep + len;
            if (isTeacherSelf) {
                mLen = 500;
            } else {
                mLen = 300;
            }
            if (len > mLen && mToast != null) {
                mToast.setText("聊天内容超出限定长度！！！");
                mToast.show();
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    }

    /**
     * Per the InputFilter contract, returning null accepts the inserted chunk unchanged and
     * returning "" drops it. Any match of the emoji pattern therefore discards the whole inserted
     * chunk, not only the emoji.
     */
    android.text.InputFilter emojiFilter = new android.text.InputFilter() {
        Pattern pattern = Pattern.compile(EmojiRegexUtil.getFullEmojiRegex(),
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {

            Matcher matcher = pattern.matcher(charSequence);
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };

    /**
     * 注册关闭聊天室的广播
     */
    private void regBroadcast() {
        try {
            // Any broadcast with the "CLOSE_CHAT_ROOM" action finishes this activity. A failure
            // during setup is caught and printed.
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("CLOSE_CHAT_ROOM");
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in regBroadcast, pairing the registration made in
        // onCreate with this teardown.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }
}
