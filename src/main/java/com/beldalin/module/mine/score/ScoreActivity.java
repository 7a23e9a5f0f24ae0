/*
 * Shows the member's profile header and a paged list of point records, with pull-to-refresh and
 * load-more. setListener prepares the list, shows the loading state and calls onRefresh for the
 * first page. onResume fills the header from MemberModel's cached user info. Refresh and load-more
 * share the offset page counter and the load method, which requests 10 records per page. On
 * success, load clears the adapter when offset is 1, appends the records and shows the total.
 * onAfter always stops the spinner and shows the content.
 */
package com.beldalin.module.mine.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.adapter.ScoreAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.MemberModel;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.model.entity.ScoreEntity;
import com.beldalin.module.web.WebAtivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ScoreActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @InjectView(R.id.ivCover)
    RoundedImageView ivCover;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    @InjectView(R.id.tvLevel)
    TextView tvLevel;
    @InjectView(R.id.tvScore)
    TextView tvScore;
    /**
     * Created in initRecycler; load's callbacks use it, so setListener must run before any
     * request.
     */
    ScoreAdapter scoreAdapter;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ScoreActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout and view bindings are set before the base class's onCreate runs, so the
        // injected fields are non-null from then on.
        setContentView(R.layout.activity_score);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("我的积分");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        initRecycler();
        showLoading();
        // The first page goes through onRefresh, so offset is 1 and the adapter starts from an
        // empty list.
        onRefresh();
    }

    MemberInfoEntity userInfo;

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so edits made on other screens appear in the header. When it
        // is null, the header keeps whatever it showed before.
        userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            tvNickName.setText(userInfo.getSnickname());
            tvLevel.setText(String.valueOf(userInfo.getImembergrade()));
            Glide.with(this).load("http://static.media-host.example/" + userInfo.getLimgPath()).centerCrop().error(R.mipmap.icon_default_cover).into(ivCover);
        }
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(scoreAdapter = new ScoreAdapter(this));
        // Registers this activity as the load-more listener and uses the given layout as the list
        // footer.
        scoreAdapter.setMore(R.layout.beam_view_list_more, this);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);
        scoreAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvScoreDesc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvScoreDesc:
                WebAtivity.openActivity(this, "http://static.media-host.example/app/appintegral_help.html");
                break;
        }
    }

    /**
     * Page number sent as pageNum. It starts at 1, onRefresh resets it to 1 and onLoadMore raises
     * it by one.
     */
    int offset = 1;

    @Override
    public void onRefresh() {
        offset = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request is sent. If a load-more request fails, it is
        // lowered again so the same page is requested on the next attempt.
        offset++;
        load();
    }

    private void load() {
        // Captures the page sent by this call, so onAfter can check whether the shared counter has
        // moved since the request started.
        final int page = offset;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        MineSettingModel.getInstance().scoreDetail(this, params, new ResponseCallback<LzyResponse<ScoreEntity>>() {
            @Override
            public void onSuccess(LzyResponse<ScoreEntity> lzyResponse, Call call, Response response) {
                // After a refresh, offset is 1 and old rows are dropped. After a load-more to page
                // 2, rows are appended to the existing list.
                if (offset == 1) scoreAdapter.clear();
                scoreAdapter.addAll(lzyResponse.data.getObject());
                tvScore.setText("积分："+String.valueOf(lzyResponse.totalProperty));
            }

            @Override
            public void onAfter(LzyResponse<ScoreEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Only a failed load-more (page above 1) is rolled back, and only if no other call
                // changed offset meanwhile. For example, page 3 fails while offset is still 3, so
                // offset becomes 2. If a refresh had set offset to 1 in the meantime, it stays 1.
                if (e != null && page > 1 && offset == page) offset = page - 1;
                try {
                    refresh.setRefreshing(false);
                    showContent();
                } catch (Exception e1) {

                }
            }
        });

    }

}
