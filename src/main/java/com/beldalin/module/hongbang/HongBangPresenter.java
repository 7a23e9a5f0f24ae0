/*
 * Loads the monthly ranking through IndexModel and pushes it into HongBangActivity. On success it
 * clears the list, sends the first three entries to the podium views by position and sends the
 * remainder to the adapter. onAfter then shows the content and stops the refresh spinner whatever
 * the outcome.
 */
package com.beldalin.module.hongbang;

import com.bumptech.glide.Glide;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.IndexModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MonthHonorEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HongBangPresenter extends BasePresenter<HongBangActivity> {
    protected void getHonor() {
        IndexModel.getInstance().monthHonor(this, new ResponseCallback<LzyResponse<MonthHonorEntity>>() {
            @Override
            public void onSuccess(LzyResponse<MonthHonorEntity> lzyResponse, Call call, Response response) {
                // Precondition: lzyResponse.data is non-null; only its object list is checked for
                // null.
                MonthHonorEntity monthHonorEntity = lzyResponse.data;
                // Clearing first means each refresh replaces the list instead of appending to it.
                getView().adapter.clear();
                List<MonthHonorEntity.ObjectBean> topdata = new ArrayList<>();
                List<MonthHonorEntity.ObjectBean> bottomdata = new ArrayList<>();
                if (monthHonorEntity.getObject() != null) {
                    for (int i = 0; i < monthHonorEntity.getObject().size(); i++) {
                        // Indices 0 to 2 go to the podium and the rest go to the list. For six
                        // entries, topdata gets 0, 1 and 2, and bottomdata gets 3, 4 and 5. A null
                        // or empty object list leaves both empty, so the list ends up empty and
                        // the podium keeps its previous contents.
                        if (i < 3) {
                            topdata.add(monthHonorEntity.getObject().get(i));
                        } else {
                            bottomdata.add(monthHonorEntity.getObject().get(i));
                        }
                    }
                }
                // Position i fills slot rlNo(i+1). With fewer than three entries the remaining
                // slots are not touched, so their text, image and tag stay as they were.
                for (int i = 0; i < topdata.size(); i++) {
                    if (i == 0) {
                        // The image path is appended to a fixed host; if loading fails, the
                        // default cover drawable is shown instead.
                        Glide.with(getView())
                                .load("http://static.cdn.example/" + topdata.get(i).getImgpath())
                                .error(R.mipmap.icon_default_cover)
                                .into(getView().ivNo1);
                        getView().tvNo1Name.setText(topdata.get(i).getSnickname());
                        getView().ivNo1Rank.setText("领先：" + topdata.get(i).getAmount());
                        // The tag joins smemcode and teacher id with a comma, and
                        // HongBangActivity.onViewClicked splits it back on that comma to open the
                        // chat room.
                        getView().rlNo1.setTag(topdata.get(i).getSmemcode() + "," + topdata.get(i).getTeacherId());
                    } else if (i == 1) {
                        Glide.with(getView())
                                .load("http://static.cdn.example/" + topdata.get(i).getImgpath())
                                .error(R.mipmap.icon_default_cover)
                                .into(getView().ivNo2);
                        getView().tvNo2Name.setText(topdata.get(i).getSnickname());
                        getView().ivNo2Rank.setText("领先：" + topdata.get(i).getAmount());
                        getView().rlNo2.setTag(topdata.get(i).getSmemcode() + "," + topdata.get(i).getTeacherId());
                    } else if (i == 2) {
                        Glide.with(getView())
                                .load("http://static.cdn.example/" + topdata.get(i).getImgpath())
                                .error(R.mipmap.icon_default_cover)
                                .into(getView().ivNo3);
                        getView().tvNo3Name.setText(topdata.get(i).getSnickname());
                        getView().ivNo3Rank.setText("领先：" + topdata.get(i).getAmount());
                        getView().rlNo3.setTag(topdata.get(i).getSmemcode() + "," + topdata.get(i).getTeacherId());
                    }
                }
                getView().adapter.addAll(bottomdata);
            }

            @Override
            public void onAfter(LzyResponse<MonthHonorEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
