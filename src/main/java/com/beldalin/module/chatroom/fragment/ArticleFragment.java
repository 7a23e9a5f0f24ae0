/*
 * Shows a teacher's articles as a paged list with pull-to-refresh and load-more, sending each page
 * request to ArticlePresenter. The presenter writes results into articleAdapter and stops the
 * refresh indicator through the fields here, so those fields and offset are shared state between
 * the two classes. teacherId should be set before the first load, since every request sends it.
 */
package com.beldalin.module.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.ChatRoomArticleAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.entity.ArticleEntity;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;

@RequiresPresenter(ArticlePresenter.class)
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ScrollableHelper.ScrollableContainer,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;

    ChatRoomArticleAdapter articleAdapter;

    /**
     * The page number is 1-based and sent as pageNum. Refresh resets it to 1, load more raises it,
     * and the presenter lowers it again when a later page fails.
     */
    int offset = 1;
    /**
     * This value is sent as teacherid on each request; if setTeacherId was never called, the
     * parameter is null.
     */
    String teacherId;

    public static ArticleFragment newInstance() {
        ArticleFragment fragment = new ArticleFragment();
        return fragment;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatroom_article, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page loads on lazy initialisation. The loading view stays up until the
        // presenter's onAfter calls showContent.
        showLoading();
        onRefresh();
    }

    @Override
    public void setListener() {
        initRecycler();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(articleAdapter = new ChatRoomArticleAdapter(getActivity()));
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(refreshColors);
        // Reaching the end of the list shows this footer layout and calls onLoadMore.
        articleAdapter.setMore(R.layout.beam_view_list_more, this);
        articleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes the adapter's current items, and the item's id
                // opens the detail screen.
                ArticleEntity.ObjectBean item = articleAdapter.getItem(position);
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
        // Nulls recycler after the view is destroyed; a late presenter callback touching it then
        // throws, which onAfter catches.
        ButterKnife.reset(this);
    }

    @Override
    protected boolean useAdaption() {
        return false;
    }

    @Override
    public View getScrollableView() {
        return recycler;
    }


    @Override
    public void onRefresh() {
        // Page 1 makes the presenter clear the adapter before adding, so a refresh replaces the
        // list instead of appending.
        this.offset = 1;
        getPresenter().loadData(offset, teacherId);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the presenter steps it back if the request fails.
        this.offset++;
        getPresenter().loadData(offset, teacherId);
    }
}
