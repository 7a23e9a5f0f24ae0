package com.beldalin.module.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.chatroom.EmoticonsKeyBoard;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.paginate.Paginate;
import com.beldalin.utils.watcher.MyImageLoad;
import com.beldalin.utils.watcher.MyImageTransAdapter;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import it.liuting.imagetrans.ImageTrans;
import it.liuting.imagetrans.listener.SourceImageViewGet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat-room message list with four view modes (question, choice, teacher, all). It receives live
 * messages over EventBus and pages older history from the server.
 */
@RequiresPresenter(EveryBodyPresenter.class)
public class EveryBodyFragment extends BaseFragment<EveryBodyPresenter> implements ScrollableHelper.ScrollableContainer {
    protected String chatroomcode;
    protected String teacherId;
    /**
     * These mode constants are also the type values passed in by
     * EmoticonsKeyBoard.OnMsgTypeChangeListener, so the numbers must match the keyboard's types.
     */
    public static final int QUESTION = 0;
    public static final int CHOICE = 1;
    public static final int TEACHER = 2;
    public static final int ALL = 3;
    EmoticonsKeyBoard ekBar;
    @InjectView(R.id.lv_chat)
    RecyclerView lvChat;
    MessageAdapter messageAdapter;
    ScrollableLayout scrollableView;
    /**
     * Paging cursor returned by the previous history response. It is sent back as "total" on the
     * next page request. "0" means start from the newest messages.
     */
    String totalProperty = "0";
    /**
     * Count sent to the server with each history request. onRefresh adds 10 before each older page
     * is loaded, and a mode switch resets it to 0.
     */
    int loadedmsgsize = 0;
    int noReadMsgNum = 0;

    //未读消息角标
    @InjectView(R.id.tvTipsMsgNum)
    TextView tvTipsMsgNum;
    @InjectView(R.id.rlTipsMsgNum)
    RelativeLayout rlTipsMsgNum;
    @InjectView(R.id.progress)
    ProgressBar progress;
    private boolean loading = false;
    protected boolean hasLoadedAllItems = false;
    private Paginate paginate;
    @InjectView(R.id.tvTips)
    TextView tvTips;
    /**
     * Starts as ALL (3). The live handler and the history handler both filter incoming messages by
     * this value.
     */
    int currenMode = ALL;

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    public void setScrollableView(ScrollableLayout scrollableView) {
        this.scrollableView = scrollableView;
    }

    public interface ReferenceCallback {
        void onReference(EverybodyHisEntity.ObjectBean bean);
    }

    public void setReferenceCallback(ReferenceCallback referenceCallback) {
        this.referenceCallback = referenceCallback;
    }

    ReferenceCallback referenceCallback;

    public void setEkBar(EmoticonsKeyBoard ekBar) {
        this.ekBar = ekBar;
    }

    public static EveryBodyFragment newInstance() {
        Bundle args = new Bundle();
        EveryBodyFragment fragment = new EveryBodyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_everybody_space, container, false);
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this);
        initListView();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Pagination is built lazily, not in onCreateView. onLoadMore sets loading to true before
        // fetching so the page is not requested twice. The history request clears the flag again
        // when it finishes.
        paginate = Paginate.with(lvChat, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                loading = true;
                progress.setVisibility(View.VISIBLE);
                onRefresh();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return hasLoadedAllItems;
            }
        })
                .build();

    }

    public void loadMsg(String chatroomcode) {
        this.chatroomcode = chatroomcode;
        getHisData(chatroomcode, "0", true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean useAdaption() {
        return false;
    }

    /**
     * Loads the next older page. Because the cursor is totalProperty and isFirst is false, the
     * results are prepended and the list is not cleared.
     */
    public void onRefresh() {
        loadedmsgsize += 10;
        getHisData(chatroomcode, totalProperty, false);
    }

    private void initListView() {


        messageAdapter = new MessageAdapter(getActivity());
        lvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvChat.setAdapter(messageAdapter);

        // Touching the list collapses the keyboard. Returning false lets the RecyclerView still
        // handle scrolling.
        lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ekBar != null) {
                    ekBar.reset();
                }
                return false;
            }
        });

        // referenceCallback is read once here, so setReferenceCallback must be called before
        // onCreateView or the adapter keeps null.
        messageAdapter.setCallback(referenceCallback);
        messageAdapter.setwatchPicCallback(new MessageAdapter.WatchPicCallback() {
            @Override
            public void onWatch(final ImageView iv, SparseArray<ImageView> mapping, List<String> dataList) {
                // Every image position returns the tapped view as its source, and the viewer
                // always opens at index 0.
                ImageTrans.with(getActivity())
                        .setImageList(dataList)
                        .setSourceImageView(new SourceImageViewGet() {
                            @Override
                            public ImageView getImageView(int pos) {
                                return iv;
                            }
                        })
                        .setImageLoad(new MyImageLoad())
                        .setNowIndex(0)
                        .setAdapter(new MyImageTransAdapter())
                        .show();
            }
        });

        lvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This uses the last visible item, not the last completely visible one, so a
                // partly shown final message already counts as reaching the bottom and clears the
                // unread badge.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition == messageAdapter.getCount() - 1) {
                    try {
                        noReadMsgNum = 0;
                        tvTipsMsgNum.setText("暂无新消息");
                        rlTipsMsgNum.setVisibility(noReadMsgNum == 0 ? View.GONE : View.VISIBLE);
                    } catch (Exception ignored) {

                    }
                }
            }
        });

        // ekBar must be set before onCreateView, or the mode listener is never attached.
        if (ekBar != null) {
            ekBar.setOnMsgTypeChangeListener(new EmoticonsKeyBoard.OnMsgTypeChangeListener() {
                @Override
                public void onChange(int type) {
                    // Assumes the host is a ChatRoomActivity. On the nobility page, mode switches
                    // are ignored.
                    if (((ChatRoomActivity) getActivity()).isNobilityPage) return;
                    switch (type) {
                        // QUESTION sends anonymous users to login. currenMode is not changed here.
                        case QUESTION:
                            MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                            if (userInfo == null) {
                                LoginActivity.open(getActivity());
                                return;
                            }
                            getPresenter().getQuestionMsg(teacherId);
                            break;
                        case CHOICE:
                            currenMode = CHOICE;
                            loadedmsgsize = 0;
                            getPresenter().getHotTalk();
                            hasLoadedAllItems = false;
                            break;
                        case TEACHER:
                            currenMode = TEACHER;
                            loadedmsgsize = 0;
                            // TEACHER loads everything in one call, so pagination is turned off.
                            hasLoadedAllItems = true;
                            ((BaseActivity) getActivity()).showProgressDialog();
                            getAllMsg();
                            break;
                        case ALL:
                            currenMode = ALL;
                            loadedmsgsize = 0;
                            // ALL reloads from cursor "0" with isFirst set, which replaces the
                            // list with the newest page.
                            getHisData(chatroomcode, "0", true);
                            hasLoadedAllItems = false;
                            ((BaseActivity) getActivity()).showProgressDialog();
                            break;
                    }
                }
            });
        }

        messageAdapter.setAdapterDataChangeListener(new MessageAdapter.AdapterDataChangeListener() {
            @Override
            public void onChange(int count) {
                if (count >= 1) {
                    tvTips.setVisibility(View.GONE);
                } else {
                    tvTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void onMsg(final EverybodyHisEntity.ObjectBean msg) {
        String itype = msg.getItype();
        // Type 200/2 is a removal notice. It deletes the message with that id and adds nothing.
        if ("200".equals(msg.getIbigtype()) && "2".equals(itype)) {
            messageAdapter.removeById(msg.getId());
        } else if ("20".equals(itype) && !TextUtils.isEmpty(msg.getChatcontent())) {
            return;
        } else {
            MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
            // Type-40 messages with a nobgrade other than "0" are never shown here.
            if ("40".equals(msg.getItype()) && !"0".equals(msg.getNobgrade())) {
                return;
            }

            switch (currenMode) {
                case QUESTION:
                    // In QUESTION mode, only the current user's own type-40 messages are appended.
                    // CHOICE mode ignores live messages.
                    if ("40".equals(msg.getItype()) && userInfo != null && msg.getUserid().equals(userInfo.getId())) {
                        messageAdapter.add(msg);
                    }
                    break;
                case CHOICE:
                    break;
                case TEACHER:
                    if (msg.getUserid().equals(msg.getSteacherid()) || (userInfo != null && msg.getUserid().equals(userInfo.getId()))) {
                        messageAdapter.add(msg);
                    }
                    break;
                case ALL:
                    messageAdapter.add(msg);
                    break;
            }


            // If the list is already at the bottom, it follows new messages. Otherwise, only
            // type-10 messages from other users raise the unread counter. For example, three such
            // messages give "3条新消息".
            if (!lvChat.canScrollVertically(1)) {
                scrollToBottom();
            } else {
                if ("10".equals(msg.getItype())) {
                    if (userInfo == null || !msg.getUserid().equals(userInfo.getId())) {
                        noReadMsgNum++;
                        tvTipsMsgNum.setText(noReadMsgNum + "条新消息");
                        rlTipsMsgNum.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.rlTipsMsgNum)
    public void onViewClicked() {
        rlTipsMsgNum.setVisibility(View.GONE);
        scrollToBottom();
    }

    /**
     * requestLayout first, then scroll in post, so the scroll runs after the new items are laid
     * out. The outer ScrollableLayout is pushed to its maximum so the list is fully in view.
     */
    public void scrollToBottom() {
        lvChat.requestLayout();
        lvChat.post(new Runnable() {
            @Override
            public void run() {
                if (scrollableView != null) {
                    scrollableView.scrollTo(0, scrollableView.getMaxY());
                }
                lvChat.scrollToPosition(messageAdapter.getCount() - 1);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }


    /**
     * Fetches one page of history. When isFirst is true, it replaces the list and jumps to the
     * newest message. Otherwise, it inserts at position 0, above the existing messages.
     */
    public void getHisData(String chatRoomCode, String total, final boolean isFirst) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chatroomcode", chatRoomCode);
        params.put("loadedmsgsize", String.valueOf(loadedmsgsize));
        params.put("total", total);

        ChatRoomModel.getInstance().ordinaryRecord(this, params, new ResponseCallback<LzyResponse<EverybodyHisEntity>>() {
            @Override
            public void onSuccess(LzyResponse<EverybodyHisEntity> lzyResponse, Call call, Response response) {
                // messageAdapter is checked for null because the response can arrive after the
                // view is gone.
                if (lzyResponse.success && messageAdapter != null) {
                    ArrayList<EverybodyHisEntity.ObjectBean> temp = new ArrayList<EverybodyHisEntity.ObjectBean>();
                    List<EverybodyHisEntity.ObjectBean> objects = lzyResponse.data.getObject();
                    for (EverybodyHisEntity.ObjectBean object : objects) {

                        // QUESTION and CHOICE keep no history rows, so in those modes the page
                        // adds nothing.
                        switch (currenMode) {
                            case QUESTION:
                                break;
                            case CHOICE:
                                break;
                            case TEACHER:    //老师
                                try {
                                    // Only the teacher's own messages are kept. A null user id
                                    // throws and is skipped by the catch.
                                    if (object.getUserid().equals(object.getSteacherid())) {
                                        temp.add(object);
                                    }
                                } catch (Exception e) {
                                }

                                break;
                            case ALL:
                                temp.add(object);
                                break;
                        }
                    }


                    if (isFirst)
                        messageAdapter.clear();
                    messageAdapter.insertAll(temp, 0);
                    // The server may send the literal text "null". It maps to "0" so the next
                    // request restarts from the newest page.
                    totalProperty = String.valueOf("null".equals(lzyResponse.totalProperty) ? "0" : lzyResponse.totalProperty);
                    loading = false;
                    try {
                        if (isFirst) {
                            lvChat.scrollToPosition(messageAdapter.getCount() - 1);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // This server message marks the start of history. It stops pagination and is not
                // shown as an error.
                if ("消息已经到头了".equals(e.getMessage())) {
                    hasLoadedAllItems = true;
                } else {
                    super.onError(call, response, e);
                }
            }

            @Override
            public void onAfter(LzyResponse<EverybodyHisEntity> o, Exception e) {
                super.onAfter(o, e);
                loading = false;
                try {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                    if (progress != null) {
                        progress.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ignore) {
                }
            }
        });
    }


    /**
     * Fetches the whole message set at once for TEACHER mode and always replaces the list.
     */
    private void getAllMsg() {
        ChatRoomModel.getInstance().getAllMsg(this, chatroomcode, "1", new ResponseCallback<LzyResponse<List<EverybodyHisEntity.ObjectBean>>>() {
            @Override
            public void onSuccess(LzyResponse<List<EverybodyHisEntity.ObjectBean>> lzyResponse, Call call, Response response) {
                if (lzyResponse.success && messageAdapter != null) {
                    ArrayList<EverybodyHisEntity.ObjectBean> temp = new ArrayList<EverybodyHisEntity.ObjectBean>();
                    List<EverybodyHisEntity.ObjectBean> objects = lzyResponse.data;
                    for (EverybodyHisEntity.ObjectBean object : objects) {

                        switch (currenMode) {
                            case QUESTION:
                                break;
                            case CHOICE:
                                break;
                            case TEACHER:    //老师
                                try {
                                    if (object.getUserid().equals(object.getSteacherid())) {
                                        temp.add(object);
                                    }
                                } catch (Exception e) {
                                }

                                break;
                            case ALL:
                                temp.add(object);
                                break;
                        }
                    }


                    messageAdapter.clear();
                    messageAdapter.insertAll(temp, 0);
                    totalProperty = String.valueOf("null".equals(lzyResponse.totalProperty) ? "0" : lzyResponse.totalProperty);
                    loading = false;
                    try {
                        lvChat.scrollToPosition(messageAdapter.getCount() - 1);
                    } catch (Exception ignore) {
                    }
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                if ("消息已经到头了".equals(e.getMessage())) {
                    hasLoadedAllItems = true;
                } else {
                    super.onError(call, response, e);
                }
            }

            @Override
            public void onAfter(LzyResponse<List<EverybodyHisEntity.ObjectBean>> o, Exception e) {
                super.onAfter(o, e);
                try {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                    if (progress != null) {
                        progress.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ignore) {
                }
            }
        });


    }

}
