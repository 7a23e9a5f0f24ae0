/*
 * Screen showing a monthly ranking. The first three entries fill a fixed podium of three rows, and
 * the rest go into a RecyclerView list. Pull-to-refresh and the first call from setListener both
 * ask HongBangPresenter.getHonor to load data, and the presenter writes directly into this
 * activity's views, adapter and row tags. Tapping a podium row or a list item opens
 * ChatRoomActivity with that entry's smemcode and teacher id; the back button finishes the
 * activity.
 */
package com.beldalin.module.hongbang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.adapter.HongBangAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.entity.MonthHonorEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;

@RequiresPresenter(HongBangPresenter.class)
public class HongBangActivity extends BaseActivity<HongBangPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.llTopBar)
    RelativeLayout llTopBar;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.ivNo2)
    RoundedImageView ivNo2;
    @InjectView(R.id.tvNo2Name)
    TextView tvNo2Name;
    @InjectView(R.id.ivNo2Rank)
    TextView ivNo2Rank;
    @InjectView(R.id.ivNo1)
    RoundedImageView ivNo1;
    @InjectView(R.id.tvNo1Name)
    TextView tvNo1Name;
    @InjectView(R.id.ivNo1Rank)
    TextView ivNo1Rank;
    @InjectView(R.id.ivNo3)
    RoundedImageView ivNo3;
    @InjectView(R.id.tvNo3Name)
    TextView tvNo3Name;
    @InjectView(R.id.ivNo3Rank)
    TextView ivNo3Rank;
    @InjectView(R.id.rlNo1)
    RelativeLayout rlNo1;
    @InjectView(R.id.rlNo2)
    RelativeLayout rlNo2;
    @InjectView(R.id.rlNo3)
    RelativeLayout rlNo3;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;

    public static void open(Context context) {
        context.startActivity(new Intent(context, HongBangActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so any view work the
        // base class starts during onCreate finds these fields already set.
        setContentView(R.layout.activity_hongbang);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {
        // Loading actually starts here. This method prepares the list, sets the refresh colours
        // and listener, shows the loading state and then calls onRefresh once directly, because
        // setting the listener alone does not trigger a load.
        StatusBarUtil.setTranslucentForImageView(this, 0, llTopBar);
        initRecycler();
        showLoading();
        refresh.setColorSchemeResources(refreshColors);
        refresh.setOnRefreshListener(this);
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Only starts the request; the presenter's callback is what ends the refresh spinner and
        // shows the content.
        getPresenter().getHonor();
    }

    private void initRecycler() {
        recycler.setNestedScrollingEnabled(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // adapter is assigned here and is package-visible so HongBangPresenter can clear and
        // refill it; it stays null until initRecycler has run.
        recycler.setAdapter(adapter = new HongBangAdapter(this));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // List items hold rank four onwards, because the presenter puts only the entries
                // after the first three into the adapter.
                MonthHonorEntity.ObjectBean item = adapter.getItem(position);
                ChatRoomActivity.open(HongBangActivity.this, item.getSmemcode(), item.getTeacherId());
            }
        });
    }

    HongBangAdapter adapter;

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivBack, R.id.rlNo2, R.id.rlNo1, R.id.rlNo3})
    public void onViewClicked(View view) {
        // The three podium rows are handled the same way, each reading its own tag.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlNo2: {
                // The tag is a "smemcode,teacherId" string written by the presenter. An unset tag
                // is null and TextUtils.isEmpty skips it, so tapping a podium slot that was never
                // filled does nothing. For a tag "A1,42", split gives ["A1", "42"], and the chat
                // room opens with those two values.
                String rlNo2 = (String) this.rlNo2.getTag();
                if (!TextUtils.isEmpty(rlNo2)) {
                    String[] split = rlNo2.split(",");
                    ChatRoomActivity.open(this, split[0], split[1]);
                }
                break;
            }
            case R.id.rlNo1: {
                String rlNo1 = (String) this.rlNo1.getTag();
                if (!TextUtils.isEmpty(rlNo1)) {
                    String[] split = rlNo1.split(",");
                    ChatRoomActivity.open(this, split[0], split[1]);
                }
                break;
            }
            case R.id.rlNo3: {
                String rlNo3 = (String) this.rlNo3.getTag();
                if (!TextUtils.isEmpty(rlNo3)) {
                    String[] split = rlNo3.split(",");
                    ChatRoomActivity.open(this, split[0], split[1]);
                }
                break;
            }
        }
    }
}
