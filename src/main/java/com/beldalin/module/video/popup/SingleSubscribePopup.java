/*
 * A full-screen popup that sells a subscription to one article for a fixed price. setData stores
 * the price, month count and article id, then binds them into the inflated layout. Tapping commit
 * checks the signed-in member's available balance. If the balance is too low it opens the recharge
 * screen; otherwise it sends an article subscription request, and on success it toasts, then
 * dismisses and notifies the listener.
 */
package com.beldalin.module.video.popup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.zenlenix.utils.Utils;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.mine.assets.RechargeActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import razerdp.basepopup.BasePopupWindow;

public class SingleSubscribePopup extends BasePopupWindow implements View.OnClickListener {

    private RTextView tagDeadline, tagCommit;
    private TextView tvPrice;
    private View popupView;
    /**
     * Price shown in the popup and compared against the member's available balance on commit.
     */
    private double nprice;
    private int iamount;
    /**
     * Sent as the "articleid" request parameter.
     */
    private String articleid;
    SuccessListener listener;
    private Context mContext;

    /**
     * Requires popupView to be inflated already, because initView reads views from it; a second
     * call rebinds the text and re-registers the same click handlers.
     */
    public void setData(double nprice, int iamount, String articleid) {
        this.nprice = nprice;
        this.iamount = iamount;
        this.articleid = articleid;
        initView();
    }

    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public SingleSubscribePopup(Context context) {
        super(context);
        setPopupWindowFullScreen(true);
        mContext = context;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_video_subscribe, null);
        return popupView;
    }

    /**
     * Binds the stored values as text, e.g. iamount 3 shows "3" plus the month unit, and nprice
     * 12.0 shows "12.0" plus the currency word, since double concatenation keeps the decimal.
     */
    private void initView() {
        tagDeadline = popupView.findViewById(R.id.tagDeadline);
        tvPrice = popupView.findViewById(R.id.tvPrice);
        tagCommit = popupView.findViewById(R.id.tagCommit);
        // A tap on the root background closes the popup through onClick.
        popupView.findViewById(R.id.rlRoot).setOnClickListener(this);
        tagDeadline.setText(iamount + "个月");
        tvPrice.setText(nprice + "鱼豆");
        tagCommit.setOnClickListener(this);
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.llPopup);
    }

    @Override
    protected Animation initShowAnimation() {

        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rlClose);
    }

    @Override
    public void onClick(View v) {
        // Taps on the root dismiss the popup, and taps on commit start the purchase.
        switch (v.getId()) {
            case R.id.rlRoot:
                dismiss();
                break;
            case R.id.tagCommit:
                MemberInfoEntity memberInfo = MemberModel.getInstance().getUserInfo();
                // With no member info, a commit tap does nothing.
                if (memberInfo != null) {
                    double navailablemoney = memberInfo.getNavailablemoney();
                    // For example, price 12.0 against balance 10.0 opens recharge and sends no
                    // request; a price equal to the balance goes ahead.
                    if (nprice > navailablemoney) {
                        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                        break;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("articleid", articleid);
                    MemberModel.getInstance().arttcleSubscribe(mContext, params, new DialogCallback<LzyResponse<Void>>(mContext) {
                        @Override
                        public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                            // A response without success shows nothing and leaves the popup open.
                            if (voidLzyResponse.success) {
                                Utils.showToast("订阅成功");
                                // The popup closes and the listener is called only when a listener
                                // has been set.
                                if (listener != null) {
                                    dismiss();
                                    listener.onsuccess();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    public interface SuccessListener {
        void onsuccess();
    }
}
