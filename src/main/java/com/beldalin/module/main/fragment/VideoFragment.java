/*
 * Shows a video tab with a strip of seven day items tied to a seven-page ViewPager, plus a course
 * list, all under a pull-to-refresh layout. Views are bound in onCreateView, wired in
 * onActivityCreated and filled when the presenter's requests from onRefresh return. The presenter
 * writes straight into courseAdapter and fragments, so those fields must exist before any refresh
 * completes. Strip and pager keep each other in step: tapping a day changes the page, and a page
 * change selects the day. Re-selecting the tab either scrolls to the top or, when already there,
 * refreshes.
 */
package com.beldalin.module.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.beldalin.R;
import com.beldalin.adapter.CourseAdapter;
import com.beldalin.adapter.WeekDayAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.module.main.adapter.ViewPagerAdapter;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(VideoPresenter.class)
public class VideoFragment extends BaseFragment<VideoPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recyclerWeekDay)
    RecyclerView recyclerWeekDay;
    @InjectView(R.id.recyclerCourse)
    RecyclerView recyclerCourse;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @InjectView(R.id.scrollview)
    FScrollView scrollview;


    /**
     * courseAdapter and fragments are filled by VideoPresenter's callbacks, not by this class.
     */
    CourseAdapter courseAdapter;
    WeekDayAdapter weekDayAdapter;
    ArrayList<QualityVideoFragment> fragments;


    /**
     * Page number for the teacher list; each refresh resets it to 1 before asking for the first
     * page.
     */
    int offset = 1;

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Registering here pairs with unregistering in onDestroyView. The day strip is set up before
     * the pager so weekDayAdapter exists when the page listener first fires. Any exception during
     * setup is printed and not rethrown.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        try {
            initWeekDayRecycler();
            initViewpager();
            initCourseRecycler();
            refresh.setOnRefreshListener(this);
            refresh.setColorSchemeResources(refreshColors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First load: shows the loading state, then starts the same requests as a pull-to-refresh.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        showLoading();
        onRefresh();
    }

    /**
     * Nested scrolling is off so the list moves with the surrounding scroll view rather than
     * scrolling by itself; the adapter starts empty until teacherConcise fills it.
     */
    private void initCourseRecycler() {
        recyclerCourse.setHasFixedSize(true);
        recyclerCourse.setNestedScrollingEnabled(false);
        recyclerCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerCourse.setAdapter(courseAdapter = new CourseAdapter(getActivity()));
    }

    /**
     * One page per day, seven in all, in the same order as the day strip, so page i and day item i
     * refer to the same day.
     */
    private void initViewpager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            fragments.add(QualityVideoFragment.newInstance());
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setFragmentList(fragments);
        // A limit of 10 is above the seven pages, so no page is torn down while swiping and every
        // page stays able to take its video list.
        viewpager.setOffscreenPageLimit(10);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with swipes; the selection is passed as the page index
                // in text form, matching the "0" to "6" labels.
                recyclerWeekDay.scrollToPosition(position);
                weekDayAdapter.setSelectIndex(String.valueOf(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Day items are the strings "0" through "6", one per pager page.
     */
    private void initWeekDayRecycler() {
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(getActivity(), Utils.dip2px(0));
        scaleLayoutManager.setMinScale(1.f);
        scaleLayoutManager.setInfinite(true);
        recyclerWeekDay.setLayoutManager(scaleLayoutManager);
        CenterSnapHelper mSnapHelper = new CenterSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerWeekDay);
        ArrayList<String> topdata = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            topdata.add(String.valueOf(i));
        }
        recyclerWeekDay.setAdapter(weekDayAdapter = new WeekDayAdapter(getActivity(), topdata));
        weekDayAdapter.setItemClickListener(new WeekDayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (viewpager != null) viewpager.setCurrentItem(position);
            }
        });

        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 2 gives Monday 0
        // through Saturday 5 and Sunday -1. Sunday is moved to the last slot, 6. For a Wednesday,
        // 4 - 2 = 2.
        Calendar calendar = Calendar.getInstance();
        final int index = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (index == -1) {
            recyclerWeekDay.scrollToPosition(6);
            weekDayAdapter.setSelectIndex(String.valueOf(6));
            // The pager jump waits 5000 ms and checks viewpager for null, because
            // ButterKnife.reset clears it if the view is destroyed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewpager != null) viewpager.setCurrentItem(6);
                }
            }, 5000);
        } else {
            recyclerWeekDay.scrollToPosition(index);
            weekDayAdapter.setSelectIndex(String.valueOf(index));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewpager != null) viewpager.setCurrentItem(index);
                }
            }, 5000);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Tab position 2 is treated as this screen. A repeat tap when already at the top refreshes
     * with the spinner shown; otherwise it only scrolls back to the top.
     */
    @Subscribe
    public void onTabReSelectedEvent(TabReSelectedEvent event) {
        if (event.position == 2) {
            if (scrollview.istop()) {
                refresh.setRefreshing(true);
                onRefresh();
            } else {
                scrollview.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Unregistering before reset stops event delivery before the view fields are nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Both requests are started here, and each one's completion callback stops the spinner. When
     * offline, the presenter has already shown the error view, so only the spinner is stopped
     * here.
     */
    @Override
    public void onRefresh() {
        if (getPresenter().isNetWorkAvilable()) {
            offset = 1;
            getPresenter().teacherConcise(offset);
            getPresenter().videoGood();
        } else {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Takes the same path as the first lazy load: loading state, then a full refresh.
     */
    @Override
    protected void onRetry() {
        showLoading();
        onRefresh();
    }
}
