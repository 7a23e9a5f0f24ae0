/*
 * Presents a full-screen popup where the user picks Alipay or WeChat Pay and pays the amount set
 * through setPrice. Two checkboxes act as a pair driven by their rows' clicks, and the pay button
 * reads cbAlipay to choose the branch. Each branch asks the server, via MemberModel.recharge, for
 * payment data and hands it to the matching payment SDK. A successful payment sends the
 * BROADCAST_UPDATE_UINFO broadcast, shows a toast and closes the popup. Clicking the root view or
 * ivClose also dismisses it.
 */
package com.beldalin.module.mine.popu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.github.zenlenix.utils.Utils;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.StringDialogCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.WechatPayEntity;
import com.beldalin.utils.Convert;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class SelectPayMethodPopup extends BasePopupWindow implements View.OnClickListener {

    View popupView;
    RelativeLayout rlAlipay;
    CheckBox cbAlipay;
    RelativeLayout rlWechatPay;
    CheckBox cbWechatPay;
    private Context mContext;

    /**
     * Stays null until setPrice is called; pay sends it unchanged as orderAmount.
     */
    private String price;

    public void setPrice(String price) {
        this.price = price;
    }

    public SelectPayMethodPopup(Context context) {
        super(context);
        mContext = context;
        setPopupWindowFullScreen(true);

        // WXPay is set up here, once per popup, because the WeChat branch later calls
        // WXPay.getInstance().
        WXPay.init(context, "YOUR_WECHAT_APP_ID");

        // init looks up children of popupView, so onCreatePopupView must have inflated it already.
        init();
    }

    private void init() {
        rlAlipay = (RelativeLayout) popupView.findViewById(R.id.rlAlipay);
        cbAlipay = (CheckBox) popupView.findViewById(R.id.cbAlipay);
        rlWechatPay = (RelativeLayout) popupView.findViewById(R.id.rlWechatPay);
        cbWechatPay = (CheckBox) popupView.findViewById(R.id.cbWechatPay);
        popupView.findViewById(R.id.tvPay).setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlWechatPay.setOnClickListener(this);
        // A click on the root view that no child handles dismisses the popup.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Alipay is the default choice, so the pay button works even if the user never taps a row.
        cbAlipay.setChecked(true);
        cbWechatPay.setChecked(false);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.llPopup);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show runs the vertical translation from 1 to 0 and exit runs it from 0 to 1, with the
        // same 500, so the panel leaves along the path it entered by.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }


    @Override
    public View onCreatePopupView() {
        // Inflated without a parent; this is the only place popupView is assigned, and init and
        // the other overrides depend on it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_pay_method, null);
        ScreenAdapterTools.getInstance().loadView(popupView);
        return popupView;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ivClose);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAlipay:
                cbAlipay.setChecked(true);
                cbWechatPay.setChecked(false);
                break;
            case R.id.rlWechatPay:
                cbAlipay.setChecked(false);
                cbWechatPay.setChecked(true);
                break;
            case R.id.tvPay:
                // Only cbAlipay is read, and unchecked means WeChat Pay; init and the row handlers
                // always set the two boxes opposite.
                if (cbAlipay.isChecked()) {
                    pay(true, price);
                } else {
                    pay(false, price);
                }
                break;
        }
    }


    private void pay(boolean isAlipay, String amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderAmount", amount);
        if (isAlipay) {
            // The payType code sent to the server picks the channel: 42 here, 41 in the WeChat
            // branch.
            params.put("payType", "42");
            MemberModel.getInstance().recharge(this, params, new DialogCallback<LzyResponse<String>>(mContext) {
                @Override
                public void onSuccess(LzyResponse<String> response, Call call, Response response2) {
                    // response.data is the order string from the server, passed straight to the
                    // Alipay SDK, which runs the payment and reports through the callbacks below.
                    new Alipay(mContext, response.data, new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            mContext.sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));
                            Utils.showToast("支付成功");
                            dismiss();
                        }

                        @Override
                        public void onDealing() {
                            Utils.showToast("支付处理中...");
                        }

                        @Override
                        public void onError(int error_code) {
                            // Codes 1 to 3 get their own messages, and any other code gets a
                            // generic error toast; the popup stays open in every case.
                            switch (error_code) {
                                case 1:
                                    Utils.showToast("支付失败:支付结果解析错误");
                                    break;
                                case 2:
                                    Utils.showToast("支付错误:支付码支付失败");
                                    break;
                                case 3:
                                    Utils.showToast("支付失败:网络连接错误");
                                    break;
                                default:
                                    Utils.showToast("支付错误");
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {
                            Utils.showToast("支付取消");
                        }

                    }).doPay();
                }
            });

        } else {
            params.put("payType", "41");
            MemberModel.getInstance().recharge(this, params, new StringDialogCallback(mContext) {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    try {
                        // The WeChat reply is read as raw JSON. A missing data object or field
                        // throws JSONException, which is only logged, so the user sees no message
                        // and the popup stays open.
                        JSONObject data = new JSONObject(body).getJSONObject("data");
                        // The other fields are copied one by one from data, and Convert.toJson
                        // turns the entity back into JSON for WXPay.doPay.
                        WechatPayEntity payEntity = new WechatPayEntity();
                        payEntity.setAppid(data.getString("appid"));
                        payEntity.setNoncestr(data.getString("noncestr"));
                        payEntity.setPackageX("Sign=WXPay");
                        payEntity.setPartnerid(data.getString("partnerid"));
                        payEntity.setPrepayid(data.getString("prepayid"));
                        payEntity.setSign(data.getString("sign"));
                        payEntity.setTimestamp(data.getString("timestamp"));
                        WXPay.getInstance().doPay(Convert.toJson(payEntity), new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                mContext.sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));
                                Utils.showToast("支付成功");
                                dismiss();
                            }

                            @Override
                            public void onError(int error_code) {
                                // Unlike the Alipay callback there is no default case, so codes
                                // other than 1 to 3 show nothing.
                                switch (error_code) {
                                    case 1:
                                        Utils.showToast("未安装微信或微信版本过低");
                                        break;
                                    case 2:
                                        Utils.showToast("参数错误");
                                        break;
                                    case 3:
                                        Utils.showToast("支付失败");
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                                Utils.showToast("支付取消");
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
