/*
 * Drives the home screen, which holds a center-snapping carousel, a three-column grid, a row of
 * three honor slots and a scrolling notice line, and asks MainPresenter to load all four sections.
 * The presenter's callbacks write straight into this fragment's package-visible fields and
 * adapters, so those must exist before any request starts. Pull-to-refresh, re-selecting tab 0 and
 * retry all lead into onRefresh. Taps on the fixed views go through onViewClicked, which opens
 * other screens, and the honor slots carry their target in a view tag.
 */
package com.beldalin.module.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.adapter.MainRookieAdapter;
import com.beldalin.adapter.MainTeacherAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.model.entity.IndexBroadcastEntity;
import com.beldalin.model.entity.IndexNewTeacherEntity;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.hongbang.HongBangActivity;
import com.beldalin.module.largeselection.LargeSelectionActivity;
import com.beldalin.module.notice.NoticeActivity;
import com.beldalin.module.search.SearchActivity;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * * 首页
 */
@RequiresPresenter(MainPresenter.class)
public class MainFragment extends BaseFragment<MainPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView. They are package-visible because MainPresenter sets images, text and tags on
     * them directly.
     */
    @InjectView(R.id.recyclerRookie)
    RecyclerView recyclerRookie;
    @InjectView(R.id.recyclerTeacher)
    RecyclerView recyclerTeacher;
    @InjectView(R.id.ivHonor1)
    RoundedImageView ivHonor1;
    @InjectView(R.id.tvHonor1)
    TextView tvHonor1;
    @InjectView(R.id.ivHonor2)
    RoundedImageView ivHonor2;
    @InjectView(R.id.tvHonor2)
    TextView tvHonor2;
    @InjectView(R.id.ivHonor3)
    RoundedImageView ivHonor3;
    @InjectView(R.id.tvHonor3)
    TextView tvHonor3;
    @InjectView(R.id.marqueeView)
    MarqueeView marqueeView;
    @InjectView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @InjectView(R.id.scrollview)
    FScrollView scrollview;
    @InjectView(R.id.rlHonor1)
    RelativeLayout rlHonor1;
    @InjectView(R.id.rlHonor2)
    RelativeLayout rlHonor2;
    @InjectView(R.id.rlHonor3)
    RelativeLayout rlHonor3;

    /**
     * Created in initRookieView and initTeacherView, then refilled by MainPresenter from its
     * network callbacks.
     */
    MainRookieAdapter rookieAdapter;
    MainTeacherAdapter mainTeacherAdapter;

    /**
     * Backing list of the rookie carousel, shared by reference with rookieAdapter. The presenter
     * changes it in place and then calls notifyDataSetChanged, so it must not be swapped for a new
     * list.
     */
    ArrayList<IndexNewTeacherEntity> topdata = new ArrayList<>();

    /**
     * Attaches an empty argument Bundle, and this class reads no arguments back.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binds the annotated fields before onActivityCreated uses any of them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);
        // Paired with unregister in onDestroyView, so re-selection events arrive only while the
        // views exist.
        EventBus.getDefault().register(this);
        // Both adapters are created before onRefresh starts the requests, because the presenter's
        // success callbacks use rookieAdapter and mainTeacherAdapter directly.
        initRookieView();
        initTeacherView();
        // Puts up the first-load state, which the first presenter callback to finish replaces
        // through showContent.
        showLoading();
        onRefresh();
    }

    /**
     * Handles a repeated tap on a tab, and only position 0 reacts. If the page is already at the
     * top, it shows the spinner and reloads. Otherwise it only scrolls back to the top, so a
     * second tap then reloads.
     */
    @Subscribe
    public void onTabReSelectedEvent(TabReSelectedEvent event) {
        if (event.position == 0) {
            if (scrollview.istop()) {
                refresh.setRefreshing(true);
                onRefresh();
            } else {
                scrollview.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化推荐老师
     */
    private void initTeacherView() {
        // Nested scrolling is off, so the enclosing scroll view moves the grid instead of the grid
        // scrolling on its own.
        recyclerTeacher.setHasFixedSize(true);
        recyclerTeacher.setNestedScrollingEnabled(false);
        // Spacing of 10 dp converted to pixels, applied at the start and around headers and
        // footers but not on the outer edge sides.
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerTeacher.addItemDecoration(itemDecoration);
        recyclerTeacher.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerTeacher.setAdapter(mainTeacherAdapter = new MainTeacherAdapter(getActivity()));
        // A null item for the position makes the tap do nothing. Otherwise the item's smemcode and
        // id open its chat room.
        mainTeacherAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IndexRecommendTeacherEntity.ObjectBean item = mainTeacherAdapter.getItem(position);
                if (item != null) {
                    String smemcode = item.getSmemcode();
                    String id = item.getId();
                    ChatRoomActivity.open(getActivity(), smemcode, id);
                }
            }
        });
    }

    /**
     * 初始化新秀
     */
    private void initRookieView() {
        // Items sit 4 dp apart, a minimum scale of 1 leaves off-center items unshrunk, and
        // infinite mode lets the carousel wrap around.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(getActivity(), Utils.dip2px(4));
        scaleLayoutManager.setMinScale(1f);
        scaleLayoutManager.setInfinite(true);
        recyclerRookie.setLayoutManager(scaleLayoutManager);
        // Settles each fling with one item centered.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(recyclerRookie);
        // The adapter wraps topdata itself, so in-place changes to topdata appear after
        // notifyDataSetChanged.
        recyclerRookie.setAdapter(rookieAdapter = new MainRookieAdapter(getActivity(), topdata));
        rookieAdapter.setItemClickListener(new MainRookieAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexNewTeacherEntity data) {
                if (data != null) {
                    ChatRoomActivity.open(getActivity(), data.getSmemcode(), data.getId());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before reset means no TabReSelectedEvent can reach scrollview or refresh
        // after they are nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * One handler serves eight views, the same set the view injector wires up. The two all-teacher
     * views open the same screen.
     */
    @OnClick({R.id.rlSearch, R.id.llNotice, R.id.rlHonor1, R.id.rlHonor2, R.id.rlHonor3, R.id.llHongBang, R.id.rlAllTeacher, R.id.tvAllTeacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSearch:
                SearchActivity.open(getActivity());
                break;
            case R.id.llNotice:
                NoticeActivity.open(getActivity());
                break;
            case R.id.rlHonor1:
                // The tag is written by MainPresenter.getHonor as smemcode and teacher ID joined
                // by a comma. For example, "A12,7" splits into ["A12", "7"] and opens that chat
                // room. An empty or unset tag means no honor is loaded, so the tap does nothing.
                String honorTag1=(String) rlHonor1.getTag();
                if (!TextUtils.isEmpty(honorTag1)){
                    String[] split1=honorTag1.split(",");
                    ChatRoomActivity.open(getActivity(),split1[0],split1[1]);
                }
                break;
            case R.id.rlHonor2:
                String honorTag2=(String) rlHonor2.getTag();
                if (!TextUtils.isEmpty(honorTag2)){
                    String[] split2=honorTag2.split(",");
                    ChatRoomActivity.open(getActivity(),split2[0],split2[1]);
                }
                break;
            case R.id.rlHonor3:
                String honorTag3=(String) rlHonor3.getTag();
                if (!TextUtils.isEmpty(honorTag3)){
                    String[] split3=honorTag3.split(",");
                    ChatRoomActivity.open(getActivity(),split3[0],split3[1]);
                }
                break;
            case R.id.llHongBang:
                HongBangActivity.open(getActivity());
                break;
            case R.id.rlAllTeacher:
            case R.id.tvAllTeacher:
                LargeSelectionActivity.open(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // isNetWorkAvilable already shows the error state when offline, so this branch only has to
        // stop the spinner. When online, the four requests run independently, and whichever
        // finishes first ends the refresh animation.
        if (getPresenter().isNetWorkAvilable()) {
            getPresenter().getNewTeacher();
            getPresenter().getHonor();
            getPresenter().getRecommendTeacher();
            getPresenter().getBroadcast();
        } else {
            refresh.setRefreshing(false);
        }
    }


    @Override
    protected void onRetry() {
        showLoading();
        onRefresh();
    }

    /**
     * 滚动信息设置
     */
    protected void setBroadcastData(IndexBroadcastEntity iEntity) {
        // Each notice text gets a span that colors its full length in one fixed color before the
        // styled list goes to the marquee.
        List<IndexBroadcastEntity.ObjectBean> object = iEntity.getObject();

        List<CharSequence> list = new ArrayList<>();
        if (object != null) {
            for (int i = 0; i < object.size(); i++) {
                SpannableString ss = new SpannableString(object.get(i).getScontent());
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9d6a6a")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                list.add(ss);
            }

            // A single notice is doubled, so ["A"] becomes ["A", "A"] and the marquee gets two
            // items. addAll on the list itself works because ArrayList copies the source to an
            // array before appending.
            if (list.size() == 1) {
                list.addAll(list);
            }
            // marqueeView is null once ButterKnife.reset has run, so a reply that arrives after
            // the view is destroyed is dropped here.
            if (marqueeView != null) {
                marqueeView.startWithList(list);
            }
        }
    }
}
