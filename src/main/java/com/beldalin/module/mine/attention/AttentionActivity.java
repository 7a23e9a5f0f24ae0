/*
 * Shows a follows screen with two swipeable pages, followed people and their updates, and a top
 * selector kept in step with the pager. open starts it from any context. onCreate binds the views
 * and sets a fixed title, setListener builds the pager and links it to the selector, and the back
 * button finishes the activity.
 */
package com.beldalin.module.mine.attention;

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
import com.beldalin.module.mine.attention.fragment.AttentionPersonFragment;
import com.beldalin.module.mine.attention.fragment.AttentionUpdateFragment;
import com.beldalin.widget.TopSelectView;

import java.util.ArrayList;

public class AttentionActivity extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.topSelectView)
    TopSelectView topSelectView;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages in display order, so an item's index here is the same index the selector and the pager
     * use.
     */
    ArrayList<Fragment> views = new ArrayList<>();

    public static void open(Context context) {
        Intent intent = new Intent(context, AttentionActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and views are injected before super.onCreate, so the bound views are
        // already set when the base class's onCreate runs.
        setContentView(R.layout.activity_attention);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("我的关注");
    }
    @Override
    public void setListener() {
        initPager();
        // Selector taps move the pager, and the pager listener in initPager sends swipes back to
        // the selector, so each side drives the other.
        topSelectView.setListener(new TopSelectView.OnChangeListener() {
            @Override
            public void onChange(int selection) {
                viewpager.setCurrentItem(selection);
            }
        });
    }

    @Override
    public void initData() {

    }
    /**
     * 两个fragment
     */
    private void initPager() {
        // Index 0 is the people list and index 1 the updates list, matching selections 0 and 1
        // from topSelectView.
        views.add(AttentionPersonFragment.newInstance());
        views.add(AttentionUpdateFragment.newInstance());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(views);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                topSelectView.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
