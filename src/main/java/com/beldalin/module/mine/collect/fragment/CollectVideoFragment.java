/*
 * Lists the user's collected videos in a two-column EasyRecyclerView grid with pull-to-refresh and
 * load-more paging. setListener sets up the grid and adapter, shows the loading state and fires
 * the first refresh. Each refresh or load-more sets the page counter and calls load, which
 * requests that page of ten from MineSettingModel. Page one replaces the adapter's items and later
 * pages are appended; when the request ends, a failed load-more steps the counter back and the
 * loading and refresh states are cleared.
 */
package com.beldalin.module.mine.collect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.beldalin.R;
import com.beldalin.adapter.CollectVideoAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.CollectVideoEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class CollectVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    public static CollectVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectVideoFragment fragment = new CollectVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_video, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void setListener() {
        initRecycler();
        showLoading();
        onRefresh();
    }


    CollectVideoAdapter adapter;

    private void initRecycler() {
        // Items are spaced 15dp apart, converted to pixels for the device; the flags below turn
        // edge and header/footer padding off and start padding on.
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(15.0F));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recycler.addItemDecoration(itemDecoration);
        // Two columns, so a page of ten items fills five rows.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler.setAdapter(adapter = new CollectVideoAdapter(getActivity()));
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        adapter.setMore(R.layout.beam_view_list_more, this);
    }


    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * One-based page number, sent as pageNum; onRefresh resets it to 1.
     */
    int offset = 1;

    @Override
    public void onRefresh() {
        offset = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onAfter steps it back if the request fails.
        offset++;
        load();
    }


    //网络请求
    private void load() {
        // pageSize is fixed at 10, so pageNum 3 asks for the third group of ten collected videos.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        MineSettingModel.getInstance().collectVideo(this, params, new ResponseCallback<LzyResponse<CollectVideoEntity>>() {
            @Override
            public void onSuccess(LzyResponse<CollectVideoEntity> lzyResponse, Call call, Response response) {
                // When the response is for page one, the old items are dropped first, so a refresh
                // shows only the new data.
                if (offset == 1) {
                    adapter.clear();
                }
                adapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<CollectVideoEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // A failed load-more is undone, for example 4 back to 3, so the next load-more
                // asks for page 4 again; a failed first page stays at 1.
                if (e != null && offset > 1) {
                    offset--;
                }
                // Exceptions from these view calls are caught and printed instead of reaching the
                // network callback.
                try {
                    recycler.setRefreshing(false);
                    showContent();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
