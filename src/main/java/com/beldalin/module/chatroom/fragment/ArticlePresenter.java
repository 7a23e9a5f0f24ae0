/*
 * Requests one page of ten articles for a teacher and writes the results straight into the
 * fragment's adapter. Page 1 replaces the list and later pages append. When the request finishes,
 * the refresh indicator is stopped and the content view is shown.
 */
package com.beldalin.module.chatroom.fragment;

import com.beldalin.base.BasePresenter;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ArticleEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ArticlePresenter extends BasePresenter<ArticleFragment> {


    protected void loadData(final int offset, String teacherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        params.put("teacherid", teacherId);
        MineSettingModel.getInstance().teacherArticle(this, params, new ResponseCallback<LzyResponse<ArticleEntity>>() {
            @Override
            public void onSuccess(LzyResponse<ArticleEntity> lzyResponse, Call call, Response response) {
                // Example: a refresh sends offset 1 and clears the old rows first, while load more
                // with offset 3 only appends.
                if (offset == 1) {
                    getView().articleAdapter.clear();
                }
                getView().articleAdapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<ArticleEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // A failed later page steps the fragment's offset back, say from 3 to 2, so the
                // next load more asks for page 3 again.
                if (e != null && offset > 1) getView().offset--;
                // Once the view is destroyed, recycler is null and this call throws; the catch
                // keeps that from escaping the callback.
                try {
                    getView().recycler.setRefreshing(false);
                    getView().showContent();
                } catch (Exception ex) {

                }
            }
        });
    }
}
