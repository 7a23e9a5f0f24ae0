/*
 * Lists the people the user follows in a pull-to-refresh list that loads 10 entries per page as
 * the user scrolls. setListener prepares the recycler and triggers the first load. onRefresh and
 * onLoadMore set the page counter offset and call load, whose callback replaces or extends the
 * adapter's items and then ends the refresh spinner. Tapping a person opens a chat room for that
 * teacher.
 */
package com.beldalin.module.mine.attention.fragment;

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
import com.beldalin.adapter.AttentionPersonAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.AttentionPersonEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.ChatRoomActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionPersonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{

    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    AttentionPersonAdapter adapter;

    /**
     * One-based page number of the current request, where 1 means the list is being rebuilt from
     * scratch.
     */
    int offset=1;
    public static AttentionPersonFragment newInstance() {
        Bundle args = new Bundle();
        AttentionPersonFragment fragment = new AttentionPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_person, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        // initRecycler must run first because load's callback writes into adapter, which
        // initRecycler creates.
        initRecycler();
        showLoading();
        onRefresh();
    }
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter=new AttentionPersonAdapter(getActivity()));
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        // Reaching the footer calls onLoadMore on this fragment, which asks for the next page.
        adapter.setMore(R.layout.beam_view_list_more,this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AttentionPersonEntity.ObjectBean item = adapter.getItem(position);
                ChatRoomActivity.open(getActivity(),item.getTeachermemcode(),item.getTeacherid());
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
        // Captures the requested page so onAfter can tell whether offset has moved since the
        // request. For example, a failed page-3 request rolls offset back to 2 only if it is still
        // 3, and it leaves a refresh's 1 untouched.
        final int page = offset;
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum"  , String.valueOf(offset));
        params.put("pageSize" , "10");
        MineSettingModel.getInstance().attentionPerson(this, params, new ResponseCallback<LzyResponse<AttentionPersonEntity>>() {
            @Override
            public void onSuccess(LzyResponse<AttentionPersonEntity> lzyResponse, Call call, Response response) {

                // The check reads offset at response time, so page 1 clears the old items before
                // the new ones are added, while later pages append.
                if ( offset==1)adapter.clear();
                adapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<AttentionPersonEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // A failed load-more gives its page number back so the next attempt asks for it again.
                if (e != null && page > 1 && offset == page) offset = page - 1;
                // recycler is null once onDestroyView has reset the bindings, so a response that
                // arrives after that throws here and the exception is swallowed.
                try {
                    recycler.setRefreshing(false);
                    showContent();
                }catch (Exception ignored){}
            }

        });
    }
}
