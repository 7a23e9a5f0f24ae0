/*
 * Converts OkGo responses into LzyResponse objects, turns server error codes into exceptions and
 * reacts to those and to network exceptions. convertSuccess reads the concrete subclass's generic
 * argument to pick a path: LzyResponse<Void> goes through SimpleResponse, other LzyResponse types
 * are parsed whole, and anything else is rejected. onError branches on these exception types,
 * showing a toast for most failures; for AuthException it clears the stored user and opens
 * LoginActivity.
 */
package com.beldalin.model;

import android.content.Intent;
import android.text.TextUtils;

import com.github.zenlenix.utils.ActivityManager;
import com.github.zenlenix.utils.Utils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.SimpleResponse;
import com.beldalin.model.exception.AuthException;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class ResponseCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {

        // Reads the immediate superclass's type argument. For an anonymous new
        // DialogCallback<LzyResponse<Foo>>(ctx){}, type is LzyResponse<Foo>, rawType is
        // LzyResponse and typeArgument is Foo. A class whose superclass has no type argument fails
        // this cast with ClassCastException.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        // A non-generic T such as String reaches this check and ends in IllegalStateException.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());

        LzyResponse simpleResponse;
        // Only the inner argument is compared, so any wrapper with a Void argument takes this path
        // before the rawType check.
        if (typeArgument == Void.class) {
            SimpleResponse lzyResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            // The reader has already consumed the body, so closing here releases the connection
            // before any exception is thrown.
            response.close();
            // Checks run in order: -10 becomes AuthException, then 500, then any response whose
            // success flag is false becomes IllegalStateException carrying the server's msg.
            if (lzyResponse.errorCode == -10) {
                throw new AuthException(lzyResponse.msg);

            } else if (lzyResponse.errorCode == 500) {
                //处理异常错误
                throw new IllegalStateException(lzyResponse.msg);
            } else if (!lzyResponse.success) {
                //处理错误
                throw new IllegalStateException(lzyResponse.msg);
            }
            simpleResponse = lzyResponse.toLzyResponse();
        } else if (rawType == LzyResponse.class) {
            //使用内置处理器
            String convertStr = StringConvert.create().convertSuccess(response);

            // The Java literals match the escaped text backslash-r-backslash-n, so a JSON string
            // containing that escaped CRLF ends up with only an escaped newline after parsing.
            convertStr = convertStr.replace("\\r\\n", "\\n");

            response.close();

            // getInt throws JSONException when errorCode is missing or not numeric, and that
            // exception propagates like the ones thrown below.
            JSONObject jsonObject = new JSONObject(convertStr);
            int errorCode = jsonObject.getInt("errorCode");

            //1.服务器异常错误
            if (errorCode == 500) {
                String msg = jsonObject.getString("msg");
                throw new IllegalStateException(msg);
                //2.登录失效
            } else if (errorCode != 0) {
                if (-10 == errorCode) {
                    String msg = jsonObject.getString("msg");
                    throw new AuthException(msg);

                } else if (-2 == errorCode) {
                    String msg = jsonObject.getString("msg");
                    throw new IllegalStateException(msg);
                }
                String msg = jsonObject.getString("msg");
                throw new IllegalStateException(msg);
            }
            // Parsed from the string already read, because the body stream was closed above.
            simpleResponse = Convert.fromJson(convertStr, type);

        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        // Unchecked cast; it is valid because the branches above only reach here when T is an
        // LzyResponse type.
        return (T) simpleResponse;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        e.printStackTrace();
        // Connection failures show a toast only when Utils.isNetWorkAvilable() returns true;
        // otherwise nothing is shown.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if (Utils.isNetWorkAvilable()) {
                Utils.showToast("连接服务器失败");
            }

        } else if (e instanceof AuthException) {
            //用户token失效时清除登录信息，并打开登录页面
            try {
                // The user reset and the login launch share one try. If setUserInfo fails, no
                // launch is attempted, and a failure to launch, such as a null current activity,
                // is silently dropped.
                MemberModel.getInstance().setUserInfo(null);

                Intent intent = new Intent(ActivityManager.getInstance().currentActivity(), LoginActivity.class);
                // SINGLE_TOP reuses a LoginActivity already on top instead of stacking a second
                // one when several requests fail together.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityManager.getInstance().currentActivity().startActivity(intent);
            } catch (Exception e1) {
            }

        } else if (e instanceof SocketTimeoutException) {
            Utils.showToast("网络请求超时");
        } else if ("用户token为空".equals(e.getMessage())) {
        } else if (TextUtils.isEmpty(e.getMessage())) {
        } else if ("没有订阅该帖子".equals(e.getMessage())) {
        } else {
            // Reached only for a non-empty message that matches neither of the two strings above,
            // which are not shown.
            Utils.showToast(e.getMessage());
        }

    }
}
