/*
 * Issues the two network requests behind VideoFragment's refresh and writes the results straight
 * into the fragment. The teacher list goes to courseAdapter, and the videos are split across the
 * seven day pages. The fragment calls isNetWorkAvilable first, which switches the view to its
 * error state when offline. Each request's onAfter stops the refresh spinner and shows the
 * content, so whichever request finishes last sets the final screen state.
 */
package com.beldalin.module.main.fragment;

import android.text.TextUtils;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.IndexModel;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ConciseEntity;
import com.beldalin.model.entity.GoodVideoEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoPresenter extends BasePresenter<VideoFragment> {

    /**
     * Returns false and shows the error view when there is no network; the fragment then skips
     * both requests.
     */
    protected Boolean isNetWorkAvilable() {
        if (!Utils.isNetWorkAvilable()) {
            getView().showError();
            return false;
        }
        return true;
    }


    /**
     * Asks for one page of ten; offset is the 1-based page number, which the fragment always
     * passes as 1.
     */
    protected void teacherConcise(int offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        IndexModel.getInstance().teacherConcise(this, params, new ResponseCallback<LzyResponse<List<ConciseEntity>>>() {

            @Override
            public void onSuccess(LzyResponse<List<ConciseEntity>> lzyResponse, Call call, Response response) {
                // Clearing first makes each refresh replace the list rather than append to it.
                getView().courseAdapter.clear();
                List<ConciseEntity> data = lzyResponse.data;
                List<ConciseEntity> temp = new ArrayList<>();
                // Each teacher is rebuilt with id, image path, code and nickname, keeping only
                // video records whose id is non-empty. For example, records with ids "7", "" and
                // null keep just "7".
                for (ConciseEntity datum : data) {
                    ConciseEntity conciseEntity = new ConciseEntity();
                    conciseEntity.setId(datum.getId());
                    conciseEntity.setLimgPath(datum.getLimgPath());
                    conciseEntity.setSmemcode(datum.getSmemcode());
                    conciseEntity.setSnickname(datum.getSnickname());
                    List<ConciseEntity.VedioRecordsBean> vedioRecords = datum.getVedioRecords();
                    List<ConciseEntity.VedioRecordsBean> tempRecords = new ArrayList<>();
                    for (int i = 0; i < vedioRecords.size(); i++) {
                        ConciseEntity.VedioRecordsBean vedioRecordsBean = vedioRecords.get(i);
                        if (!TextUtils.isEmpty(vedioRecordsBean.getId())) {
                            tempRecords.add(vedioRecordsBean);
                        }
                    }
                    conciseEntity.setVedioRecords(tempRecords);
                    temp.add(conciseEntity);
                }
                getView().courseAdapter.addAll(temp);
            }

            @Override
            public void onAfter(LzyResponse<List<ConciseEntity>> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                try {
                    getView().refresh.setRefreshing(false);
                    getView().showContent();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    protected void videoGood() {
        HashMap<String, String> params = new HashMap<String, String>();
        MineSettingModel.getInstance().videoGood(this, params, new ResponseCallback<LzyResponse<List<GoodVideoEntity>>>() {
            @Override
            public void onSuccess(LzyResponse<List<GoodVideoEntity>> lzyResponse, Call call, Response response) {
                // One list per day page is built even when the call reports failure, but lists are
                // handed to the pages only on success.
                LinkedList<List<GoodVideoEntity>> goodVideos = new LinkedList<>();
                for (int i = 0; i < 7; i++) {
                    goodVideos.add(new ArrayList<GoodVideoEntity>());
                }
                if (lzyResponse.success) {
                    List<GoodVideoEntity> data = lzyResponse.data;
                    // iweekday is 1-based: a video with iweekday 3 goes into list 2 and so to the
                    // third page.
                    for (int i = 0; i < data.size(); i++) {
                        GoodVideoEntity goodVideoEntity = data.get(i);
                        int iweekday = goodVideoEntity.getIweekday();
                        goodVideos.get(iweekday - 1).add(goodVideoEntity);
                    }

                    // Every page gets its list, empty if no video fell on that day, which also
                    // replaces whatever an earlier refresh set.
                    for (int i = 0; i < goodVideos.size(); i++) {
                        QualityVideoFragment qualityVideoFragment = getView().fragments.get(i);
                        List<GoodVideoEntity> goodVideoEntities = goodVideos.get(i);
                        qualityVideoFragment.setGoodVideoEntities(goodVideoEntities);
                    }
                }
            }

            @Override
            public void onAfter(LzyResponse<List<GoodVideoEntity>> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                try {
                    getView().refresh.setRefreshing(false);
                    getView().showContent();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
