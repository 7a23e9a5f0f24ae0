/*
 * Shows a paged list of subscriptions in an EasyRecyclerView that supports pull-to-refresh and
 * load-more. The field offset holds the current page number. onRefresh resets it to 1 and
 * onLoadMore advances it, and both then call load. The response callback clears the list only for
 * page 1 and appends every other page. On an error past page 1 it steps offset back, so the next
 * load-more asks for the same page again.
 */
package com.beldalin.module.mine.subscribe.fragment;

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
import com.beldalin.adapter.SubscribeNobilityAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.SubscribeNobilityEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NobilityFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    public static NobilityFragment newInstance() {
        Bundle args = new Bundle();
        NobilityFragment fragment = new NobilityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_nobility, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        initRecycler();
        showLoading();
        onRefresh();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter = new SubscribeNobilityAdapter(getActivity()));
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        // Registers this fragment as the load-more listener, using the given layout as the list
        // footer.
        adapter.setMore(R.layout.beam_view_list_more, this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SubscribeNobilityEntity.ObjectBean object = adapter.getItem(position);
                // Opens the chat room for the clicked item, using its steachercode and steacherid.
                ChatRoomActivity.open(getActivity(), object.getSteachercode(), object.getSteacherid());
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Created in initRecycler; the click handler and the response callback both read it.
     */
    SubscribeNobilityAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * A 1-based page number sent as pageNum. It is read again inside the callback, so it reflects
     * the page of the request in flight.
     */
    int offset = 1;

    @Override
    public void onRefresh() {
        offset = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // For example, offset goes from 2 to 3 and page 3 is requested.
        offset++;
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        // The page size is fixed at 10; String.valueOf returns the string "10" unchanged.
        params.put("pageSize", String.valueOf("10"));

        MemberModel.getInstance().nobilityList(this, params, new ResponseCallback<LzyResponse<SubscribeNobilityEntity>>() {
            @Override
            public void onSuccess(LzyResponse<SubscribeNobilityEntity> response, Call call, Response response2) {
                // Only the first page replaces the list; later pages add to the end.
                if (offset == 1)
                    adapter.clear();
                adapter.addAll(response.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<SubscribeNobilityEntity> response, Exception e) {
                super.onAfter(response, e);
                // For example, if page 3 fails, offset drops back to 2, so the next load-more
                // requests page 3 again. A failure on page 1 leaves offset at 1.
                if (e != null && offset > 1) offset--;
                try {
                    recycler.setRefreshing(false);
                    // Shows the content state however many items arrived, so this screen never
                    // switches to an empty state here.
                    showContent();
                } catch (Exception ignored) {

                }
            }
        });
    }
}
