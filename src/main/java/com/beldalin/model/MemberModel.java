/*
 * Keeps the signed-in member's profile in encrypted preferences and copies its token into the HTTP
 * client's common parameters, so later requests carry the device id and, while signed in, the user
 * token. onAppCreateOnBackThread must run first, because it sets the context and preferences that
 * setUserInfo and getUserInfo read. Login and logout update push tags, then store or clear the
 * profile through setUserInfo, and updateUserInfo refreshes the stored profile from the server.
 * The other request methods pass the caller's params and tag to one endpoint and hand the response
 * to the caller's callback.
 */
package com.beldalin.model;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.github.zenlenix.beam.model.AbsModel;
import com.github.zenlenix.utils.Utils;
import com.github.zenlenix.utils.preferences.EncryptedPreferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.beldalin.app.App;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.model.exception.AuthException;
import com.beldalin.receiver.TagAliasOperatorHelper;
import com.beldalin.utils.Convert;

import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MemberModel extends AbsModel {

    /**
     * Set in onAppCreateOnBackThread and needed by setUserInfo to read the push device id, so
     * setUserInfo must not run before startup.
     */
    private Context ctx;
    /**
     * Holds the profile JSON under the key U_INFO; while it is null, getUserInfo returns null.
     */
    private EncryptedPreferences encryptedPreferences;

    public static MemberModel getInstance() {
        return getInstance(MemberModel.class);
    }

    @Override
    protected void onAppCreateOnBackThread(Context ctx) {
        // Both fields are assigned before getUserInfo is called below, because getUserInfo returns
        // null while the preferences are unset.
        this.ctx = ctx;
        encryptedPreferences = Utils.getSharedPreference(ctx);

        MemberInfoEntity user = getUserInfo();

        // Clearing the existing common params first drops any token left from an earlier session
        // before the new set is added.
        HttpParams params = OkGo.getInstance().getCommonParams();
        if (params != null) params.clear();

        params = new HttpParams();
        params.put("deviceId", JPushInterface.getUdid(ctx));
        // With no stored profile, only deviceId is sent with each request.
        if (user != null) {
            params.put("usertoken", user.getUsertoken());
        }
        OkGo.getInstance().addCommonParams(params);
    }


    /**
     * Posts the caller's credentials; on a successful response it tags the push registration with
     * the user's id, stores the profile, and only then reports success, so the callback sees the
     * new token already in place.
     */
    public void login(Map params, final MemberModel.LoginCallBack callback) {
        OkGo.post("http://api.host.example/member/login")
                .tag("http://api.host.example/member/login")
                .params(params)
                .execute(new ResponseCallback<LzyResponse<MemberInfoEntity>>() {

                    @Override
                    public void onSuccess(LzyResponse<MemberInfoEntity> lzyResponse, Call call, Response response) {
                        if (lzyResponse.success) {
                            MemberInfoEntity user = lzyResponse.data;

                            //以用户id设置推送标签
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            tagAliasBean.action = 1;

                            // The tag set holds exactly one entry, the user's id from the
                            // response.
                            HashSet<String> tags = new HashSet<>();
                            tags.add(user.getId());
                            tagAliasBean.tags = tags;
                            tagAliasBean.isAliasAction = false;

                            TagAliasOperatorHelper.getInstance().handleAction(App.getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                            // Persisting here also installs the new usertoken into the common
                            // params for every later request.
                            setUserInfo(lzyResponse.data);
                            callback.login(true, "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The caller is always told of the failure first; AuthException errors
                        // skip the superclass handling and the stack trace.
                        callback.login(false, e.getMessage());
                        if (!(e instanceof AuthException)) {
                            super.onError(call, response, e);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The DialogCallback is built with the caller's context; on success it changes the push tags
     * and clears the stored profile.
     */
    public void logout(final Context context, final MemberModel.LogoutCallback callback) {
        OkGo.get("http://api.host.example/member/logout")
                .tag("http://api.host.example/member/logout")
                .execute(new DialogCallback<LzyResponse<Void>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                        if (lzyResponse.success) {
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            tagAliasBean.action = 4;
                            tagAliasBean.isAliasAction = false;

                            TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
                            // Passing null leaves only deviceId in the common params and
                            // overwrites the stored profile JSON.
                            setUserInfo(null);
                            callback.logout(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The superclass error handling runs before the caller gets false.
                        super.onError(call, response, e);
                        callback.logout(false);

                    }
                });
    }

    /**
     * This method and the similar ones below only forward requests; the tag lets the caller cancel
     * in-flight requests through OkGo by that tag.
     */
    public void sendVerifyCode(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/hyzc/sendMsg")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void validateMsgcode(Object tag, Map params, AbsCallback callback) {
        OkGo.post("http://api.host.example/hyzc/validateMsgcode")
                .tag(tag)
                .params(params)
                .execute(callback);

    }

    public void reg(Object tag, Map params, AbsCallback callback) {
        OkGo.post("http://api.host.example/hyzc/submitReg")
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void sendMsgPwd(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/hyzc/sendMsgPwd")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void submitRegPwd(Object tag, Map params, AbsCallback callback) {
        OkGo.post("http://api.host.example/hyzc/submitRegPwd")
                .tag(tag)
                .params(params)
                .execute(callback);

    }

    /**
     * Rebuilds the common params the same way startup does, then saves the profile, so the token
     * sent and the stored profile stay in step. For example, logging in as a user with token T
     * makes later requests send deviceId and usertoken=T.
     */
    public void setUserInfo(MemberInfoEntity user) {
        HttpParams params = OkGo.getInstance().getCommonParams();
        if (params != null) params.clear();

        params = new HttpParams();
        params.put("deviceId", JPushInterface.getUdid(ctx));
        if (user != null) {
            params.put("usertoken", user.getUsertoken());
        }
        OkGo.getInstance().addCommonParams(params);
        // The stored JSON is the only source getUserInfo reads back, so a profile exists across
        // restarts only once this line has run.
        encryptedPreferences.edit().putString("U_INFO", Convert.toJson(user)).apply();
    }

    /**
     * Does nothing when no profile is stored, so only a signed-in member is refreshed.
     */
    public void updateUserInfo() {
        MemberInfoEntity user = getUserInfo();
        if (user == null) return;

        OkGo.get("http://api.host.example/hy/info")
                .tag("http://api.host.example/hy/info")
                .execute(new ResponseCallback<LzyResponse<MemberInfoEntity>>() {
                    @Override
                    public void onSuccess(LzyResponse<MemberInfoEntity> lzyResponse, Call call, Response response) {
                        // Success is judged by errorCode equal to 0, not by the success flag used
                        // in login and logout; a refreshed profile replaces the stored one and its
                        // token.
                        if (lzyResponse.errorCode == 0) {
                            setUserInfo(lzyResponse.data);
                        }
                    }
                });
    }

    public MemberInfoEntity getUserInfo() {
        // Returns null before startup has set the preferences.
        if (encryptedPreferences == null) return null;
        String userJson = encryptedPreferences.getString("U_INFO", "");
        MemberInfoEntity user = null;
        try {
            // Any parse failure is swallowed, so a corrupt or missing entry yields null rather
            // than an exception.
            user = Convert.fromJson(userJson, MemberInfoEntity.class);
        } catch (Exception e) {
        }
        return user;
    }

    /**
     * Same endpoint as updateUserInfo, but the caller handles the result and nothing is stored.
     */
    public void getUserinfoOnline(Object tag, AbsCallback callback) {
        OkGo.get("http://api.host.example/hy/info")
                .tag(tag)
                .execute(callback);
    }

    public void userInfoEdit(Object tag, Map params, AbsCallback callback) {
        OkGo.post("http://api.host.example/hy/edit")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * Takes an OkGo HttpParams rather than a Map, since HttpParams can also hold file entries for
     * upload.
     */
    public void updateUserCover(Object tag, HttpParams params, AbsCallback callback) {
        OkGo.post("http://api.host.example/hy/upload")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void modifyPwd(Object tag, Map map, AbsCallback callback) {
        OkGo.post("http://api.host.example/hy/modifyPwd")
                .params(map)
                .tag(tag)
                .execute(callback);
    }

    public void addAttention(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/memattention/consern")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void cancelAttention(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/memattention/unconsern")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void nobilityList(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/membernob/nobilityrecord")
                .tag(tag)
                .params(params)
                .execute(callback);
    }

    public void arttcleSubscribe(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/xf/sub/cardsub")
                .tag(tag)
                .params(params)
                .execute(callback);
    }


    public void getTeacherNobilityInfo(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/xf/sub/getTeachernobInfo")
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void openTeacherNobility(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/xf/sub/openNobility")
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    public void recharge(Object tag, Map params, AbsCallback callback) {
        OkGo.get("http://api.host.example/recharge/order")
                .params(params)
                .tag(tag)
                .execute(callback);
    }

    /**
     * status is true only on the success path, where msg is empty; on error msg carries the
     * exception message.
     */
    public interface LoginCallBack {
        void login(boolean status, String msg);
    }

    /**
     * Reports true only after the stored profile has been cleared, and false after the error has
     * been handled.
     */
    public interface LogoutCallback {
        void logout(boolean status);
    }
}
