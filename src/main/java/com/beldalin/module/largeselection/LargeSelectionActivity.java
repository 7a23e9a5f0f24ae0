/*
 * Screen with a horizontal, snapping carousel of recommended teachers above an alphabetically
 * indexed contact list, where a click in either opens a chat room. onCreate binds the views, makes
 * the indexed list the ScrollableLayout's scroll target, shows the loading state and calls
 * onRefresh, which asks LargeSelectionPresenter for both data sets. The presenter writes the
 * results into recommendTeacherAdapter, contactList and mAdapter, then ends the loading and
 * refresh states. setListener builds the adapters, so it must run before any response reaches
 * them.
 */
package com.beldalin.module.largeselection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.beldalin.R;
import com.beldalin.adapter.ContactAdapter;
import com.beldalin.adapter.LargeRecommendTeacherAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.entity.ContactEntity;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@RequiresPresenter(LargeSelectionPresenter.class)
public class LargeSelectionActivity extends BaseActivity<LargeSelectionPresenter> implements ScrollableHelper.ScrollableContainer, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @InjectView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @InjectView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    LargeRecommendTeacherAdapter recommendTeacherAdapter;
    ContactAdapter mAdapter;
    /**
     * Backing list for mAdapter; the presenter empties and refills it in place and then notifies
     * the adapter, so the field itself is never reassigned.
     */
    List<ContactEntity> contactList = new ArrayList<>();

    public static void open(Context context) {
        context.startActivity(new Intent(context, LargeSelectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so that the injected fields are already set when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_large_selection);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // Makes this activity the current scrollable container, so the ScrollableLayout's helper
        // gets the indexed list's RecyclerView from getScrollableView.
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        showLoading();
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        refresh.setColorSchemeResources(refreshColors);
        refresh.setOnRefreshListener(this);
        initTopAadpter();
        initContact();
    }

    private void initContact() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        mAdapter.setDatas(contactList);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(1);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactEntity entity) {
                // Clicks whose original position is negative are ignored; any other entry opens
                // the chat room with that entry's member code and id.
                if (originalPosition >= 0)
                    ChatRoomActivity.open(LargeSelectionActivity.this, entity.getSmemcode(), entity.getId());
            }
        });
    }

    private void initTopAadpter() {
        // Items are spaced by 10dp converted to pixels. A minimum scale of 1 keeps off-center
        // items at full size, and setInfinite(true) turns on the layout manager's endless
        // scrolling.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(this, Utils.dip2px(10));
        scaleLayoutManager.setMinScale(1f);
        scaleLayoutManager.setInfinite(true);
        rvList.setLayoutManager(scaleLayoutManager);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        // Snaps the item nearest the center into place when a drag or fling ends.
        centerSnapHelper.attachToRecyclerView(rvList);
        rvList.setAdapter(recommendTeacherAdapter = new LargeRecommendTeacherAdapter(this));
        recommendTeacherAdapter.setListener(new LargeRecommendTeacherAdapter.OnItemOnclickListener() {
            @Override
            public void OnItemClick(IndexRecommendTeacherEntity.ObjectBean data) {
                ChatRoomActivity.open(LargeSelectionActivity.this, data.getSmemcode(), data.getId());
            }
        });
    }

    @Override
    public View getScrollableView() {
        return indexableLayout.getRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Both requests start at once. Each callback clears the refresh spinner and shows content
        // when it finishes, so whichever finishes first ends the loading state.
        getPresenter().getRecommendTeacher();
        getPresenter().getContactData();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
