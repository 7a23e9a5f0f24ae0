/*
 * Fetches the two article lists for ArticleFragment through MineSettingModel and writes the
 * results into the fragment's adapters, guarding requests with a network check. Each onAfter stops
 * the refresh spinner and shows content whether or not the request succeeded.
 */
package com.beldalin.module.main.fragment;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ArticleEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ArticlePresenter extends BasePresenter<ArticleFragment> {

    /**
     * Returns true when the network is up; when it is down, it shows the error view on the
     * fragment and returns false.
     */
    protected Boolean isNetWorkAvilable() {
        Boolean isAvilable = true;
        if (!Utils.isNetWorkAvilable()) {
            getView().showError();
            isAvilable = false;
        }
        return isAvilable;
    }


    protected void articleGood(){

        MineSettingModel.getInstance().articleGood(this, new ResponseCallback<LzyResponse<ArticleEntity>>() {

            @Override
            public void onSuccess(LzyResponse<ArticleEntity> lzyResponse, Call call, Response response) {

                // The quality list is replaced on every successful response, never appended to.
                getView().mainQualityAdapter.clear();
                getView().mainQualityAdapter.addAll(lzyResponse.data.getObject());

            }

            @Override
            public void onAfter(LzyResponse<ArticleEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                try {
                    getView().refsh.setRefreshing(false);
                    getView().showContent();
                }catch (Exception e1){

                }
            }
        });
    }


    protected void articleLastUpdate(final int offset){

        HashMap<String, String> params = new HashMap<>();
        // For example, offset 3 sends pageNum 3 with pageSize 10.
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");

        MineSettingModel.getInstance().articleLastUpdate(this, params, new ResponseCallback<LzyResponse<ArticleEntity>>() {

            @Override
            public void onSuccess(LzyResponse<ArticleEntity> lzyResponse, Call call, Response response) {
                // the first page replaces the list instead of appending to it
                if (offset == 1) {
                    getView().mainArticleAdapter.clear();
                }
                getView().mainArticleAdapter.addAll(lzyResponse.data.getObject());

            }

            @Override
            public void onAfter(LzyResponse<ArticleEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Here offset is the page this call asked for, while getView().offset is the
                // fragment's current page. If page 3 fails, the fragment moves back from 3 to 2,
                // so its next load asks for 3 again; a failed page 1 is left alone.
                if (e != null && offset > 1) getView().offset--;
                try {
                    getView().refsh.setRefreshing(false);
                    getView().showContent();
                }catch (Exception e1){

                }
            }
        });
    }

}
