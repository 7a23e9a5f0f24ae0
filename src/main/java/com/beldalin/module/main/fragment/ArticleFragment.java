/*
 * Fragment with a horizontal list of quality articles above a paged list of latest articles,
 * inside a ScrollableLayout with pull-to-refresh and a go-to-top button. onCreateView binds the
 * views, onActivityCreated sets up both lists and their listeners and registers on EventBus, and
 * onLazyInitView starts the first load. onDestroyView unregisters and clears the bindings. Refresh
 * resets offset to 1 and asks ArticlePresenter for both lists, while load-more advances offset and
 * asks for the next page. The presenter fills the adapters and, when a later page fails,
 * decrements offset again.
 */
package com.beldalin.module.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.MainArticleAdapter;
import com.beldalin.adapter.MainQualityAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ArticlePresenter.class)
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ScrollableHelper.ScrollableContainer, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.recyclerQuality)
    RecyclerView recyclerQuality;
    @InjectView(R.id.ivGoTop)
    ImageView ivGoTop;
    @InjectView(R.id.refsh)
    MySwipeRefreshLayout refsh;
    @InjectView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    MainArticleAdapter mainArticleAdapter;
    MainQualityAdapter mainQualityAdapter;
    /**
     * Page number of the latest-articles list, starting at 1; ArticlePresenter also reads and
     * decrements it.
     */
    int offset = 1;

    public static ArticleFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        // The arguments bundle is empty; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so tab-reselect events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        initLastUpdateRecycler();
        initQualityRecycler();
        refsh.setOnRefreshListener(this);
        refsh.setColorSchemeResources(refreshColors);
        // Makes the fragment the current scrollable container, giving the ScrollableLayout the
        // latest-articles list through getScrollableView.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        // pull-to-refresh only when the header is fully expanded
        refsh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return !scrollableLayout.isHeadTop();
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here, not in onActivityCreated, with the loading view shown until
        // a request's onAfter calls showContent.
        showLoading();
        onRefresh();
    }

    private void initQualityRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerQuality.setLayoutManager(linearLayoutManager);
        recyclerQuality.setAdapter(mainQualityAdapter = new MainQualityAdapter(getActivity()));
        mainQualityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArticleDetailActivity.open(getActivity(), mainQualityAdapter.getItem(position).getId());
            }
        });
    }

    private void initLastUpdateRecycler() {

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                // The button appears once the first visible item is at position 20 or later, so it
                // is shown at 20 and hidden at 19. It is rechecked only when the scroll state
                // changes.
                if (first >= 20) {
                    ivGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });
        recycler.setAdapter(mainArticleAdapter = new MainArticleAdapter(getActivity()));
        // Registers this fragment as the load-more listener, with the given layout as the footer
        // shown while more items load.
        mainArticleAdapter.setMore(R.layout.beam_view_list_more, this);
        mainArticleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArticleDetailActivity.open(getActivity(), mainArticleAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Subscribe
    public void onTabReSelectedEvent(TabReSelectedEvent event) {
        // Only events with position 1 are handled. If the header is fully expanded, the list is
        // refreshed with the spinner showing; otherwise a reselect only scrolls back to the top.
        if (event.position == 1) {
            if (scrollableLayout.isHeadTop()) {
                refsh.setRefreshing(true);
                onRefresh();
            } else {
                scrollToTop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    public View getScrollableView() {
        return recycler;
    }

    @Override
    public void onRefresh() {
        // isNetWorkAvilable already shows the error view when offline, so this branch only needs
        // to stop the spinner.
        if (getPresenter().isNetWorkAvilable()) {
            // A refresh always restarts paging at page 1, which also makes the presenter clear the
            // list before adding to it.
            offset = 1;
            getPresenter().articleGood();
            getPresenter().articleLastUpdate(offset);
        } else {
            refsh.setRefreshing(false);
        }
    }

    @Override
    protected void onRetry() {
        // Retry repeats the first load and shows the loading view again.
        showLoading();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if it fails, so a failed
        // page is asked for again on the next load.
        offset++;
        getPresenter().articleLastUpdate(offset);
    }

    @OnClick(R.id.ivGoTop)
    public void scrollToTop() {
        ivGoTop.setVisibility(View.GONE);
        // Both the outer layout and the inner list are reset, so the header is shown again and the
        // list starts at its first item.
        scrollableLayout.scrollTo(0, 0);
        recycler.scrollToPosition(0);
    }

}
