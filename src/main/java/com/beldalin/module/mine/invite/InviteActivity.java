/*
 * Shows the signed-in member's invite link as text and as an 80 dp QR code, and lets the member
 * share that link through a social SDK. It also lists invite records page by page in a
 * pull-to-refresh, load-more list. Both refresh and load-more set the page counter offset and then
 * call load, whose callback replaces the list on page 1 and appends otherwise. Share results come
 * back as EventBus events, so the activity registers on creation and unregisters on destruction.
 * ScrollableLayout gets the list as its current scrollable view through getScrollableView.
 */
package com.beldalin.module.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.github.zenlenix.utils.Utils;
import com.google.zxing.client.android.QrCodeUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.InviteAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.MemberModel;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.InviteEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteActivity extends BaseActivity implements ScrollableHelper.ScrollableContainer, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    @InjectView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @InjectView(R.id.tvInviteUrl)
    TextView tvInviteUrl;
    @InjectView(R.id.ivCode)
    ImageView ivCode;

    /**
     * Starts the screen from any context with no extras; all data comes from MemberModel and the
     * server.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    MemberInfoEntity userInfo;
    SocialShareScene scene;
    InviteAdapter inviteAdapter;
    /**
     * 1-based page number sent as pageNum; a successful response while it is 1 clears the list
     * first.
     */
    int offset = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite);
        // Injection runs right after setContentView so the annotated fields point at the inflated
        // views before anything below uses them.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        tvTitle.setText("邀请好友");

        // With no stored member info, the link text and QR code stay empty and sharing falls back
        // to the default link.
        userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            tvInviteUrl.setText(userInfo.getPromoteurl());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread posts straight back with runOnUiThread, so the QR bitmap
                    // is built and set on the UI thread; any encoding error is only logged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ivCode.setImageBitmap(QrCodeUtils.createQrCode(userInfo.getPromoteurl(), Utils.dip2px(80), Utils.dip2px(80)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // The adapter is created before the first request so its callback has a list to clear and
        // fill; the spinner turned on here is turned off in load's onAfter.
        initRecycler();
        onRefresh();
        recycler.setRefreshingColorResources(refreshColors);
        recycler.setRefreshing(true);
    }


    private void initRecycler() {
        recycler.setRefreshingColorResources(refreshColors);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(inviteAdapter = new InviteAdapter(this));
        recycler.setRefreshListener(this);
        // Registers this activity as the load-more listener, with the given layout as the list
        // footer.
        inviteAdapter.setMore(R.layout.beam_view_list_more, this);
    }

    @Override
    public View getScrollableView() {
        return recycler;
    }


    @OnClick({R.id.tvShare, R.id.ivBack, R.id.rlShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlShare:
            case R.id.tvShare:
                // Uses the member's promote URL when there is one; a null or empty value falls
                // back to the fixed default link below.
                String shareUrl = userInfo != null ? userInfo.getPromoteurl() : null;
                scene = new SocialShareScene(
                        0,
                        getString(R.string.app_name),
                        getString(R.string.app_name),
                        "选有鱼，不犹豫。专注精品财经内容，让你看的更清、更准。",
                        "https://i.loli.net/2019/01/06/5c3197fa5dadb.png",
                        TextUtils.isEmpty(shareUrl) ? "http://wap.app.example/" : shareUrl
                );
                share();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void share() {
        // The SDK is initialised on every share, right before shareTo, so it is always set up when
        // a share starts.
        SocialSDK.init("YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
        SocialSDK.shareTo(this, scene);
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Type 0 shows a success toast and type 1 a failure toast; other types are ignored.
        switch (event.getType()) {
            case 0:
                Utils.showToast("分享成功");
                break;
            case 1:
                Utils.showToast("分享失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        offset = 1;
        load();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The page counter moves forward before the request and is stepped back on failure, so a
        // failed page is asked for again on the next load.
        offset++;
        load();
    }


    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        MineSettingModel.getInstance().inviteDetail(this, params
                , new ResponseCallback<LzyResponse<InviteEntity>>() {
                    @Override
                    public void onSuccess(LzyResponse<InviteEntity> response, Call call, Response response2) {
                        // A page-1 response replaces the list, so a pull-to-refresh does not
                        // duplicate rows; later pages are appended.
                        if (offset == 1) {
                            inviteAdapter.clear();
                        }
                        inviteAdapter.addAll(response.data.getObject());
                    }

                    @Override
                    public void onAfter(@Nullable LzyResponse<InviteEntity> response, @Nullable Exception e) {
                        super.onAfter(response, e);
                        // Only a failed load-more steps back: offset 3 failing becomes 2, while
                        // offset 1 never drops below 1.
                        if (e != null && offset > 1) {
                            offset--;
                        }
                        // Runs after success or failure, so the refresh spinner stops either way;
                        // exceptions from the view are caught and logged.
                        try {
                            recycler.setRefreshing(false);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

}
