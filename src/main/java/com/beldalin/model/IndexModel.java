/*
 * Sends GET requests through OkGo to home-page, teacher, article, video and databank endpoints,
 * one method per endpoint. Each method attaches the caller's tag, passes any parameter map through
 * as request parameters and hands the response to the given callback, so parsing and error
 * handling live in that callback, for example a ResponseCallback subclass. Nothing is stored
 * between calls; the shared instance comes from AbsModel's class-keyed getInstance.
 */
package com.beldalin.model;

import com.github.zenlenix.beam.model.AbsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

public class IndexModel extends AbsModel {

    /**
     * Delegates to AbsModel.getInstance with this class as key; the class has no fields of its
     * own.
     */
    public static IndexModel getInstance() {
        return getInstance(IndexModel.class);
    }


    /**
     * The tag lets a caller group its requests, since OkGo can cancel by tag, for example all
     * requests tagged with an Activity when it closes.
     */
    public void indexNewTecher(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/index/newteacher")
                .tag(tag)
                .execute(callback);
    }

    public void indexBroadcast(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/index/attention")
                .tag(tag)
                .execute(callback);
    }

    public void indexRecommendTeacher(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/index/recommend")
                .tag(tag)
                .execute(callback);
    }

    /**
     * Like and collect actions also go out as GET, with the caller's map sent unchanged as query
     * parameters. The map is raw, so keys and value types are not checked here.
     */
    public void articleLike(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/like")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void articleCollect(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/collect")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void monthHonor(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/index/month")
                .tag(tag)
                .execute(callback);
    }


    public void allTeacher(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/index/allteacher")
                .tag(tag)
                .execute(callback);
    }

    /**
     * Same shape as the other map-taking calls; the endpoint path is the only difference.
     */
    public void teacherConcise(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/vedio/teachervideo")
                .tag(tag)
                .params(params)
                .execute(callback);

    }


    public void searchTeacher(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/search/teacher")
                .tag(tag)
                .params(map)
                .execute(callback);
    }


    /**
     * The only method that builds its own parameters. The id string goes under the key "id", so an
     * id of 42 is sent as id=42. A null id is still put into the map.
     */
    public void getPlayerList(Object tag, String id, AbsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkGo.get("http://api.host.example/vedio/getrecorded")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * The reply and delete-comment methods come in pairs that differ only in path: article/... for
     * one comment set and databank/... for the other. The same map is passed through in both.
     */
    public void teacherReply(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/revert")
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    public void teacherReplyNobArticle(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/revert")
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    public void teacherDeleteArticleComment(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/deleteComment")
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    public void teacherDeleteNobArticleComment(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/deleteComment")
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    /**
     * Map keys are whatever the caller supplies; none are added or required here.
     */
    public void getLiveInfoByArticleId(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/getLivehistoryByTyoeId")
                .tag(tag)
                .params(map)
                .execute(callback);
    }
}
