/*
 * Lists the user's collected articles in a vertical EasyRecyclerView with pull-to-refresh and
 * load-more paging. setListener builds the recycler and adapter, then starts the first request.
 * Refresh and load-more each set the page counter and call load, which asks MineSettingModel for
 * that page of ten. On success the first page replaces the list and later pages are appended; when
 * the request ends, a failed load-more rolls the counter back and the refresh spinner and loading
 * state are cleared. Tapping an item opens its article detail by id.
 */
package com.beldalin.module.mine.collect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.CollectArticleAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.CollectArticleEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.article.ArticleDetailActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class CollectArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    public static CollectArticleFragment newInstance() {
        Bundle args = new Bundle();
        CollectArticleFragment fragment = new CollectArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_article, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        // The recycler and adapter must exist before onRefresh, because the request callbacks
        // write into adapter.
        initRecycler();
        showLoading();
        onRefresh();
    }

    CollectArticleAdapter adapter;

    private void initRecycler() {
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter = new CollectArticleAdapter(getActivity()));
        // When the list reaches its end, the adapter shows the more layout and calls onLoadMore on
        // this fragment.
        adapter.setMore(R.layout.beam_view_list_more, this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CollectArticleEntity.ObjectBean item = adapter.getItem(position);
                ArticleDetailActivity.open(getActivity(), item.getId());
            }
        });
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
     * One-based page number, sent as pageNum; 1 means the first page.
     */
    int offset = 1;

    @Override
    public void onRefresh() {
        offset = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed load steps it back in onAfter so the same
        // page is asked for again.
        offset++;
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        MineSettingModel.getInstance().collectArticle(this, params, new ResponseCallback<LzyResponse<CollectArticleEntity>>() {
            @Override
            public void onSuccess(LzyResponse<CollectArticleEntity> lzyResponse, Call call, Response response) {
                // Page one replaces the whole list, so a refresh drops the old items before adding
                // the new ones.
                if (offset == 1) {
                    adapter.clear();
                }
                adapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<CollectArticleEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Only a failed load-more is undone: if offset 3 fails it goes back to 2, so the
                // next load-more asks for page 3 again; a failed refresh stays at 1.
                if (e != null && offset > 1) {
                    offset--;
                }
                try {
                    // ButterKnife.reset in onDestroyView sets recycler to null, so a response that
                    // arrives after the view is gone skips the spinner.
                    if (recycler != null) {
                        recycler.setRefreshing(false);
                    }
                    showContent();
                } catch (Exception e1) {
                }
            }
        });
    }
}
