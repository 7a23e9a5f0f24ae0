/*
 * Lists updates from followed accounts in a pull-to-refresh list fetched 10 items per page, with a
 * thin divider between rows. setListener builds the recycler and starts the first load. onRefresh
 * and onLoadMore move the page counter offset before calling load, and its callback clears or
 * appends items and then stops the refresh indicator. Tapping a row opens that article's detail
 * screen by id.
 */
package com.beldalin.module.mine.attention.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.beldalin.R;
import com.beldalin.adapter.AttentionUpdateAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.AttentionUpdateEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.article.ArticleDetailActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionUpdateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{
    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    AttentionUpdateAdapter adapter;

    /**
     * One-based page counter shared by refresh, load-more and the load callbacks.
     */
    int offset=1;
    public static AttentionUpdateFragment newInstance() {
        Bundle args = new Bundle();
        AttentionUpdateFragment fragment = new AttentionUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_update, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        // initRecycler runs before the first load so the adapter exists when its response arrives.
        initRecycler();
        showLoading();
        onRefresh();
    }
    private void initRecycler() {
        // The divider is light grey, 0.3 dp thick and inset 20 dp on each side, with sizes
        // converted to pixels by dip2px.
        recycler.addItemDecoration(new DividerDecoration(Color.parseColor("#EAEAEA"), Utils.dip2px(0.3f),Utils.dip2px(20),Utils.dip2px(20)));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter=new AttentionUpdateAdapter(getActivity()));
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        adapter.setMore(R.layout.beam_view_list_more,this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AttentionUpdateEntity.ObjectBean item = adapter.getItem(position);
                ArticleDetailActivity.open(getActivity(),item.getId());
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
    @Override
    public void onRefresh() {
        offset=1;
        load();
    }

    @Override
    public void onLoadMore() {
        offset++;
        load();
    }
    private void load() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum"  , String.valueOf(offset));
        params.put("pageSize" , "10");
        MineSettingModel.getInstance().attentionUpdate(this, params, new ResponseCallback<LzyResponse<AttentionUpdateEntity>>() {
            @Override
            public void onSuccess(LzyResponse<AttentionUpdateEntity> lzyResponse, Call call, Response response) {
                // Page 1 means a refresh, so the old rows are cleared before the new page is
                // added, while other pages append.
                if ( offset==1)adapter.clear();

                adapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<AttentionUpdateEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // On failure the counter steps back so the next load-more asks for the same page.
                // For example, a load-more that moved offset from 2 to 3 and failed returns it to
                // 2, and the next scroll asks for page 3 again. The check reads offset at callback
                // time rather than a captured page.
                if (e != null && offset > 1) offset--;
                // After onDestroyView the recycler field is null, so these calls throw and the
                // exception is ignored.
                try {
                    recycler.setRefreshing(false);
                    showContent();
                }catch (Exception ignored){}
            }

        });
    }
}
