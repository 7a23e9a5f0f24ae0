/*
 * Loads one page of ten nobility-area entries for a teacher and feeds them to
 * NobilityAreaFragment's adapter. Page 1 replaces the adapter contents and later pages append. The
 * callback's onAfter restores the view's content state and stops its refresh indicator.
 */
package com.beldalin.module.chatroom.fragment;

import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.NobilityAreaEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NoblityAreaPresenter extends BasePresenter<NobilityAreaFragment>
{

    public void loadData(String teacherId, int offset)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        params.put("teacherid", teacherId);
        ResponseCallback<LzyResponse<NobilityAreaEntity>> successCallback = new ResponseCallback<LzyResponse<NobilityAreaEntity>>()
        {

            @Override
            public void onAfter(LzyResponse<NobilityAreaEntity> LzyResponse, Exception e)
            {
                try
                {
                    // When any page past the first fails, the view's offset steps back by one so
                    // the next load asks for that page again. The try covers a view that is
                    // already gone.
                    if (e != null && offset > 1) getView().offset--;
                    getView().showContent();
                    getView().recycler.setRefreshing(false);
                }
                catch (Exception e1)
                {
                }
                super.onAfter(LzyResponse, e);

            }

            @Override
            public void onSuccess(LzyResponse<NobilityAreaEntity> lzyResponse, Call call, Response response)
            {
                // Page 1 is a refresh, so old entries are dropped before the new ones are added.
                if (offset == 1)
                {
                    getView().nobAreaAdapter.clear();
                }
                getView().nobAreaAdapter.addAll(lzyResponse.data.getObject());
            }
        };
        ChatRoomModel.getInstance().nobilityNotice(this,params,successCallback);
    }
}
