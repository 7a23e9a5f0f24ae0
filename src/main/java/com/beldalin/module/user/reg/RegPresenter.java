/*
 * Runs the network steps of the first registration screen. getCode asks the server to text a code
 * and, on success, locks the code button and counts down on it. It holds the countdown
 * subscription so onDestroy can end it. validateMsgcode checks the code and passes phone, code and
 * nickname on to FinishRegActivity. Replies arrive through DialogCallback, and every UI change
 * goes through getView().
 */
package com.beldalin.module.user.reg;

import android.content.Intent;

import com.github.zenlenix.utils.Utils;
import com.lzy.okgo.OkGo;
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

public class RegPresenter extends BasePresenter<RegActivity> {
    /**
     * Null until the first successful code request; replaced each time a new countdown starts.
     */
    private Subscription subscribe;

    protected void getCode(final String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("smobile", phone);
        MemberModel.getInstance().sendVerifyCode(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    // The button is disabled only after the server accepts the request, so a
                    // rejected request leaves it clickable.
                    RegPresenter.this.getView().tvGetCode.setEnabled(false);
                    Utils.showToast("验证码发送成功");
                    // The countdown is started with 60. Each emitted number becomes the label, for
                    // example 42 gives "42秒重新获取". Completion or error turns the button back on
                    // with "重新获取".
                    subscribe = CountDown.newInstance().countdown(60).subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            RegPresenter.this.getView().tvGetCode.setEnabled(true);
                            RegPresenter.this.getView().tvGetCode.setText("重新获取");
                        }

                        @Override
                        public void onError(Throwable e) {
                            RegPresenter.this.getView().tvGetCode.setEnabled(true);
                            RegPresenter.this.getView().tvGetCode.setText("重新获取");
                        }

                        @Override
                        public void onNext(Integer integer) {
                            RegPresenter.this.getView().tvGetCode.setText(integer + "秒重新获取");
                        }
                    });
                } else {
                    Utils.showToast(lzyResponse.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request re-enables the button and resets its label, so the user can try
                // again.
                super.onError(call, response, e);
                RegPresenter.this.getView().tvGetCode.setEnabled(true);
                RegPresenter.this.getView().tvGetCode.setText("重新获取");
            }
        });
    }

    protected void validateMsgcode(final String phone, final String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("smobile", phone);
        params.put("smscode", code);
        // The nickname comes from the activity field set on the tvReg click, not from a parameter.
        params.put("snickname", getView().nickname);
        MemberModel.getInstance().validateMsgcode(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    Intent intent = new Intent(RegPresenter.this.getView(), FinishRegActivity.class);
                    // FinishRegPresenter.reg reads these extras back under the same keys.
                    intent.putExtra("smobile", phone);
                    intent.putExtra("smscode", code);
                    intent.putExtra("snickname", RegPresenter.this.getView().nickname);
                    RegPresenter.this.startActivity(intent);
                } else {
                    Utils.showToast(lzyResponse.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag("http://api.host.example/member/login");
        // stop a still running countdown so it no longer touches the destroyed view
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
