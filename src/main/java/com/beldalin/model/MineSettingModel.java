/*
 * Sends OkGo GET requests to collect, memattention, cardsub, record, article and video endpoints,
 * one method per endpoint. Every method tags the request with the caller's tag, passes any map
 * through unchanged as parameters and leaves parsing and error handling to the supplied callback.
 * The class keeps no state, and its shared instance comes from AbsModel's class-keyed getInstance.
 */
package com.beldalin.model;

import com.github.zenlenix.beam.model.AbsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

public class MineSettingModel extends AbsModel {

    /**
     * Delegates to AbsModel.getInstance keyed by this class, so repeated calls resolve through the
     * same lookup.
     */
    public static MineSettingModel getInstance() {
        return getInstance(MineSettingModel.class);
    }

    /**
     * Sends only the keys the caller put in params; nothing is added or required here, so paging
     * or filtering values must come from the caller.
     */
    public void collectArticle(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/collect/article")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void collectVideo(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/collect/vedio")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * The two memattention calls differ only in path, attentionrecord versus record, and both pass
     * the caller's map unchanged.
     */
    public void attentionPerson(Object tag, Map params, AbsCallback callback) {

        OkGo.get("http://api.host.example/memattention/attentionrecord")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void attentionUpdate(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/memattention/record")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * The cardsub calls send no parameters; only the tag and callback vary from call to call.
     */
    public void subscribeVideo(Object tag, AbsCallback callback) {

        OkGo.get("http://api.host.example/cardsub/vedio")
                .tag(tag)
                .execute(callback);
    }

    public void subscribeArticle(Object tag, AbsCallback callback) {

        OkGo.get("http://api.host.example/cardsub/article")
                .tag(tag)
                .execute(callback);
    }

    /**
     * The three record queries under xf/transaction, credits and hy/recommend share this shape,
     * differing only in path.
     */
    public void assetsRecord(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/xf/transaction/record")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void scoreDetail(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/credits/record")
                .tag(tag)
                .params(params)
                .execute(callback);

    }

    public void inviteDetail(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/hy/recommend/record")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Unlike the neighbouring article calls, this one takes no map, so the request carries no
     * caller parameters.
     */
    public void articleGood(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/good")
                .tag(tag)
                .execute(callback);
    }

    public void articleLastUpdate(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/newest")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void articleDetail(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/detail")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void articleCommentList(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/queryComment")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Posting a comment also uses GET, so whatever comment fields the caller puts in params travel
     * as query parameters.
     */
    public void articleComment(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/comment")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Same request shape as the article calls, pointed at the vedio/goodvideo path.
     */
    public void videoGood(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/vedio/goodvideo")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Takes the raw map as named by the caller, passed through unchanged like the others.
     */
    public void teacherArticle(Object tag, Map map, AbsCallback callback) {
        OkGo.get("http://api.host.example/article/teacherarticle")
                .tag(tag)
                .params(map)
                .execute(callback);
    }
}
