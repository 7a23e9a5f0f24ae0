/*
 * Shows the member's total and available balance and a paged list of asset records with
 * pull-to-refresh and load-more. Balances come from MemberModel's cached user info on every
 * resume, while the list is filled through MineSettingModel.assetsRecord in pages of 10. The
 * offset field is the shared page cursor: onRefresh resets it to 1 and onLoadMore advances it. The
 * load callback reads offset to decide whether to replace the list, and rolls it back on error.
 */
package com.beldalin.module.mine.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.utils.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.AssetsAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.MemberModel;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.AssetsRecodeEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AssetsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.rlTopbar)
    RelativeLayout rlTopbar;

    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    @InjectView(R.id.tvBalance)
    TextView tvBalance;
    @InjectView(R.id.tvAvailableBalance)
    TextView tvAvailableBalance;

    AssetsAdapter assetsAdapter;


    MemberInfoEntity userInfo;

    /**
     * This is the 1-based page number sent as pageNum. It never drops below 1, because the
     * rollback in onAfter only runs when it is above 1.
     */
    int offset = 1;


    public static void open(Context context) {
        context.startActivity(new Intent(context, AssetsActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are injected before super.onCreate, so the fields are
        // already bound if the base class touches them while it runs.
        setContentView(R.layout.activity_assets);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("财富中心");

    }


    @Override
    protected void onResume() {
        super.onResume();


        // Read again on each resume, so the balances show whatever MemberModel holds when the user
        // comes back, for example from RechargeActivity; a null user leaves the old texts in
        // place.
        userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            tvBalance.setText(String.valueOf(userInfo.getNsummoney()));
            tvAvailableBalance.setText(String.valueOf(userInfo.getNavailablemoney()));
        }

    }

    @Override
    public void initData() {
        initRecycler();

        // The progress view stays until the first response, whose handler swaps in the list or the
        // empty view.
        recycler.showProgress();
        onRefresh();


    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(assetsAdapter = new AssetsAdapter(this));
        // Registers this activity as the load-more listener with the given footer layout; the
        // swipe refresh registered below calls onRefresh.
        assetsAdapter.setMore(R.layout.beam_view_list_more, this);
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        assetsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTopbar);

    }

    @OnClick({R.id.ivBack, R.id.rlRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlRecharge:
                RechargeActivity.open(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        this.offset = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and is rolled back on failure, so a failed
        // page is asked for again by the next load-more.
        offset++;
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        MineSettingModel.getInstance().assetsRecord(this, params, new ResponseCallback<LzyResponse<AssetsRecodeEntity>>() {
            @Override
            public void onSuccess(LzyResponse<AssetsRecodeEntity> lzyResponse, Call call, Response response) {
                // the first page replaces the old list
                if (offset == 1) {
                    assetsAdapter.clear();
                }
                assetsAdapter.addAll(lzyResponse.data.getObject());
                // The empty view appears only when nothing has been loaded at all; an empty later
                // page leaves the earlier rows visible.
                if (assetsAdapter.getCount() == 0) {
                    recycler.showEmpty();
                }else{
                    recycler.showRecycler();
                }
            }


            @Override
            public void onAfter(LzyResponse<AssetsRecodeEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Example: a failed refresh keeps offset at 1, while a failed page 3 moves it back
                // to 2.
                if (e != null && offset > 1) offset--;
                // Errors from stopping the refresh spinner are swallowed so they cannot escape the
                // callback.
                try {
                    recycler.setRefreshing(false);
                } catch (Exception ignored) {

                }
            }
        });

    }


}
