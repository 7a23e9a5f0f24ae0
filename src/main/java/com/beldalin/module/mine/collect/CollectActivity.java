/*
 * Shows the collection screen: a title, a TopSelectView tab strip and a ViewPager of fragments,
 * started through open. onCreate sets the layout and binds the views. setListener then fills the
 * pager and links it with the tabs both ways, so picking a tab moves the pager and swiping the
 * pager updates the tab. Tapping the back view finishes the activity.
 */
package com.beldalin.module.mine.collect;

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
import com.beldalin.module.mine.collect.fragment.CollectArticleFragment;
import com.beldalin.widget.TopSelectView;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.topSelectView)
    TopSelectView topSelectView;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    public static void open(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields
        // already hold their views while the base onCreate runs.
        setContentView(R.layout.activity_collect);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

        tvTitle.setText("收藏");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // The pager gets its adapter first, and only then is the tab listener attached to move it
        // by position.
        initPager();
        topSelectView.setListener(new TopSelectView.OnChangeListener() {
            @Override
            public void onChange(int position) {
                viewpager.setCurrentItem(position);
            }
        });
    }

    /**
     * Pages of the pager, in tab order; initPager appends to this list rather than replacing it.
     */
    ArrayList<Fragment> views = new ArrayList<>();

    private void initPager() {

        views.add(CollectArticleFragment.newInstance());

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(views);
        viewpager.setAdapter(viewPagerAdapter);


        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe back onto the tabs, so the highlighted tab matches the page on
                // screen.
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
