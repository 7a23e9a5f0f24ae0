/*
 * Loads the data for LargeSelectionActivity: the recommended-teacher carousel and the full teacher
 * contact list, each through an IndexModel request with its own callback. Results are written
 * straight into the view's adapter and list fields. Each request's onAfter hides the loading view
 * and stops the refresh spinner, whatever the outcome.
 */
package com.beldalin.module.largeselection;

import com.beldalin.base.BasePresenter;
import com.beldalin.model.IndexModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.AllTeacherEntity;
import com.beldalin.model.entity.ContactEntity;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LargeSelectionPresenter extends BasePresenter<LargeSelectionActivity> {

    public void getRecommendTeacher() {

        IndexModel.getInstance().indexRecommendTeacher(this, new ResponseCallback<LzyResponse<IndexRecommendTeacherEntity>>() {

            @Override
            public void onSuccess(LzyResponse<IndexRecommendTeacherEntity> lzyResponse, Call call, Response response) {
                // The carousel is updated only when the response reports success and carries data;
                // otherwise it keeps its previous items.
                if (lzyResponse.success && lzyResponse.data != null){
                    List<IndexRecommendTeacherEntity.ObjectBean> object = lzyResponse.data.getObject();
                    getView().recommendTeacherAdapter.setmDatas(object);

                }
            }

            @Override
            public void onAfter(LzyResponse<IndexRecommendTeacherEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Any exception thrown while updating the view is caught and ignored, so onAfter
                // ends normally either way.
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                }catch (Exception e1){

                }
            }
        });

    }

    protected void getContactData(){

        IndexModel.getInstance().allTeacher(this, new ResponseCallback<LzyResponse<AllTeacherEntity>>() {
            @Override
            public void onSuccess(LzyResponse<AllTeacherEntity> lzyResponse, Call call, Response response) {
                // The old entries are removed first, so a refresh replaces the list instead of
                // appending to it.
                getView().contactList.clear();
                List<AllTeacherEntity.ObjectBean> object = lzyResponse.data.getObject();

                List<ContactEntity> tmpContactList = new ArrayList<>();

                // Each group's members are flattened in order into one list. For example, groups
                // with 3 and 2 members yield 5 ContactEntity items, with the first group's three
                // coming first.
                for (int i = 0; i < object.size(); i++) {
                    AllTeacherEntity.ObjectBean objectBean = object.get(i);
                    List<AllTeacherEntity.ObjectBean.MembersBean> members = objectBean.getMembers();

                    for (AllTeacherEntity.ObjectBean.MembersBean member : members) {
                        tmpContactList.add(new ContactEntity(member.getId(), member.getLimgPath(),
                                member.getSmemcode(), member.getSnickname(),
                                member.getSnicknamepy(), member.getSremark()));
                    }

                }

                // The list is filled with one addAll and the adapter is notified once, after all
                // groups have been converted.
                getView().contactList.addAll(tmpContactList);
                getView().mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAfter(LzyResponse<AllTeacherEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                try {
                    getView().showContent();
                    getView().refresh.setRefreshing(false);
                }catch (Exception e1){

                }
            }
        });
    }

}
