/*
 * Shows a list of announcements with pull-to-refresh. Tapping an item opens a chat room when the
 * item carries a code. setListener builds the adapter, shows the loading state and triggers the
 * first load. The response replaces the whole list, and onAfter then shows the content and stops
 * the spinner.
 */
package com.beldalin.module.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.NoticeAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.IndexModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.IndexBroadcastEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.ChatRoomActivity;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    /**
     * Starts the screen from any Context; no extras are passed.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice);
        // Views are bound before super.onCreate runs, so the injected fields are already set when
        // the base class's onCreate executes.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("公告");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        initRecycler();
        showLoading();
        onRefresh();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter = new NoticeAdapter(this));
        recycler.setRefreshingColorResources(refreshColors);
        recycler.setRefreshListener(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IndexBroadcastEntity.ObjectBean object = adapter.getItem(position);
                // shref is used as the chat room code. A null or empty value makes the tap do
                // nothing, because TextUtils.isEmpty is true for both.
                String code = object.getShref();
                if (!TextUtils.isEmpty(code))
                    ChatRoomActivity.open(NoticeActivity.this, code, null);
            }
        });
    }

    /**
     * Created in initRecycler; both the click handler and the response callback use it.
     */
    NoticeAdapter adapter;

    @Override
    public void onRefresh() {
        loadData();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Finishing the activity is the only action of the back view that the injector wires up.
        finish();
    }

    private void loadData() {
        IndexModel.getInstance().indexBroadcast(this, new ResponseCallback<LzyResponse<IndexBroadcastEntity>>() {
            @Override
            public void onSuccess(LzyResponse<IndexBroadcastEntity> response, Call call, Response response2) {
                adapter.clear();
                adapter.addAll(response.data.getObject());
                // Requests a full rebind of the list after the clear and addAll steps.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter(LzyResponse<IndexBroadcastEntity> response, Exception e) {
                super.onAfter(response, e);
                try {
                    // Any exception from these two calls is printed and otherwise ignored, so the
                    // spinner may keep running if showContent throws first.
                    showContent();
                    recycler.setRefreshing(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
