package com.beldalin.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.R;
import com.github.zenlenix.beam.bijection.Presenter;
import com.github.zenlenix.utils.ActivityManager;
import com.github.zenlenix.views.statecontroller.ViewType;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Base of the app's activities. Subclasses set their content view (and inject it) before calling
 * super.onCreate; this then creates the presenter named by {@code @RequiresPresenter} and calls
 * initData and setListener. The presenter's onCreateView runs from onPostCreate.
 * It extends FragmentActivity rather than the support-25 AppCompatActivity, whose findViewById
 * returns View and would hide the platform's generic findViewById that subclasses use.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {

    /** Colour resources for the pull-to-refresh spinners. */
    protected int[] refreshColors = {R.color.base_refresh_red, R.color.base_refresh_orange, R.color.base_refresh_blue};

    private P presenter;
    private ProgressDialog progressDialog;
    /**
     * A tap on an error page runs onRetry, so a subclass's override is what retries.
     */
    private final StateViews stateViews = new StateViews(new Runnable() {
        @Override
        public void run() {
            onRetry();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The presenter may be null; every dispatch below checks for it.
        presenter = Presenter.create(this);
        if (useAdaption()) {
            // Needs the content view already set, which subclasses do before calling
            // super.onCreate.
            ScreenAdapterTools.getInstance().loadView(findViewById(android.R.id.content));
        }
        initData();
        setListener();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so the presenter sees a view whose initData and
        // setListener are done.
        if (presenter != null) presenter.dispatchCreateView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.dispatchResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.dispatchResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog does not outlive the activity. The
        // presenter then cancels its tagged requests.
        dismissProgressDialog();
        if (presenter != null) presenter.dispatchDestroy();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void initData();

    public abstract void setListener();

    public P getPresenter() {
        return presenter;
    }

    /** Whether the content view is scaled by ScreenAdapterTools after onCreate. */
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
        // The host is the activity's content frame, so the state page is added last, on top.
        stateViews.show((ViewGroup) findViewById(android.R.id.content), type);
    }

    public void showProgressDialog() {
        // One dialog per activity, made on first use. A tap outside does not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the dialog is already up or the activity is finishing, when no window
        // could be shown.
        if (!progressDialog.isShowing() && !isFinishing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Trimmed text of a TextView or EditText. */
    public String getString(TextView textView) {
        return textView.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // Routed through onBackPressedSupport, so subclasses change back handling in that one
        // place.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
