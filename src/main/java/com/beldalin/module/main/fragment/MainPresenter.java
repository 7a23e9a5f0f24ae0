/*
 * Runs the home screen's four network requests through IndexModel and pushes each result straight
 * into MainFragment's fields and adapters. The four calls are independent and may finish in any
 * order. Each onAfter shows the content and stops the pull-to-refresh spinner, so the first reply
 * to complete ends the refresh state. The fragment calls isNetWorkAvilable before starting them,
 * and that method switches the view to its error state when offline.
 */
package com.beldalin.module.main.fragment;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.IndexModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.IndexBroadcastEntity;
import com.beldalin.model.entity.IndexNewTeacherEntity;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MonthHonorEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Main Presenter
 */
public class MainPresenter extends BasePresenter<MainFragment> {

    /**
     * Returns false and shows the view's error state when there is no connection, and true
     * otherwise. The result is a boxed Boolean that the caller unboxes in its if.
     */
    protected Boolean isNetWorkAvilable() {
        if (!Utils.isNetWorkAvilable()) {
            getView().showError();
            return false;
        }
        return true;
    }

    /**
     * 获取新秀数据
     */
    protected void getNewTeacher() {
        IndexModel.getInstance().indexNewTecher(this, new ResponseCallback<LzyResponse<List<IndexNewTeacherEntity>>>() {
            @Override
            public void onSuccess(LzyResponse<List<IndexNewTeacherEntity>> listLzyResponse, Call call, Response response) {
                // After clearing, the received list is appended three times, so a reply of 4
                // rookies leaves 12 entries in topdata. A failed reply or one with no data leaves
                // the previous entries in place.
                if (listLzyResponse.success && listLzyResponse.data!=null){
                    getView().topdata.clear();
                    getView().topdata.addAll(listLzyResponse.data);
                    getView().topdata.addAll(listLzyResponse.data);
                    getView().topdata.addAll(listLzyResponse.data);
                    getView().rookieAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(LzyResponse<List<IndexNewTeacherEntity>> listLzyResponse, Exception e) {
                // Runs whatever the outcome. Any exception while touching the view is caught and
                // dropped, such as refresh being null after ButterKnife.reset, so a reply that
                // arrives after the view is gone does not crash.
                super.onAfter(listLzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                } catch (Exception e1) {

                }
            }
        });
    }

    /**
     * 获取首页的月度荣誉
     */
    protected void getHonor() {
        IndexModel.getInstance().monthHonor(this, new ResponseCallback<LzyResponse<MonthHonorEntity>>() {
            @Override
            public void onSuccess(LzyResponse<MonthHonorEntity> monthHonorEntityLzyResponse, Call call, Response response) {
                MonthHonorEntity monthHonor = monthHonorEntityLzyResponse.data;

                ArrayList<MonthHonorEntity.ObjectBean> temp = new ArrayList<>();

                // Only the first three honor entries are kept, and a failed reply leaves temp
                // empty so that no slot is touched.
                if (monthHonorEntityLzyResponse.success && monthHonor != null && monthHonor.getObject() != null) {
                    for (int i = 0; i < monthHonor.getObject().size(); i++) {
                        if (i < 3) {
                            temp.add(monthHonor.getObject().get(i));
                        }
                    }
                }

                // Index i fills slot i + 1. Each slot gets a Glide image from a fixed base address
                // plus imgpath, with a default cover on error. It also gets the nickname and a tag
                // "smemcode,teacherId" that MainFragment.onViewClicked splits on the comma. With
                // two entries, slots 1 and 2 are filled and slot 3 keeps what it showed before.
                for (int i = 0; i < temp.size(); i++) {
                    if (i == 0) {
                        Glide.with(getView()).load("http://static.cdn.example/" + temp.get(i).getImgpath()).
                                error(R.mipmap.icon_default_cover).into(getView().ivHonor1);
                        getView().tvHonor1.setText(temp.get(i).getSnickname());
                        getView().rlHonor1.setTag(temp.get(i).getSmemcode()+","+temp.get(i).getTeacherId());
                    } else if (i == 1) {
                        Glide.with(getView()).load("http://static.cdn.example/" + temp.get(i).getImgpath()).
                                error(R.mipmap.icon_default_cover).into(getView().ivHonor2);
                        getView().tvHonor2.setText(temp.get(i).getSnickname());
                        getView().rlHonor2.setTag(temp.get(i).getSmemcode()+","+temp.get(i).getTeacherId());
                    } else if (i == 2) {
                        Glide.with(getView()).load("http://static.cdn.example/" + temp.get(i).getImgpath()).
                                error(R.mipmap.icon_default_cover).into(getView().ivHonor3);
                        getView().tvHonor3.setText(temp.get(i).getSnickname());
                        getView().rlHonor3.setTag(temp.get(i).getSmemcode()+","+temp.get(i).getTeacherId());
                    }
                }
            }

            @Override
            public void onAfter(LzyResponse<MonthHonorEntity> monthHonorEntityLzyResponse, Exception e) {
                // Same completion handling as getNewTeacher: show content, stop the spinner, and
                // ignore any exception from a torn-down view.
                super.onAfter(monthHonorEntityLzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                } catch (Exception e1) {

                }

            }
        });
    }

    /**
     * 获取推荐数据
     */
    public void getRecommendTeacher() {
        IndexModel.getInstance().indexRecommendTeacher(this, new ResponseCallback<LzyResponse<IndexRecommendTeacherEntity>>() {
            @Override
            public void onSuccess(LzyResponse<IndexRecommendTeacherEntity> indexRecommendTeacherEntityLzyResponse, Call call, Response response) {
                // The grid is cleared before the success check, so a failed reply or one without
                // data leaves it empty instead of showing the old teachers.
                getView().mainTeacherAdapter.clear();
                if (indexRecommendTeacherEntityLzyResponse.success && indexRecommendTeacherEntityLzyResponse.data != null) {
                    getView().mainTeacherAdapter.addAll(indexRecommendTeacherEntityLzyResponse.data.getObject());
                }
            }

            @Override
            public void onAfter(LzyResponse<IndexRecommendTeacherEntity> indexRecommendTeacherEntityLzyResponse, Exception e) {
                super.onAfter(indexRecommendTeacherEntityLzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                } catch (Exception e1) {

                }

            }
        });
    }

    protected void getBroadcast() {
        IndexModel.getInstance().indexBroadcast(this, new ResponseCallback<LzyResponse<IndexBroadcastEntity>>() {
            @Override
            public void onSuccess(LzyResponse<IndexBroadcastEntity> indexBroadcastEntityLzyResponse, Call call, Response response) {
                // The data goes to setBroadcastData only when the reply reports success, and that
                // method builds and starts the marquee list.
                if (indexBroadcastEntityLzyResponse.success) {
                    getView().setBroadcastData(indexBroadcastEntityLzyResponse.data);
                }
            }

            @Override
            public void onAfter(LzyResponse<IndexBroadcastEntity> indexBroadcastEntityLzyResponse, Exception e) {
                super.onAfter(indexBroadcastEntityLzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                } catch (Exception e1) {

                }

            }
        });
    }
}
