/*
 * Gives the app one shared model for the chat-room, subscription, article and teacher calls.
 * Almost every method builds an OkGo request against a fixed endpoint, tags it with the caller's
 * tag and hands over the callback, so the result comes back only through that callback. When a
 * presenter passes itself as the tag, BasePresenter.dispatchDestroy cancels the request with the
 * presenter. Most calls are GET; the upload and publish calls are POST. OpenLive is the exception:
 * it makes no HTTP call and starts a watch-only webcast session.
 */
package com.beldalin.model;

import android.app.Activity;
import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;
import com.github.zenlenix.beam.model.AbsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.video.myLive.MyGenseeLive;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomModel extends AbsModel {

    /**
     * Returns AbsModel's instance for this class. ChatRoomModel is one of the classes App.onCreate
     * passes to AbsModel.init.
     */
    public static ChatRoomModel getInstance() {
        return getInstance(ChatRoomModel.class);
    }

    /**
     * The raw Map is sent as given, so the caller chooses every key. For a GET, OkGo places the
     * params in the query string.
     */
    public void openChatRoom(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/open")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Builds its own two-key map from plain strings. A null teacherId or type is put into the map
     * unchanged.
     */
    public void getQuestionMsg(Object tag, String teacherId, String type, AbsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherid", teacherId);
        params.put("type", type);
        OkGo.get("http://api.host.example/chatroom/questions")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Same shape as nobilityRecord; only the endpoint differs.
     */
    public void ordinaryRecord(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/ordinaryRecord")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void nobilityRecord(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/nobilityRecord")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Keys are "chatroomcode" and "type", built here like in getQuestionMsg.
     */
    public void getAllMsg(Object tag, String chatroomcode, String type, AbsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("chatroomcode", chatroomcode);
        params.put("type", type);
        OkGo.get("http://api.host.example/chatroom/allMsg")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void hotTalk(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/hotTalk")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Caller-built params again; this request and ordinaryRecord hit different endpoints.
     */
    public void todayOrdinaryRecord(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/todayRecord")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void getHisMsg(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/hisMsg")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Like the other Map-based calls, this one adds nothing to the caller's params.
     */
    public void likeMsg(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/likeMsg")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void fansQuestion(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/ask")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Takes HttpParams instead of a Map because that type can carry files as well as form fields.
     * The request goes out as a POST body.
     */
    public void uploadSendFile(Object tag, HttpParams params, AbsCallback callback) {
        OkGo.post("http://api.host.example/chatroom/upload")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void gift(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/gift")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void reward(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/chatroom/reward")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Joins a live room for watching, as QualityVideoFragment.openLive does: number and attendee
     * token of the webcast, the member's nickname or a guest name. The type, teacher id and cover
     * are not needed to join.
     */
    public void OpenLive(Context context, String webcastnumber, String attendeetoken, String stypeid, String teacherId, String teacherCover) {
        // Domain and number identify the webcast to join.
        InitParam initParam = new InitParam();
        initParam.setDomain("webcast-host.example");
        initParam.setNumber(webcastnumber);
        // A logged-in member joins under their nickname. Anyone else gets "游客" followed by the
        // current millisecond count, so guests who join at different moments get different names.
        MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            initParam.setNickName(userInfo.getSnickname());
        } else {
            initParam.setNickName("游客" + System.currentTimeMillis());
        }
        // The attendee token is passed as the join password.
        initParam.setJoinPwd(attendeetoken);
        initParam.setServiceType(ServiceType.WEBCAST);
        GSFastConfig gsFastConfig = new GSFastConfig();
        // Watch only: no publishing, and the document and Q&A panels are turned off.
        gsFastConfig.setPublish(false);
        gsFastConfig.setShowDoc(false);
        gsFastConfig.setShowQa(false);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        MyGenseeLive.startLive((Activity) context, gsFastConfig, initParam);
    }

    /**
     * Sends the single key "articleid" built from the given id.
     */
    public void singleSubscribePrice(Object tag, String articleId, AbsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("articleid", articleId);
        OkGo.get("http://api.host.example/xf/sub/price")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * The caller supplies the params for checking a single subscription.
     */
    public void singleSubscribe(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/xf/sub/checkSub")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Detail, comment, like and tag calls share the databank endpoints and take caller-built maps.
     */
    public void queryContent(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/detail")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void queryComment(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/queryComment")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void comment(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/comment")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void articleLike(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/like")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void articleTag(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/tags")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * POST, so the article's params travel in the form body rather than the URL.
     */
    public void publishTextArticle(Object tag, Map params, AbsCallback callback) {
        OkGo.post("http://api.host.example/databank/publish")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Plain GET with the caller's params, tagged like the others so it can be cancelled.
     */
    public void teacherIndex(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/teacher/index")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Reads the databank list endpoint with whatever filters the caller puts in params.
     */
    public void nobilityNotice(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/databank/list")
                .tag(tag)
                .params(params)
                .execute(callback);
    }
}
