/*
 * Shows the signed-in member's profile screen; fetching the data and filling the views happen in
 * MinePresenter. onCreateView inflates and binds the layout. setListener registers with the
 * default EventBus and hooks up pull-to-refresh, and onDestroyView undoes both. Loading starts in
 * onLazyInitView and again on each pull, tab re-selection at the top, or retry, all through
 * onRefresh, which asks the presenter for member info when the network check passes. One click
 * handler opens the matching screen for each bound view, and a confirmed logout posts a switch to
 * tab 0.
 */
package com.beldalin.module.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.beldalin.R;
import com.beldalin.base.BaseFragment;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.event.TabSelectedEvent;
import com.beldalin.model.MemberModel;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.mine.assets.AssetsActivity;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.module.mine.attention.AttentionActivity;
import com.beldalin.module.mine.collect.CollectActivity;
import com.beldalin.module.mine.invite.InviteActivity;
import com.beldalin.module.mine.score.ScoreActivity;
import com.beldalin.module.mine.settings.SettingActivity;
import com.beldalin.module.mine.subscribe.SubscribeActivity;
import com.beldalin.widget.FScrollView;
import com.beldalin.widget.MainSetteingItemView;
import com.beldalin.widget.MySwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录成功以后的个人中心
 */
@RequiresPresenter(MinePresenter.class)
public class MineFragment extends BaseFragment<MinePresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.ivUCover)
    RoundedImageView ivUCover;
    @InjectView(R.id.tvUName)
    TextView tvUName;
    @InjectView(R.id.tvFans)
    TextView tvFans;
    @InjectView(R.id.tvId)
    TextView tvId;
    @InjectView(R.id.tvLevel)
    TextView tvLevel;
    @InjectView(R.id.tvBalance)
    TextView tvBalance;
    @InjectView(R.id.tvAvailableBalance)
    TextView tvAvailableBalance;
    @InjectView(R.id.chatroom)
    MainSetteingItemView chatroom;
    @InjectView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @InjectView(R.id.scrollView)
    FScrollView scrollView;


    /**
     * An empty Bundle is still attached, so code that reads the fragment's arguments finds a
     * Bundle rather than null.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The annotated fields stay null until this call, so any code that uses refresh,
        // scrollView or the text views depends on it having run.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void setListener() {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        refresh.setColorSchemeResources(refreshColors);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
    }

    @Subscribe
    public void onTabReSelectedEvent(TabReSelectedEvent event){
        // Only position 3 concerns this screen. Re-tapping tab 3 while scrolled down scrolls to
        // the top, and re-tapping it again at the top shows the spinner and reloads.
        if (event.position == 3){
            if (scrollView.istop()) {
                //回到顶部，直接刷新
                refresh.setRefreshing(true);
                onRefresh();
            }
            else
                //非顶部，滚到顶部
                scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before reset stops tab events from reaching onTabReSelectedEvent after
        // scrollView and refresh have been nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }


    /**
     * Grows only on avatar taps and feeds openDevMode.
     */
    private int count = 0;//连续点击的次数
    @OnClick({R.id.ivUCover, R.id.llRecharge, R.id.chatroom, R.id.collect, R.id.attention, R.id.subscribe, R.id.assets, R.id.score, R.id.invite, R.id.setting, R.id.logout, R.id.checkUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUCover:
                ++count;
                openDevMode();
                break;
            case R.id.llRecharge:
                //充值中心
                RechargeActivity.open(getActivity());
                break;
            case R.id.chatroom:
                // userInfo stays null until the presenter's onResume or a successful fetch fills
                // it, so chat room taps before that do nothing.
                if (getPresenter().userInfo != null)
                    ChatRoomActivity.open(getActivity(), getPresenter().userInfo.getSmemcode(), getPresenter().userInfo.getId());
                break;
            case R.id.collect:
                //我的收藏
                CollectActivity.open(getActivity());
                break;
            case R.id.attention:
                //我的关注
                AttentionActivity.open(getActivity());
                break;
            case R.id.subscribe:
                //到期提醒
                SubscribeActivity.open(getActivity());

                break;
            case R.id.assets:
                //我的资产
                AssetsActivity.open(getActivity());
                break;
            case R.id.score://我的积分
                ScoreActivity.open(getActivity());
                break;
            case R.id.invite://邀请好友
                InviteActivity.open(getActivity());
                break;
            case R.id.setting://设置
                SettingActivity.open(getActivity());
                break;
            case R.id.checkUpdate:
                // Asks the update library to check for a newer app build.
                Beta.checkUpgrade();
                break;
            case R.id.logout://退出
                // The callback reports whether logout went through. Only on true does the screen
                // ask for tab 0, which leaves this profile tab.
                MemberModel.getInstance().logout(getActivity(), new MemberModel.LogoutCallback() {
                    @Override
                    public void logout(boolean isLogout) {
                        if (isLogout)
                            //回到首页
                            EventBus.getDefault().post(new TabSelectedEvent(0));
                    }
                });

                break;
        }
    }

    private void openDevMode() {
        // Equality rather than >= means the flag is written once, on the tap that brings count to
        // exactly 10; later taps skip it. commit writes synchronously.
        if (count == 10) {
            Utils.getSharedPreference("dev_mode").edit().putBoolean("buglyDevMode", true).commit();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //当fragment初始化的时候请求数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isNetWorkAvilable already shows the error page when offline, so this branch only has to
        // stop the spinner. Online, the presenter's onAfter stops it and shows the content.
        if (getPresenter().isNetWorkAvilable())
            getPresenter().getUserInfo();
        else
            refresh.setRefreshing(false);
    }

    @Override
    protected void onRetry() {
        // The loading state shows first. onRefresh then leads to showError when offline, or to
        // showContent once the request finishes.
        showLoading();
        onRefresh();
    }
}
