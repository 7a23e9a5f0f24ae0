/*
 * Shows one page after another of a teacher's history chat messages for a given date, loaded from
 * ChatRoomModel ten at a time. Pull-to-refresh resets pageNum to 1 and reloads. The adapter's
 * load-more footer increments pageNum and fetches the next page. Both paths go through getHisData,
 * whose callback turns each ChatRoomHisMsgEntity into an EverybodyHisEntity.ObjectBean, including
 * quoted messages parsed from a JSON string. It then replaces the list for page 1 or appends to it
 * for later pages. Tapping a picture in a message opens it full screen with ImageTrans.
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

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ChatRoomHisMsgEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.chatroom.entity.RefermsgBean;
import com.beldalin.utils.Convert;
import com.beldalin.utils.watcher.MyImageLoad;
import com.beldalin.utils.watcher.MyImageTransAdapter;

import it.liuting.imagetrans.ImageTrans;
import it.liuting.imagetrans.listener.SourceImageViewGet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HisMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.lv_chat)
    RecyclerView lvChat;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    MessageAdapter messageAdapter;
    String teacherId;
    String date;
    /**
     * Sent as request "type": true gives "1", false gives "0".
     */
    boolean isNobMsg;
    /**
     * 1-based page index, shared by onRefresh, onLoadMore and the error rollback in getHisData.
     */
    int pageNum = 1;

    /**
     * Starts this screen. The extra keys must match those read back in onCreate.
     */
    public static void open(Context context, String teacherId, String date, boolean isNobMsg) {
        Intent intent = new Intent(context, HisMsgActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("date", date);
        intent.putExtra("isNobMsg", isNobMsg);
        context.startActivity(intent);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_his_msg);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        showLoading();
        refresh.setColorSchemeResources(refreshColors);
        refresh.setOnRefreshListener(this);
        tvTitle.setText("历史消息");
        teacherId = getIntent().getStringExtra("teacherId");
        date = getIntent().getStringExtra("date");
        // A missing extra defaults to false, so the request sends type "0".
        isNobMsg = getIntent().getBooleanExtra("isNobMsg", false);
        initListView();
        // Loads the first page right away. The loading view shown above is replaced in the
        // callback.
        onRefresh();
    }


    /**
     * 初始化消息列表
     */
    private void initListView() {
        messageAdapter = new MessageAdapter(this);
        lvChat.setLayoutManager(new LinearLayoutManager(this));
        lvChat.setAdapter(messageAdapter);
        messageAdapter.setFromOnline(false);
        // Configures the adapter for history display: not online, and flagged as today's messages.
        messageAdapter.isTodayMsg(true);
        messageAdapter.setwatchPicCallback(new MessageAdapter.WatchPicCallback() {
            @Override
            public void onWatch(ImageView iv, SparseArray<ImageView> mapping, List<String> dataList) {
                // The viewer always starts at the first image, and getImageView returns the tapped
                // view for every position.
                ImageTrans.with(HisMsgActivity.this)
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

        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore.
        messageAdapter.setMore(R.layout.view_chatroom_msg_his_more, this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback clear the adapter before adding, so a
        // refresh replaces the list instead of appending to it.
        pageNum = 1;
        getHisData();
    }

    @Override
    public void onLoadMore() {
        // pageNum rises before the request and is rolled back on error, so a failed page is
        // asked for again on the next load-more.
        pageNum++;
        getHisData();
    }

    /**
     * 获取数据
     */
    public void getHisData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("teacherId", teacherId);
        params.put("date", date);
        // With isNobMsg true the request sends type "1".
        params.put("type", isNobMsg?"1":"0");
        ChatRoomModel.getInstance().getHisMsg(this, params, new ResponseCallback<LzyResponse<List<ChatRoomHisMsgEntity>>>() {
            @Override
            public void onSuccess(LzyResponse<List<ChatRoomHisMsgEntity>> lzyResponse, Call call, Response response) {
                refresh.setRefreshing(false);
                showContent();
                // When success is false, nothing is added and the list stays as it was. The
                // spinner has already stopped above.
                if (lzyResponse.success && messageAdapter != null) {
                    List<EverybodyHisEntity.ObjectBean> objects = new ArrayList<>();
                    List<ChatRoomHisMsgEntity> respdata = lzyResponse.data;
                    if (respdata != null && !respdata.isEmpty()) {
                        for (ChatRoomHisMsgEntity respdatum : respdata) {
                            EverybodyHisEntity.ObjectBean objectBean = new EverybodyHisEntity.ObjectBean();
                            String tsendtime = respdatum.getTsendtime();
                            try {
                                // Drops the last three characters, so a 19-character value keeps
                                // its first 16. A null value or one shorter than 3 characters
                                // throws and is caught below.
                                String time = tsendtime.substring(0, tsendtime.length() - 3);
                                objectBean.setMsgtime(time);
                            } catch (Exception e) {
                                objectBean.setMsgtime("未知消息");
                            }
                            // Concatenating with an empty string turns the grade into its string
                            // form.
                            objectBean.setUserlevel(respdatum.getIgrade() + "");
                            objectBean.setNickname(respdatum.getSnickname());
                            objectBean.setItype(String.valueOf(respdatum.getItype()));
                            objectBean.setIbigtype(String.valueOf(respdatum.getIbigtype()));
                            objectBean.setChatcontent(respdatum.getSmsgcontent());
                            objectBean.setId(respdatum.getId());
                            objectBean.setIfloor(String.valueOf(respdatum.getIfloor()));
                            objectBean.setIfrefer(String.valueOf(respdatum.getIisRefer()));
                            objectBean.setIlikenum(String.valueOf(respdatum.getIlikenum()));
                            objectBean.setIspeakertype(String.valueOf(respdatum.getIseakertype()));
                            // Every history message is marked with content type "1", whatever its
                            // itype.
                            objectBean.setMsgcontenttype(String.valueOf(1));
                            objectBean.setSmsgcontent(respdatum.getSmsgcontent());
                            String slogExtJson = respdatum.getSlogExtJson();
                            // Gson needs a TypeToken to keep the element type of the generic List.
                            Type type = new TypeToken<List<ExtJsonBean>>() {
                            }.getType();
                            List<ExtJsonBean> referList = Convert.fromJson(slogExtJson, type);
                            // refermsg is set only when the JSON holds at least one entry.
                            // Otherwise it keeps the bean's default.
                            if (referList != null && !referList.isEmpty()) {
                                ArrayList<RefermsgBean> refermsgBeans = new ArrayList<>();
                                for (ExtJsonBean extJsonBean : referList) {
                                    RefermsgBean refermsgBean = new RefermsgBean();
                                    refermsgBean.setMsgcontent(extJsonBean.getMsgcontent());
                                    refermsgBean.setMsgsender(extJsonBean.getMsgsender());
                                    refermsgBean.setUsertime(extJsonBean.getUsertime());
                                    refermsgBeans.add(refermsgBean);
                                }
                                objectBean.setRefermsg(refermsgBeans);
                            }
                            objectBean.setSteacherid(respdatum.getSteacherid());
                            objectBean.setSusericon(respdatum.getSusericon());
                            objectBean.setUserid(respdatum.getSspeakerid());
                            objects.add(objectBean);
                        }
                        // Page 1 replaces the current contents. Later pages append, so pages
                        // arrive in request order.
                        if (pageNum == 1) {
                            messageAdapter.clear();
                        }
                        messageAdapter.addAll(objects);
                        try {
                            showContent();
                            // A later page that returns items leaves the list non-empty, so the
                            // empty view shows only when nothing was ever loaded.
                            if (messageAdapter.getCount() <= 0) {
                                showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (messageAdapter.getCount() <= 0) {
                            showEmpty();
                        }
                        messageAdapter.stopMore();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from onLoadMore. For example, a failed page 3 sets pageNum
                // back to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                refresh.setRefreshing(false);
                // Keeps already loaded messages visible after a failed request. The empty view
                // appears only if nothing has loaded yet.
                if (messageAdapter.getCount() > 0) {
                    showContent();
                } else {
                    showEmpty();
                }
            }
        });


    }


    /**
     * Wired to the back button by the view injector. It closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * One quoted message parsed from a history entry's slogExtJson. The field names serve as the
     * JSON keys, and each parsed entry is copied into a RefermsgBean.
     */
    public class ExtJsonBean {
        String usertime;

        public String getUsertime() {
            return usertime;
        }

        public void setUsertime(String usertime) {
            this.usertime = usertime;
        }

        public String getMsgsender() {
            return msgsender;
        }

        public void setMsgsender(String msgsender) {
            this.msgsender = msgsender;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        String msgsender;
        String msgcontent;

    }
}
