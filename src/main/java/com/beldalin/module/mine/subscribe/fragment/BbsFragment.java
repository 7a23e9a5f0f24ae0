/*
 * Shows two lists: subscribed videos in a horizontal row and subscribed articles below them, with
 * pull-to-refresh over both. setListener builds both adapters, shows the loading state and starts
 * a refresh. A refresh requests articles first, and that request's onAfter starts the video
 * request. The video request's onAfter stops the spinner and picks the empty or content state from
 * the item counts of both adapters. The adapter fields are shared between the click handlers and
 * the response callbacks, so the adapters must exist before any request is made.
 */
package com.beldalin.module.mine.subscribe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.BBSVideoAdapter;
import com.beldalin.adapter.SubscribeBBSAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.SubscribeVideoEntity;
import com.beldalin.module.chatroom.TextArticleDetailActivity;
import com.beldalin.module.chatroom.entity.SubscribeArticleEntity;
import com.beldalin.module.video.player.MediaPlayActivity;

import okhttp3.Call;
import okhttp3.Response;

public class BbsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recyclerVideo)
    RecyclerView recyclerVideo;
    @InjectView(R.id.recyclerBBS)
    RecyclerView recyclerBBS;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * The arguments bundle is attached empty, and nothing in this fragment reads it.
     */
    public static BbsFragment newInstance() {
        Bundle args = new Bundle();
        BbsFragment fragment = new BbsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_bbs, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        // The adapters must be created before onRefresh, because both response callbacks write
        // into bbsAdapter and bbsVideoAdapter. The loading state stays until the video callback
        // calls showEmpty or showContent.
        initBBSVideorecycler();
        initBBSRecycler();
        showLoading();
        onRefresh();
    }

    private void initBBSVideorecycler() {
        recyclerVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerVideo.setAdapter(bbsVideoAdapter = new BBSVideoAdapter(getActivity()));
        // Pulling down calls onRefresh on this fragment, which reloads both lists in the same
        // article-then-video order.
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);
        bbsVideoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked video's sblogid is passed to the player under the extra key
                // "recordId".
                SubscribeVideoEntity.ObjectBean object = bbsVideoAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
                intent.putExtra("recordId", object.getSblogid());
                startActivity(intent);
            }
        });
    }

    private void initBBSRecycler() {
        // Turns off nested scrolling for the article list, so it does not take part in nested
        // scroll events with an enclosing scrolling parent.
        recyclerBBS.setNestedScrollingEnabled(false);
        recyclerBBS.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerBBS.setAdapter(bbsAdapter = new SubscribeBBSAdapter(getActivity()));

        bbsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the article's id, author nickname and image path into a request entity
                // for the detail screen.
                SubscribeArticleEntity.ObjectBean object = bbsAdapter.getItem(position);
                ArticleReqEntity reqEntity = new ArticleReqEntity();
                reqEntity.setArticleid(object.getSblogid());
                reqEntity.setTeacherName(object.getSnickname());
                reqEntity.setTeacherCover(object.getLimgPath());
                TextArticleDetailActivity.openFromSubscribe(getActivity(), reqEntity);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Assigned in initBBSRecycler and initBBSVideorecycler; null until setListener has run.
     */
    SubscribeBBSAdapter bbsAdapter;

    BBSVideoAdapter bbsVideoAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls recyclerVideo, recyclerBBS and refresh. Any exception thrown inside the try
        // blocks of the callbacks, such as one from a cleared field, is caught and dropped.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Only the article request starts here; the video request follows from its onAfter.
        loadArticle();
    }

    private void loadArticle() {
        MineSettingModel.getInstance().subscribeArticle(this, new ResponseCallback<LzyResponse<SubscribeArticleEntity>>() {
            @Override
            public void onSuccess(LzyResponse<SubscribeArticleEntity> response, Call call, Response response2) {
                // Clearing before addAll replaces the article list on every successful response
                // instead of appending to it.
                bbsAdapter.clear();
                bbsAdapter.addAll(response.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<SubscribeArticleEntity> response, Exception e) {
                super.onAfter(response, e);
                try {
                    // videos are loaded after articles so the empty state can consider both lists
                    loadSubVideo();
                } catch (Exception ignored) {

                }
            }
        });
    }

    private void loadSubVideo() {
        MineSettingModel.getInstance().subscribeVideo(this, new ResponseCallback<LzyResponse<SubscribeVideoEntity>>() {
            @Override
            public void onSuccess(LzyResponse<SubscribeVideoEntity> response, Call call, Response response2) {
                // Same replace-not-append step as for articles, applied to the video row.
                bbsVideoAdapter.clear();
                bbsVideoAdapter.addAll(response.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<SubscribeVideoEntity> response, Exception e) {
                super.onAfter(response, e);
                try {
                    // Empty is shown only when both lists have zero items. For example, 0 articles
                    // and 3 videos shows the content.
                    refresh.setRefreshing(false);
                    if (bbsVideoAdapter.getAllData().size() == 0 && bbsAdapter.getAllData().size() == 0)
                        showEmpty();
                    else
                        showContent();
                } catch (Exception ignored) {

                }
            }
        });
    }
}
