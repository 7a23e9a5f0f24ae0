/*
 * Shows a full-screen sheet of nine gifts, lets the user pick one, and posts the choice as a gift
 * request. The nine border layouts, images and tag frames sit in three parallel lists that share
 * one index. This lets change(i) highlight slot i, and lets onClick map each tag frame to both an
 * index and a giftId string. giftId and gifMaps use the same keys, so after a successful request
 * gift() looks up the image path and takes the name from the third slash-separated part of the
 * key.
 */
package com.beldalin.module.chatroom.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.mine.assets.RechargeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import razerdp.basepopup.BasePopupWindow;

/**
 * 送礼弹窗
 */
public class GiftPopup extends BasePopupWindow implements View.OnClickListener {
    Context mContext;
    View popupView;

    //礼物图片
    RoundedImageView iv8, iv18, iv28, iv88, iv88_1, iv188, iv288, iv588, iv888;
    //礼物图片边框
    RelativeLayout rl8, rl18, rl28, rl88, rl88_1, rl188, rl288, rl588, rl888;
    //礼物标签
    FrameLayout fl8, fl18, fl28, fl88, fl88_1, fl188, fl288, fl588, fl888;
    //充值、赠送
    ImageView ivRecharge, ivGive;

    /**
     * Parallel lists: index i in each refers to the same gift slot, in the order 8, 18, 28, 88,
     * 88_1, 188, 288, 588, 888. The indexes used by change() and onClick depend on this order.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    ArrayList<RoundedImageView> imageViews;
    ArrayList<FrameLayout> frameLayouts;

    /**
     * Currently selected gift key in the form key/price/name, which gift() splits on '/'. It
     * starts on the first gift to match change(0) in init, and must stay a key of gifMaps so the
     * callback gets an image path.
     */
    String giftId = "keygift1/8/鲜花漫天";
    HashMap<String, String> gifMaps;

    private String steacherId;
    private String sreceivercode;
    //回调
    GiftCallback giftCallback;

    /**
     * Optional; gift() skips notifying when none is set.
     */
    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }


    /**
     * init() runs after super(context) because it reads popupView, which onCreatePopupView has
     * assigned by then.
     */
    public GiftPopup(Context context) {
        super(context);
        mContext = context;
        setPopupWindowFullScreen(true);

        init();
    }

    /*初始化*/
    private void init() {

        // Each slot has three views: rl* is toggled by change(), iv* shows selection through its
        // border, and fl* receives the tap.
        iv8 = popupView.findViewById(R.id.iv8);
        rl8 = popupView.findViewById(R.id.rl8);
        fl8 = popupView.findViewById(R.id.fl8);
        iv18 = popupView.findViewById(R.id.iv18);
        rl18 = popupView.findViewById(R.id.rl18);
        fl18 = popupView.findViewById(R.id.fl18);
        iv28 = popupView.findViewById(R.id.iv28);
        rl28 = popupView.findViewById(R.id.rl28);
        fl28 = popupView.findViewById(R.id.fl28);
        iv88 = popupView.findViewById(R.id.iv88);
        rl88 = popupView.findViewById(R.id.rl88);
        fl88 = popupView.findViewById(R.id.fl88);
        iv88_1 = popupView.findViewById(R.id.iv88_1);
        rl88_1 = popupView.findViewById(R.id.rl88_1);
        fl88_1 = popupView.findViewById(R.id.fl88_1);
        iv188 = popupView.findViewById(R.id.iv188);
        rl188 = popupView.findViewById(R.id.rl188);
        fl188 = popupView.findViewById(R.id.fl188);
        iv288 = popupView.findViewById(R.id.iv288);
        rl288 = popupView.findViewById(R.id.rl288);
        fl288 = popupView.findViewById(R.id.fl288);
        iv588 = popupView.findViewById(R.id.iv588);
        rl588 = popupView.findViewById(R.id.rl588);
        fl588 = popupView.findViewById(R.id.fl588);
        iv888 = popupView.findViewById(R.id.iv888);
        rl888 = popupView.findViewById(R.id.rl888);
        fl888 = popupView.findViewById(R.id.fl888);

        ivRecharge = popupView.findViewById(R.id.ivRecharge);
        ivGive = popupView.findViewById(R.id.ivGive);

        // Tapping the backdrop dismisses through onClick.
        popupView.findViewById(R.id.rlRoot).setOnClickListener(this);

        relativeLayouts = new ArrayList<>();
        imageViews = new ArrayList<>();
        frameLayouts = new ArrayList<>();

        relativeLayouts.add(rl8);
        relativeLayouts.add(rl18);
        relativeLayouts.add(rl28);
        relativeLayouts.add(rl88);
        relativeLayouts.add(rl88_1);
        relativeLayouts.add(rl188);
        relativeLayouts.add(rl288);
        relativeLayouts.add(rl588);
        relativeLayouts.add(rl888);

        imageViews.add(iv8);
        imageViews.add(iv18);
        imageViews.add(iv28);
        imageViews.add(iv88);
        imageViews.add(iv88_1);
        imageViews.add(iv188);
        imageViews.add(iv288);
        imageViews.add(iv588);
        imageViews.add(iv888);


        frameLayouts.add(fl8);
        frameLayouts.add(fl18);
        frameLayouts.add(fl28);
        frameLayouts.add(fl88);
        frameLayouts.add(fl88_1);
        frameLayouts.add(fl188);
        frameLayouts.add(fl288);
        frameLayouts.add(fl588);
        frameLayouts.add(fl888);


        // Only the tag frames get click listeners here; the images and border layouts are not
        // wired to taps.
        for (FrameLayout frameLayout : frameLayouts) {
            frameLayout.setOnClickListener(this);
        }

        ivGive.setOnClickListener(this);
        ivRecharge.setOnClickListener(this);


        // Highlights slot 0 so the visible selection matches the initial giftId.
        change(0);

        //礼物 id和图片路径
        gifMaps = new HashMap<>();
        // Keys must match the giftId values set in onClick exactly; a mismatch would hand the
        // callback a null image path.
        gifMaps.put("keygift1/8/鲜花漫天", "/resource/images/gift1.png");
        gifMaps.put("keygift2/18/我的膝盖", "/resource/images/gift2.png");
        gifMaps.put("keygift3/28/把酒言欢", "/resource/images/gift3.png");
        gifMaps.put("keygift4/88/手足情深", "/resource/images/gift4.png");
        gifMaps.put("keygift5/88/投怀送抱", "/resource/images/gift5.png");
        gifMaps.put("keygift6/188/牛气冲天", "/resource/images/gift6.png");
        gifMaps.put("keygift7/288/火箭升空", "/resource/images/gift7.png");
        gifMaps.put("keygift8/588/牛神出世", "/resource/images/gift8.png");
        gifMaps.put("keygift9/888/超凡入圣", "/resource/images/gift9.png");


    }

    @Override
    public void onClick(View v) {

        // Each gift case updates both the highlight index and giftId; they must move together or
        // the highlighted gift and the requested one would differ.
        switch (v.getId()) {

            case R.id.rlRoot:
                dismiss();
                break;

            case R.id.fl8:
                change(0);
                giftId = "keygift1/8/鲜花漫天";
                break;
            case R.id.fl18:
                change(1);
                giftId = "keygift2/18/我的膝盖";
                break;
            case R.id.fl28:
                change(2);
                giftId = "keygift3/28/把酒言欢";
                break;
            case R.id.fl88:
                change(3);
                giftId = "keygift4/88/手足情深";
                break;
            // Two gifts share the price 88, so they are told apart by key and view id, not by
            // price.
            case R.id.fl88_1:
                change(4);
                giftId = "keygift5/88/投怀送抱";
                break;
            case R.id.fl188:
                change(5);
                giftId = "keygift6/188/牛气冲天";
                break;
            case R.id.fl288:
                change(6);
                giftId = "keygift7/288/火箭升空";
                break;
            case R.id.fl588:
                change(7);
                giftId = "keygift8/588/牛神出世";
                break;
            case R.id.fl888:
                change(8);
                giftId = "keygift9/888/超凡入圣";
                break;


            //立即充值
            case R.id.ivRecharge:
                // The popup is not dismissed when recharge opens.
                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            //赠送
            case R.id.ivGive:
                // Sends whatever giftId is currently selected.
                gift();
                break;

            default:
                break;

        }
    }


    /*切换*/
    private void change(int position) {

        // Example: change(3) sets rl88 to GONE and gives iv88 the yellow border, while the other
        // eight layouts become VISIBLE with transparent borders. Any position outside 0 to 8
        // clears every highlight.
        for (int i = 0; i < relativeLayouts.size(); i++) {

            if (position == i) {
                relativeLayouts.get(i).setVisibility(View.GONE);
                imageViews.get(i).setBorderColor(Color.parseColor("#ffb701"));
            } else {
                relativeLayouts.get(i).setVisibility(View.VISIBLE);
                imageViews.get(i).setBorderColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with a null parent; the view is kept so init and the overrides below can look
        // up children in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_chat_gift, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // Only rlContent slides, while the root stays in place as the backdrop.
        return popupView.findViewById(R.id.rlContent);
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides in from one full height below to its resting place over 500 ms; the exit
        // animation mirrors this.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        // ivDismiss closes the popup, in addition to the backdrop handled in onClick.
        return popupView.findViewById(R.id.ivDismiss);
    }


    /**
     * Sent as sreceiverid; if the setter was never called, null is passed on as it is.
     */
    public void setSteacherId(String steacherId) {
        this.steacherId = steacherId;
    }

    public void setSreceivercode(String sreceivercode) {
        this.sreceivercode = sreceivercode;
    }

    /*送礼*/
    protected void gift() {

        // Example: with the default selection the request carries sgiftid keygift1/8/鲜花漫天.
        HashMap<String, String> params = new HashMap<>();
        params.put("sgiftid", giftId);
        params.put("sreceivercode", sreceivercode);
        params.put("sreceiverid", steacherId);

        // The popup is passed as the request owner, and the DialogCallback is built on mContext.
        ChatRoomModel.getInstance().gift(this, params, new DialogCallback<LzyResponse<Void>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                // Only the success flag in the body counts; without it neither the broadcast nor
                // the callback happens.
                if (lzyResponse.success) {

                    //更新用户信息
                    mContext.sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));

                    if (giftCallback != null) {
                        // giftId is read when the response arrives, not when the request was sent.
                        // Example: keygift3/28/把酒言欢 splits into three parts, giving the name 把酒言欢
                        // and the image /resource/images/gift3.png.
                        String[] split = giftId.split("/");
                        giftCallback.success(gifMaps.get(giftId), split[2]);
                    }
                }
            }
        });
    }


    /**
     * Receives the image path from gifMaps and the gift name taken from the key.
     */
    public interface GiftCallback {
        public void success(String imagePath, String giftName);
    }
}
