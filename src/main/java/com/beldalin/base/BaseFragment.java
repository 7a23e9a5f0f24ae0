package com.beldalin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.beldalin.R;
import com.github.zenlenix.beam.bijection.Presenter;
import com.github.zenlenix.views.statecontroller.ViewType;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Base of the app's fragments. Subclasses inflate and inject in onCreateView; once the view exists
 * this calls initData and setListener, and onLazyInitView runs once per created view, the first
 * time the fragment is resumed while visible to the user.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    /** Colour resources for the pull-to-refresh spinners. */
    protected int[] refreshColors = {R.color.base_refresh_red, R.color.base_refresh_orange, R.color.base_refresh_blue};

    private P presenter;
    /**
     * Reset with every new view, so onLazyInitView runs again after the view is recreated.
     */
    private boolean lazyInitDone;
    /**
     * Saved state from the latest onViewCreated, handed to onLazyInitView.
     */
    private Bundle savedState;
    private final StateViews stateViews = new StateViews(new Runnable() {
        @Override
        public void run() {
            onRetry();
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives view recreations; it is destroyed
        // only in onDestroy.
        presenter = Presenter.create(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        lazyInitDone = false;
        if (useAdaption()) ScreenAdapterTools.getInstance().loadView(view);
        initData();
        setListener();
        // The presenter sees the view after initData and setListener, as in BaseActivity.
        if (presenter != null) presenter.dispatchCreateView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.dispatchResume();
        // Tried on resume and on each visibility change; the first call where every condition
        // holds runs the load.
        lazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) lazyInit();
    }

    private void lazyInit() {
        // Needs resumed, a view, the pager's visible hint and not hidden by a transaction, so a
        // page that is off screen loads nothing.
        if (!lazyInitDone && isResumed() && getView() != null && getUserVisibleHint() && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }

    /** First load of the fragment's data; called once per created view, when it is first shown. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host view is gone, so null drops the page and the recorded children without
        // restoring them.
        stateViews.show(null, ViewType.CONTENT);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.dispatchDestroy();
        super.onDestroy();
    }

    public abstract void setListener();

    public abstract void initData();

    public P getPresenter() {
        return presenter;
    }

    /** Whether the fragment's view is scaled by ScreenAdapterTools once created. */
    protected boolean useAdaption() {
        return true;
    }

    public void showLoading() {
        showState(ViewType.LOADING);
    }

    public void showContent() {
        showState(ViewType.CONTENT);
    }

    public void showEmpty() {
        showState(ViewType.EMPTY);
    }

    public void showError() {
        showState(ViewType.ERROR);
    }

    public void showNetworkError() {
        showState(ViewType.NETWORK);
    }

    /** Called when the error or network-error page is tapped. */
    protected void onRetry() {
    }

    private void showState(int type) {
        View root = getView();
        // Roots that cannot host a page, such as a ScrollView or a missing view, get no state page
        // and the call does nothing.
        if (StateViews.canHost(root)) stateViews.show((ViewGroup) root, type);
    }
}
