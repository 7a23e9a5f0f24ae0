/*
 * Shows a teacher's noble-area post list in a paged, pull-to-refresh recycler and opens each entry
 * according to its type. Callers pass teacher data through setParams or setTeacherId, and
 * optionally setLiveHistoryBean. The first refresh in onLazyInitView sends teacherId, so it must
 * be set before then. Refresh resets offset to 1 and load-more increments it; both pass teacherId
 * and offset to the presenter's loadData. Item taps need a logged-in user, and the write-post
 * button depends on nobflag.
 */
package com.beldalin.module.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.NobAreaAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.module.article.WriteArticleActivity;
import com.beldalin.module.chatroom.TextArticleDetailActivity;
import com.beldalin.module.chatroom.entity.ChatRoomEntity;
import com.beldalin.module.chatroom.entity.NobilityAreaDetaileEntity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.player.MediaPlayActivity;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;

/**
 * 贵族区的文章列表
 * 1：为发帖按钮添加监听
 */
@SuppressWarnings("ConstantConditions")
@RequiresPresenter(NoblityAreaPresenter.class)
public class NobilityAreaFragment extends BaseFragment<NoblityAreaPresenter> implements ScrollableHelper.ScrollableContainer, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so it is only usable between those two calls.
     */
    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    /**
     * Created in initRecycler; the item click handler reads tapped entries back from it by
     * position.
     */
    NobAreaAdapter nobAreaAdapter;
    /**
     * Page number sent to loadData, counted from 1: onRefresh sets 1 and each onLoadMore adds one.
     */
    int offset = 1;

    String teacherId;
    String teacherCode;
    String teacherCover;
    String teacherName;
    /**
     * Any value above 0 opens the write-post screen, and the value is copied into every article
     * request built on a tap.
     */
    int nobflag;

    /**
     * When set, an audio or video item whose id equals its stypeid opens the live room instead of
     * the media player.
     */
    ChatRoomEntity.LiveHistoryBean liveHistoryBean;

    public void setLiveHistoryBean(ChatRoomEntity.LiveHistoryBean liveHistoryBean) {
        this.liveHistoryBean = liveHistoryBean;
    }

    public NobilityAreaFragment() {
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setParams(String teacherId, String nobflag, String teacherCode, String teacherCover, String teacherName) {
        this.teacherCode = teacherCode;
        this.teacherId = teacherId;
        // An empty string or the literal "null" becomes 0. Otherwise the text must be an integer:
        // "2" gives nobflag 2, while non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        this.nobflag = Integer.valueOf(TextUtils.isEmpty(nobflag) || "null".equals(nobflag) ? "0" : nobflag);
        this.teacherCover = teacherCover;
        this.teacherName = teacherName;
    }

    public static NobilityAreaFragment newInstance() {
        // Takes no arguments; teacher data and the live bean arrive later through the setters.
        NobilityAreaFragment fragment = new NobilityAreaFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nobility_space, container, false);
        // Runs the generated injector, which binds recycler and the rlWriteArticle click; it must
        // happen before initRecycler touches recycler.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        initRecycler();
    }

    private void initRecycler() {
        recycler.setRefreshingColorResources(refreshColors);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        nobAreaAdapter = new NobAreaAdapter(getActivity());
        recycler.setAdapter(nobAreaAdapter);
        recycler.setRefreshListener(this);
        // Adds the beam_view_list_more footer; reaching it calls onLoadMore on this fragment.
        nobAreaAdapter.setMore(R.layout.beam_view_list_more, this);
        nobAreaAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Logged-out users are sent to login before any item is read.
                if (MemberModel.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    NobilityAreaDetaileEntity item = nobAreaAdapter.getItem(position);
                    // Any other itype is treated as a text article.
                    if (item.getItype() == 1) {//音频或视频
                        if (liveHistoryBean != null) {
                            // Calls equals on the item's id, so audio or video items need a
                            // non-null id here.
                            if (item.getId().equals(liveHistoryBean.getStypeid())) {
                                // The webcast number and attendee token come from the live bean,
                                // and the teacher id and cover come from this fragment.
                                ChatRoomModel.getInstance().OpenLive(getActivity(),
                                        liveHistoryBean.getWebcastnumber(),
                                        liveHistoryBean.getAttendeetoken(),
                                        liveHistoryBean.getStypeid(), teacherId, teacherCover);
                            } else {
                                Intent it = new Intent(getActivity(), MediaPlayActivity.class);
                                it.putExtra("recordId", item.getId());
                                startActivity(it);
                            }
                        } else {
                            Intent it = new Intent(getActivity(), MediaPlayActivity.class);
                            it.putExtra("recordId", item.getId());
                            startActivity(it);
                        }
                    } else {
                        if (MemberModel.getInstance().getUserInfo() != null) {
                            // The item supplies the id, level, author, owning teacher, price and
                            // amount; nobflag and the teacher's name and cover come from this
                            // fragment.
                            ArticleReqEntity articleReqEntity = new ArticleReqEntity();
                            articleReqEntity.setArticleid(item.getId());
                            articleReqEntity.setIperlevel(item.getIperlevel());
                            articleReqEntity.setNobflag(nobflag);
                            articleReqEntity.setAuthorid(item.getSauthorid());
                            articleReqEntity.setTeacherId(item.getSbelongtoteacher());
                            articleReqEntity.setPrice(item.getNprice());
                            articleReqEntity.setAmount(item.getIamount());
                            articleReqEntity.setTeacherName(teacherName);
                            articleReqEntity.setTeacherCover(teacherCover);
                            TextArticleDetailActivity.open(getActivity(), articleReqEntity);
                        } else {
                            LoginActivity.open(getActivity());
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here, lazily, rather than in onCreateView; the loading view shows
        // until the presenter delivers data.
        showLoading();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the recycler reference once the view is gone.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.rlWriteArticle)
    public void onViewClicked() {
        // A nobflag of 0, which includes empty or "null" input to setParams, shows a toast
        // instead.
        if (nobflag > 0) {
            WriteArticleActivity.open(getActivity(), teacherId, teacherCode);
        } else {
            Utils.showToast("您不是贵族,没有发帖权限");
        }
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the ScrollableHelper container as the inner scrolling view.
        return recycler;
    }

    @Override
    public void onLoadMore() {
        // The offset is raised before the request; the presenter lowers it if the load fails.
        offset++;
        // With offset 1 after a refresh, the first load-more asks for page 2 and the next for page
        // 3.
        getPresenter().loadData(teacherId, offset);
    }

    @Override
    public void onRefresh() {
        // Resetting here makes the next load-more continue from page 2.
        offset = 1;
        getPresenter().loadData(teacherId, offset);
    }
}
