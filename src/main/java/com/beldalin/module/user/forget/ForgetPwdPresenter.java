/*
 * Requests a password-reset code for a phone number and drives the get-code button through a 60
 * second resend countdown. On a successful response the button is disabled, and a CountDown stream
 * rewrites its text on each tick. The button is enabled again when the stream completes or fails,
 * and at once if the request itself fails. The stream's Subscription is kept so onDestroy can stop
 * the ticks once the screen goes away.
 */
package com.beldalin.module.user.forget;

import com.github.zenlenix.utils.Utils;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.utils.CountDown;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscriber;
import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    /**
     * Countdown subscription; it stays null until a code has been sent successfully.
     */
    private Subscription subscribe;

    protected void getCode(String phone) {

        HashMap<String, String> params = new HashMap<>();
        params.put("smobile", phone);
        MemberModel.getInstance().sendMsgPwd(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {

                // When success is false, the server's msg is shown and the button is left as it
                // was.
                if (lzyResponse.success) {
                    // Disabling the button here keeps the user from starting a second request
                    // while the countdown runs.
                    getView().tvGetCode.setEnabled(false);
                    Utils.showToast("验证码发送成功");

                    subscribe = CountDown.newInstance()
                            .countdown(60)
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {
                                    // Completion and error restore the button in the same way, so
                                    // a broken countdown cannot leave it disabled.
                                    getView().tvGetCode.setEnabled(true);
                                    getView().tvGetCode.setText("重新获取");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getView().tvGetCode.setEnabled(true);
                                    getView().tvGetCode.setText("重新获取");
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    // Each emitted value is shown as the number of seconds left,
                                    // in front of the resend text.
                                    getView().tvGetCode.setText(integer + "秒重新获取");
                                }
                            });
                } else {
                    Utils.showToast(lzyResponse.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Resets the button text even though no countdown was started on this path.
                getView().tvGetCode.setEnabled(true);
                getView().tvGetCode.setText("重新获取");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops further onNext calls that would otherwise touch the destroyed view.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
