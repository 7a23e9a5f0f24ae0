/*
 * Shows the user's subscriptions as two swipeable pages in a ViewPager, NobilityFragment first and
 * then BbsFragment. The TopSelectView tabs and the pager are kept in step both ways: picking a tab
 * moves the pager, and swiping the pager selects the tab. The back button closes the screen.
 */
package com.beldalin.module.mine.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.adapter.ViewPagerAdapter;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.mine.subscribe.fragment.BbsFragment;
import com.beldalin.module.mine.subscribe.fragment.NobilityFragment;
import com.beldalin.widget.TopSelectView;

import java.util.ArrayList;

/**
 * 订阅管理
 */
public class SubscribeActivity extends BaseActivity {


    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.topSelectView)
    TopSelectView topSelectView;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Starts this screen from any Context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SubscribeActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Layout and view injection come before super.onCreate, so the injected fields are already
        // set if the base class calls initData or setListener from there.
        setContentView(R.layout.activity_subscribe);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

        tvTitle.setText("我的订阅");
    }


    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // The pager is built before the tab listener is attached; both use the injected views.
        initPager();
        topSelectView.setListener(new TopSelectView.OnChangeListener() {
            @Override
            public void onChange(int position) {
                viewpager.setCurrentItem(position);
            }
        });


    }

    /**
     * Page fragments in display order: position 0 is NobilityFragment and position 1 is
     * BbsFragment, matching the tab positions passed between TopSelectView and the pager.
     * initPager appends to this list, so running it twice would add duplicate pages.
     */
    ArrayList<Fragment> views = new ArrayList<>();

    private void initPager() {
        views.add(NobilityFragment.newInstance());
        views.add(BbsFragment.newInstance());

        ViewPagerAdapter shopAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        shopAdapter.setFragmentList(views);
        viewpager.setAdapter(shopAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page that was swiped to.
                topSelectView.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

}
