/*
 * Shows a horizontal row of featured videos, which the caller fills through setGoodVideoEntities.
 * The list and adapter are set up in onActivityCreated, using the recycler bound in onCreateView.
 * Tapping an item sends a signed-out user to login. For a signed-in user, state 2 opens a live
 * room through openLive, and any other state opens the recorded-video player by id. isFirstClick
 * allows only one live room to open per resume and is set back to true in onResume.
 */
package com.beldalin.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.QualityVideoAdapter;
import com.beldalin.base.BaseFragment;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.GoodVideoEntity;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.myLive.MyGenseeLive;
import com.beldalin.module.video.player.MediaPlayActivity;

import java.util.List;

/**
 * 体侧首页-视频精品
 */
public class QualityVideoFragment extends BaseFragment {

    @InjectView(R.id.recycler)
    EasyRecyclerView recycler;
    private GSFastConfig gsFastConfig = new GSFastConfig();

    QualityVideoAdapter qualityVideoAdapter;


    /**
     * 设置数据源
     */
    public void setGoodVideoEntities(List<GoodVideoEntity> goodVideoEntities) {
        // qualityVideoAdapter is null until initRecycler runs, so data passed in earlier throws
        // and is dropped by the catch. Calling clear then addAll replaces the list rather than
        // appending to it.
        try {
            qualityVideoAdapter.clear();
            qualityVideoAdapter.addAll(goodVideoEntities);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static QualityVideoFragment newInstance() {
        QualityVideoFragment fragment = new QualityVideoFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_video, container, false);
        ButterKnife.inject(this, view);
        return view;
    }



    @Override
    public void setListener() {}

    @Override
    public void initData() {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound recycler, and uses getActivity for the layout manager
        // and the adapter.
        initRecycler();
    }

    private void initRecycler() {
        // HORIZONTAL with reverseLayout false lays the items out left to right in a single row.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The field is assigned inline so that setGoodVideoEntities and the click listener can
        // reach the same adapter.
        recycler.setAdapter(qualityVideoAdapter = new QualityVideoAdapter(getActivity()));
        qualityVideoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's current list, which setGoodVideoEntities may have
                // replaced since the view was bound.
                GoodVideoEntity goodVideoEntity = qualityVideoAdapter.getItem(position);
                //未登录时跳转登录
                MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                if (userInfo != null) {
                    //跳转直播或者视频播放
                    if (goodVideoEntity.getIstate() ==2){
                        //进入直播页面
                        if (isFirstClick) {
                            // Cleared before the room opens so repeated taps open one room; it is
                            // set again when opening fails or when this fragment resumes.
                            isFirstClick = false;
                            try {
                                String snickname = goodVideoEntity.getSnickname();
                                String smemcode = goodVideoEntity.getSmemcode();
                                String limgPath = goodVideoEntity.getLimgPath();
                                openLive(goodVideoEntity.getWebcastid(), goodVideoEntity.getAttendeetoken(), limgPath, snickname, smemcode);
                            } catch (Exception e) {
                                e.printStackTrace();
                                isFirstClick = true;
                            }
                        }
                    }else{
                        // Any state other than 2, for example 1, plays the recording whose
                        // databank id is passed as the recordId extra.
                        Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
                        intent.putExtra("recordId",goodVideoEntity.getSdatabankid());
                        startActivity(intent);
                    }


                } else {
                    // Signed-out users go to login; the tapped item is not remembered.
                    LoginActivity.open(getActivity());
                }
            }
        });
    }

    //只允许进入一次直播
    boolean isFirstClick = true;

    /**
     * 进入直播
     */
    private void openLive(String roomid, String pwd, String teacherCover, String teacherName, String teacherCode) {
        // InitParam names the webcast to join: the domain, the room number, a nickname, the join
        // password and the WEBCAST service type.
        InitParam initParam = new InitParam();
        initParam.setDomain("webcast-host.example");
        initParam.setNumber(roomid);
        //初始化userInfo  MemberInfoEntity
        MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
        // A nickname is needed to join. Without a member, a guest prefix followed by the current
        // time in milliseconds is used, so two guests rarely share a name.
        if (userInfo != null) {
            initParam.setNickName(MemberModel.getInstance().getUserInfo().getSnickname());
        } else {
            initParam.setNickName("游客" + System.currentTimeMillis());
        }
        initParam.setJoinPwd(pwd);
        initParam.setServiceType(ServiceType.WEBCAST);
        // gsFastConfig is one instance per fragment. These flags are set again on each open: no
        // publishing, no document panel and no Q&A.
        gsFastConfig.setPublish(false);
        gsFastConfig.setShowDoc(false);
        gsFastConfig.setShowQa(false);
        MyGenseeLive.startLive(getActivity(), gsFastConfig, initParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the live room resumes this fragment, which allows a room to be opened
        // again.
        isFirstClick = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recycler after the view is destroyed. The adapter field keeps its reference.
        ButterKnife.reset(this);
    }
}
