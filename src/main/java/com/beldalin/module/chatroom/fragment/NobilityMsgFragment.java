/*
 * Shows a chat room's nobility message stream in a RecyclerView, combining paged history fetched
 * from ChatRoomModel with live messages delivered through EventBus. History pages come from
 * getHisData, first through loadMsg and then through the Paginate callback via onRefresh, with
 * loadedmsgsize and totalProperty carrying the paging position between requests. The keyboard's
 * message-type listener switches currenMode between teacher-only and all messages, or asks
 * NobilityMsgPresenter for the question list, and currenMode then filters both fetched and live
 * messages. The unread banner hides once the last row is visible, and tapping it calls
 * scrollToBottom, which moves both the list and its outer ScrollableLayout to the end.
 */
package com.beldalin.module.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

@RequiresPresenter(NobilityMsgPresenter.class)
public class NobilityMsgFragment extends BaseFragment<NobilityMsgPresenter> implements ScrollableHelper.ScrollableContainer
{
    /**
     * Mode values compared with the msgType from EmoticonsKeyBoard and stored in currenMode.
     * msgType 0 is the question mode and has no constant of its own.
     */
    public static final int TEACHER = 2;
    public static final int ALL = 3;

    @InjectView(R.id.lv_chat)
    RecyclerView lvChat;
    /**
     * Total reported by the last history response, sent back as the "total" parameter on the next
     * page request. A literal "null" from the server is stored as "0".
     */
    String totalProperty = "0";
    /**
     * Offset sent as "loadedmsgsize". It rises by 10 before each paged request, is reset to 0 on a
     * mode switch, and is set to 99999 by NobilityMsgPresenter for question mode.
     */
    int loadedmsgsize = 0;
    protected String chatroomcode;

    MessageAdapter messageAdapter;
    @InjectView(R.id.rlTipsMsgNum)
    RelativeLayout rlTipsMsgNum;
    @InjectView(R.id.tvTipsMsgNum)
    TextView tvTipsMsgNum;
    @InjectView(R.id.progress)
    ProgressBar progress;
    private Paginate paginate;
    /**
     * Count behind the unread banner text, zeroed when the last row scrolls into view.
     */
    int noReadMsgNum = 0;
    /**
     * Guards Paginate from firing again while a request is in flight. It is cleared once the
     * history request finishes.
     */
    private boolean loading = false;
    /**
     * Returned to Paginate, which stops asking for older pages while it is true. It is set by the
     * end-of-history error and by TEACHER mode, and cleared by ALL mode.
     */
    private boolean hasLoadedAllItems = false;
    int currenMode = ALL;//当前模式，默认全部消息模式
    @InjectView(R.id.tvTips)
    TextView tvTips;
    /**
     * Outer scrolling container, moved to its maximum Y by scrollToBottom. When it is null, only
     * the list itself is scrolled.
     */
    ScrollableLayout scrollableView;
    /**
     * Read on every touch of the list, but its type-change listener is registered only if this was
     * set before onCreateView ran.
     */
    EmoticonsKeyBoard ekBar;


    public void setScrollableView(ScrollableLayout scrollableView)
    {
        this.scrollableView = scrollableView;
    }

    /**
     * Handed to the adapter inside initListView, so it must be set before onCreateView to take
     * effect.
     */
    EveryBodyFragment.ReferenceCallback referenceCallback;

    public void setReferenceCallback(EveryBodyFragment.ReferenceCallback referenceCallback)
    {
        this.referenceCallback = referenceCallback;
    }


    public void setEkBar(EmoticonsKeyBoard ekBar)
    {
        this.ekBar = ekBar;
    }

    /**
     * Passed to the presenter when question mode is chosen.
     */
    protected String teacherId;

    public void setTeacherId(String teacherId)
    {
        this.teacherId = teacherId;
    }

    /**
     * Creates the fragment with an empty argument Bundle. The room code, teacher id and
     * collaborators arrive later through the setters and loadMsg.
     */
    public static NobilityMsgFragment newInstance()
    {
        Bundle args = new Bundle();

        NobilityMsgFragment fragment = new NobilityMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the unread banner and jumps to the newest message.
     */
    @OnClick(R.id.rlTipsMsgNum)
    public void onViewClicked()
    {
        rlTipsMsgNum.setVisibility(View.GONE);
        scrollToBottom();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_everybody_space, container, false);
        ButterKnife.inject(this, view);
        // Registered on each view creation and unregistered in onDestroyView, so onMsg runs only
        // while the injected views exist.
        EventBus.getDefault().register(this);
        // Must come after ButterKnife.inject, because initListView uses lvChat, tvTips and the
        // other injected views.
        initListView();
        return view;
    }

    /**
     * Paginate is built here rather than in onCreateView. Its isLoading and hasLoadedAllItems
     * answers come straight from the fragment's flags.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState)
    {
        super.onLazyInitView(savedInstanceState);
        paginate = Paginate.with(lvChat, new Paginate.Callbacks()
        {
            @Override
            public void onLoadMore()
            {
                // Set before the request so isLoading reports true, and Paginate does not fire
                // onLoadMore again until a history callback clears it.
                loading = true;
                progress.setVisibility(View.VISIBLE);
                onRefresh();
            }

            @Override
            public boolean isLoading()
            {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems()
            {
                return hasLoadedAllItems;
            }
        }).build();
    }

    /**
     * Entry point for history. It stores the room code that onRefresh and the mode switches reuse,
     * then fetches the first page with total "0" and isFirst true, which clears the list.
     */
    public void loadMsg(String chatroomcode)
    {
        this.chatroomcode = chatroomcode;
        getHisData(chatroomcode, "0", true);
    }

    /**
     * Requests the next older page. Example: after loadMsg sent loadedmsgsize 0, the first call
     * sends 10 and the second sends 20, each with the total from the previous response.
     */
    public void onRefresh()
    {
        loadedmsgsize += 10;
        getHisData(chatroomcode, totalProperty, false);
    }

    private void initListView()
    {
        messageAdapter = new MessageAdapter(getActivity());
        lvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvChat.setAdapter(messageAdapter);
        // Returning false leaves the event to the RecyclerView, so scrolling still works while the
        // emoticon keyboard panel is reset.
        lvChat.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (ekBar != null)
                {
                    ekBar.reset();
                }
                return false;
            }
        });

        messageAdapter.setCallback(referenceCallback);
        messageAdapter.setwatchPicCallback(new MessageAdapter.WatchPicCallback()
        {
            @Override
            public void onWatch(final ImageView iv, SparseArray<ImageView> mapping, List<String> dataList)
            {
                // Opens the image viewer on dataList at index 0. getImageView returns the tapped
                // view for every position, so each image's transition uses that one source view.
                ImageTrans.with(getActivity())
                        .setImageList(dataList)
                        .setSourceImageView(new SourceImageViewGet()
                        {
                            @Override
                            public ImageView getImageView(int pos)
                            {
                                return iv;
                            }
                        })
                        .setImageLoad(new MyImageLoad())
                        .setNowIndex(0)//设置初始位置
                        .setAdapter(new MyImageTransAdapter())
                        .show();
            }
        });

        lvChat.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Runs on every scroll state change. When the last row is visible the unread count
                // is zeroed, and because it is then 0 the banner is hidden.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == messageAdapter.getCount() - 1)
                {
                    noReadMsgNum = 0;
                    tvTipsMsgNum.setText("暂无新消息");
                    rlTipsMsgNum.setVisibility(noReadMsgNum == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Registered only when ekBar was set before the view was created.
        if (ekBar != null)
        {
            ekBar.setOnMsgTypeChangeListener1(new EmoticonsKeyBoard.OnMsgTypeChangeListener()
            {
                @Override
                public void onChange(int msgType)
                {
                    if (((ChatRoomActivity) (getActivity())).isEvebodyPage)
                    {
                        return;
                    }
                    switch (msgType)
                    {
                        case 0://切换到提问模式
                            // Question mode needs a logged-in user. Without one the login screen
                            // opens and the current list is left unchanged.
                            MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                            if (userInfo == null)
                            {
                                LoginActivity.open(getActivity());
                            }
                            else
                            {
                                getPresenter().getQuestionMsg(teacherId);
                            }
                            break;
                        // Teacher mode loads its whole filtered list at once through getAllMsg, so
                        // paging is switched off.
                        case TEACHER:
                            currenMode = TEACHER;
                            loadedmsgsize = 0;
                            getAllMsg();
                            ((BaseActivity) getActivity()).showProgressDialog();
                            hasLoadedAllItems = true;//只显示回复模式的时候去掉下拉
                            break;
                        // Back to all messages: history restarts from offset 0 with isFirst true,
                        // replacing the list, and paging is enabled again.
                        case ALL:
                            currenMode = ALL;
                            loadedmsgsize = 0;
                            getHisData(chatroomcode, "0", true);
                            ((BaseActivity) getActivity()).showProgressDialog();
                            hasLoadedAllItems = false;
                            break;
                    }
                }
            });
        }
        // tvTips is the empty-list placeholder, visible only while the adapter holds no rows.
        messageAdapter.setAdapterDataChangeListener(new MessageAdapter.AdapterDataChangeListener()
        {
            @Override
            public void onChange(int count)
            {
                if (count >= 1)
                {
                    tvTips.setVisibility(View.GONE);
                }
                else
                {
                    tvTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * EventBus subscriber for live room messages. Type 200/2 is a deletion. Otherwise, because &&
     * binds tighter than ||, itype "20" is accepted whatever its nobgrade, while itype "40" needs
     * a nobgrade other than "0". For example, itype "40" with nobgrade "0" is ignored.
     */
    @Subscribe
    public void onMsg(EverybodyHisEntity.ObjectBean msg)
    {
        String itype = msg.getItype();
        if ("200".equals(msg.getIbigtype()) && "2".equals(itype))
        {
            messageAdapter.removeById(msg.getId());//按id删除对应的消息
        }
        else if ("20".equals(itype) || "40".equals(itype) && !"0".equals(msg.getNobgrade()))
        {
            MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
            switch (currenMode)
            {
                case TEACHER:
                    try
                    {
                        // Teacher mode keeps messages from the teacher or from the current user.
                        // When the sender is not the teacher and nobody is logged in,
                        // userInfo.getId throws and the catch drops the message.
                        if (msg.getUserid().equals(msg.getSteacherid()) || msg.getUserid().equals(userInfo.getId()))
                            messageAdapter.add(msg);
                    }
                    catch (Exception e)
                    {
                    }
                    break;
                case ALL:
                    messageAdapter.add(msg);
                    break;
            }
            // If the list can still scroll down, the user is reading older rows, so the method
            // returns without moving the list. Only at the bottom does a new message bring the
            // view to the end.
            if (lvChat.canScrollVertically(1))
            {//代表可以滑动
                if ("10".equals(msg.getItype()))

                    if (userInfo == null || !msg.getUserid().equals(userInfo.getId()))
                    {//该消息不是本人发的
                        noReadMsgNum++;
                        tvTipsMsgNum.setText(noReadMsgNum + "条新消息");
                        rlTipsMsgNum.setVisibility(View.VISIBLE);
                    }
                return;
            }
            scrollToBottom();
        }
    }

    /**
     * requestLayout comes first and the scroll is posted, so it runs after the pending layout,
     * when rows just added are counted. The outer layout is scrolled to its end before the list.
     */
    public void scrollToBottom()
    {
        lvChat.requestLayout();
        lvChat.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (scrollableView != null)
                {
                    scrollableView.scrollTo(0, scrollableView.getMaxY());
                }
                lvChat.scrollToPosition(messageAdapter.getCount() - 1);
            }
        });
    }

    @Override
    public void setListener()
    {

    }

    @Override
    public void initData()
    {

    }

    @Override
    protected boolean useAdaption()
    {
        return false;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unregistering before ButterKnife.reset nulls the views keeps onMsg from reaching null
        // fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    public View getScrollableView()
    {
        return null;
    }

    /**
     * Fetches one history page. With isFirst, the adapter is cleared first and the list jumps to
     * its last row. Otherwise the scroll position is left alone while the page is inserted.
     */
    public void getHisData(String chatRoomCode, String total, final boolean isFirst)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("chatroomcode", chatRoomCode);
        params.put("loadedmsgsize", String.valueOf(loadedmsgsize));
        params.put("total", total);
        ChatRoomModel.getInstance().nobilityRecord(this, params, new ResponseCallback<LzyResponse<EverybodyHisEntity>>()
                {


                    @Override
                    public void onSuccess(LzyResponse<EverybodyHisEntity> lzyResponse, Call call, Response response)
                    {
                        if (lzyResponse.success && messageAdapter != null)
                        {
                            ArrayList<EverybodyHisEntity.ObjectBean> temp = new ArrayList<>();
                            List<EverybodyHisEntity.ObjectBean> objects = lzyResponse.data.getObject();
                            for (EverybodyHisEntity.ObjectBean object : objects)
                            {
                                // Teacher mode keeps only rows posted by the teacher. A row whose
                                // userid is null throws in equals, is logged and skipped.
                                switch (currenMode)
                                {
                                    case TEACHER:
                                        try
                                        {
                                            if (object.getUserid().equals(object.getSteacherid()))
                                            {
                                                temp.add(object);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case ALL:
                                        temp.add(object);
                                        break;
                                }

                            }
                            if (isFirst)
                            {
                                messageAdapter.clear();
                            }
                            // Inserted at position 0, before the rows already in the adapter.
                            messageAdapter.insertAll(temp, 0);
                            totalProperty = String.valueOf("null".equals(lzyResponse.totalProperty) ? "0" : lzyResponse.totalProperty);
                            loading = false;
                            try
                            {
                                // The try keeps a scroll on a torn-down list from escaping the
                                // callback.
                                if (isFirst)
                                {
                                    lvChat.scrollToPosition(messageAdapter.getCount() - 1);
                                }
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e)
                    {
                        // This server message marks the end of history and sets hasLoadedAllItems
                        // so Paginate stops. Every other error goes to the default handling.
                        if ("消息已经到头了".equals(e.getMessage()))
                        {
                            hasLoadedAllItems = true;
                        }
                        else
                        {
                            super.onError(call, response, e);
                        }
                    }

                    @Override
                    public void onAfter(LzyResponse<EverybodyHisEntity> LzyResponse, Exception e)
                    {
                        super.onAfter(LzyResponse, e);
                        // Cleared here too, so a failed or unsuccessful response does not leave
                        // Paginate blocked.
                        loading = false;
                        try
                        {
                            ((BaseActivity) (getActivity())).dismissProgressDialog();
                            if (progress != null)
                            {
                                progress.setVisibility(View.INVISIBLE);
                            }
                        }
                        catch (Exception e1)
                        {
                        }
                    }

                }
        );
    }


    /**
     * Teacher-mode loader. It fetches the room's messages in one request, keeps only rows posted
     * by the teacher, always replaces the adapter contents, then scrolls to the last row.
     */
    private void getAllMsg()
    {
        ChatRoomModel.getInstance().getAllMsg(this, chatroomcode, "2", new ResponseCallback<LzyResponse<List<EverybodyHisEntity.ObjectBean>>>()
        {


            @Override
            public void onSuccess(LzyResponse<List<EverybodyHisEntity.ObjectBean>> lzyResponse, Call call, Response response)
            {
                if (lzyResponse.success && messageAdapter != null)
                {
                    ArrayList<EverybodyHisEntity.ObjectBean> temp = new ArrayList<>();
                    List<EverybodyHisEntity.ObjectBean> objects = lzyResponse.data;
                    for (EverybodyHisEntity.ObjectBean object : objects)
                    {
                        switch (currenMode)
                        {
                            case TEACHER:
                                try
                                {
                                    if (object.getUserid().equals(object.getSteacherid()))
                                    {
                                        temp.add(object);
                                    }
                                }
                                catch (Exception e)
                                {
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
                    try
                    {
                        lvChat.scrollToPosition(messageAdapter.getCount() - 1);
                    }
                    catch (Exception e)
                    {

                    }
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e)
            {
                // Same end-of-history handling as in getHisData.
                if ("消息已经到头了".equals(e.getMessage()))
                {
                    hasLoadedAllItems = true;
                }
                else
                {
                    super.onError(call, response, e);
                }
            }


            @Override
            public void onAfter(LzyResponse<List<EverybodyHisEntity.ObjectBean>> LzyResponse, Exception e)
            {
                // Closes the dialog opened by the mode switch and hides the paging spinner.
                // Failures from a detached fragment are swallowed.
                super.onAfter(LzyResponse, e);
                try
                {
                    ((BaseActivity) (getActivity())).dismissProgressDialog();
                    if (progress != null)
                    {
                        progress.setVisibility(View.INVISIBLE);
                    }
                }
                catch (Exception e1)
                {
                }
            }

        });
    }


}
