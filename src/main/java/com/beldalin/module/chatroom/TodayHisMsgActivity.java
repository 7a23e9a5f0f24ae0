/*
 * Shows a chat room's history messages in a paged list with pull-to-refresh. open starts the
 * screen with a room code and a flag, and onCreate binds the views, builds the adapter and calls
 * onRefresh for the first page. onRefresh and onLoadMore both move the shared offset loadedmsgsize
 * and then call getHisData. Its callback clears the list at offset 0, appends each returned page
 * and keeps the server's total for the next request. Tapping an image in a message opens a
 * full-screen viewer over that message's image list.
 */
package com.beldalin.module.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.utils.watcher.MyImageLoad;
import com.beldalin.utils.watcher.MyImageTransAdapter;

import it.liuting.imagetrans.ImageTrans;
import it.liuting.imagetrans.listener.SourceImageViewGet;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间今日历史消息界面
 */
public class TodayHisMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.lv_chat)
    RecyclerView lvChat;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;

    MessageAdapter messageAdapter;
    /**
     * This offset is sent as loadedmsgsize. It is 0 on refresh, then 10, 20 and so on, because
     * each load-more adds 10.
     */
    int loadedmsgsize = 0;
    /**
     * The total is sent back to the server as "total". It starts at "0" and is replaced from every
     * response that carries data.
     */
    String totalProperty = "0";
    boolean isNobMsg;
    String chatroomCode;
    String date;

    /**
     * The extra keys set here must match the ones read in onCreate.
     */
    public static void open(Context context, String chatroomCode, boolean isNobMsg) {
        Intent intent = new Intent(context, TodayHisMsgActivity.class);
        intent.putExtra("chatroomCode", chatroomCode);
        intent.putExtra("isNobMsg", isNobMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.inject, which looks up each view by id and
        // fails if one is missing.
        setContentView(R.layout.activity_his_msg);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        showLoading();
        refresh.setColorSchemeResources(refreshColors);
        refresh.setOnRefreshListener(this);
        tvTitle.setText("历史消息");

        chatroomCode = getIntent().getStringExtra("chatroomCode");
        date = getIntent().getStringExtra("date");
        isNobMsg = getIntent().getBooleanExtra("isNobMsg", false);
        initListView();
        // Loads the first page right away, with offset 0.
        onRefresh();
    }

    private void initListView() {
        messageAdapter = new MessageAdapter(this);
        lvChat.setLayoutManager(new LinearLayoutManager(this));
        lvChat.setAdapter(messageAdapter);
        messageAdapter.setFromOnline(false);
        messageAdapter.setwatchPicCallback(new MessageAdapter.WatchPicCallback() {
            @Override
            public void onWatch(ImageView iv, SparseArray<ImageView> mapping, List<String> dataList) {
                // The viewer always starts at the first image of dataList, and the tapped view
                // serves as the source for every position.
                ImageTrans.with(TodayHisMsgActivity.this)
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
        // Registers this activity as the load-more listener together with that footer layout, so
        // reaching the footer calls onLoadMore.
        messageAdapter.setMore(R.layout.view_chatroom_msg_his_more, this);
    }

    @Override
    public void onRefresh() {
        loadedmsgsize = 0;
        getHisData();
    }

    @Override
    public void onLoadMore() {
        loadedmsgsize = loadedmsgsize + 10;
        getHisData();
    }

    /**
     * Each call sends the current offset and total, and the response comes back through the
     * callback below.
     */
    public void getHisData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("chatroomcode", chatroomCode);
        params.put("loadedmsgsize", String.valueOf(loadedmsgsize));
        params.put("total", totalProperty);
        params.put("type", "0");
        // The boolean flag is sent as "1" or "0".
        params.put("isNobmsg", isNobMsg ? "1":"0");

        ChatRoomModel.getInstance().todayOrdinaryRecord(this, params, new ResponseCallback<LzyResponse<EverybodyHisEntity>>() {
            @Override
            public void onSuccess(LzyResponse<EverybodyHisEntity> response ,Call call , Response response2) {
                // The spinner is stopped first, so it stops even when a check below returns early.
                refresh.setRefreshing(false);
                // Clearing at offset 0 happens before the success check, so a refresh that returns
                // success false still empties the list.
                if (loadedmsgsize == 0) {
                    messageAdapter.clear();
                }
                if (!response.success || messageAdapter == null) {
                    return;
                }
                if (response.data == null) {
                    // With no data, stopMore ends the load-more footer.
                    messageAdapter.stopMore();
                } else {
                    List<EverybodyHisEntity.ObjectBean> objects = response.data.getObject();
                    if(objects != null){
                        messageAdapter.addAll(objects);
                        try {
                            showContent();
                            // After appending, a count of 0 means no page so far has brought an
                            // item, so the empty view replaces the content.
                            if (messageAdapter.getCount() <= 0) {
                                showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A "null" text becomes "0", while a value such as "35" is kept as "35" and
                    // sent on the next request.
                    totalProperty = String.valueOf("null".equals(response.totalProperty)?"0":response.totalProperty);
                }
            }

            @Override
            public void onError(Call call, Response response2, Exception e) {
                super.onError(call, response2, e);
                refresh.setRefreshing(false);
                // On failure the list keeps what it has and shows content if any item is loaded,
                // otherwise the empty view.
                if (messageAdapter.getCount() > 0) {
                    showContent();
                } else {
                    showEmpty();
                }
            }

        });
    }

    /**
     * This BaseActivity hook is left empty because setup lives in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Bound to ivBack by the view injector; it closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
