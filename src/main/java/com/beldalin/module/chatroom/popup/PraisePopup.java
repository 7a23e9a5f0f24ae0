/*
 * Lets the user tip a teacher by picking one of six preset amounts or typing a custom one, then
 * posts the reward request. Selection state lives in money and in the tag colours. change(i)
 * highlights one tag, clears the custom field and greys its border. When the keyboard opens, the
 * listener calls change(-1) to unhighlight every tag and turn the field yellow. praise() gives a
 * non-empty custom value priority over the preset, and on a success flag broadcasts a user info
 * refresh and reports the amount.
 */
package com.beldalin.module.chatroom.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.zenlenix.utils.Utils;
import com.lzy.okgo.OkGo;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;
import okhttp3.Response;

import razerdp.basepopup.BasePopupWindow;

/**
 * 打赏弹窗
 */
public class PraisePopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Preset tags in the order 8, 18, 49, 99, 188, 888; tagViews keeps this order so the change()
     * indexes match the onClick cases.
     */
    RTextView tag8, tag18, tag49, tag99, tag188, tag888;
    EditText edtCustomPrice;
    ImageView ivPraise;
    ImageView ivRecharge;
    RelativeLayout rlContent;

    View popupView;
    Activity mContext;
    ArrayList<RTextView> tagViews;


    /**
     * Starts at 8 to match change(0) in init. It is replaced by a preset tap, or by a parsed
     * custom amount in praise().
     */
    int money = 8;
    /**
     * Sent as steacherId; it is null if the setter was never called.
     */
    private String steacherId;

    //打赏回调
    PraiseCallback callback;

    public void setSteacherId(String steacherId) {
        this.steacherId = steacherId;
    }

    /**
     * 设置回调(打赏金额)
     *
     * @param callback
     */
    public void setPraiseCallback(PraiseCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes an Activity because the keyboard visibility listener is registered on it.
     */
    public PraisePopup(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    /*初始化*/
    private void init() {
        tag8 = popupView.findViewById(R.id.tag8);
        tag18 = popupView.findViewById(R.id.tag18);
        tag49 = popupView.findViewById(R.id.tag49);
        tag99 = popupView.findViewById(R.id.tag99);
        tag188 = popupView.findViewById(R.id.tag188);
        tag888 = popupView.findViewById(R.id.tag888);
        edtCustomPrice = popupView.findViewById(R.id.edtCustomPrice);
        ivPraise = popupView.findViewById(R.id.ivPraise);
        ivRecharge = popupView.findViewById(R.id.ivRecharge);
        rlContent = popupView.findViewById(R.id.rlContent);

        //点击背景可关闭弹窗
        popupView.findViewById(R.id.rlRoot).setOnClickListener(this);

        tagViews = new ArrayList<>();
        tagViews.add(tag8);
        tagViews.add(tag18);
        tagViews.add(tag49);
        tagViews.add(tag99);
        tagViews.add(tag188);
        tagViews.add(tag888);

        for (RTextView tagView : tagViews) {
            tagView.setOnClickListener(this);
        }
        ivPraise.setOnClickListener(this);
        ivRecharge.setOnClickListener(this);

        //监听键盘显示
        KeyboardVisibilityEvent.setEventListener(mContext, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {

                if (isOpen) {
                    updateEdtBorderColor("#ffb701");//编辑框获取焦点
                    // -1 matches no index, so every tag turns grey and the typed text is kept.
                    change(-1); //取消全选中
                }
            }
        });


        //默认8元
        change(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRoot:
                dismiss();
                break;
            //立即充值
            case R.id.ivRecharge:
                // Recharge opens without dismissing the popup.
                mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                break;

            // Every preset case sets the highlight index and money together, so the highlighted
            // tag and the amount sent agree.
            case R.id.tag8:
                change(0);
                money = 8;
                break;
            case R.id.tag18:
                change(1);
                money = 18;
                break;
            case R.id.tag49:
                change(2);
                money = 49;
                break;
            case R.id.tag99:
                change(3);
                money = 99;
                break;
            case R.id.tag188:
                change(4);
                money = 188;

                break;
            case R.id.tag888:
                change(5);
                money = 888;
                break;

            //打赏
            case R.id.ivPraise:
                praise();
                break;
            default:
                break;

        }
    }

    /**
     * For any real index the custom field is emptied first, so praise() sends the preset money
     * rather than stale typed text. Example: change(2) clears the field, greys its border, turns
     * tag49 yellow, hides the keyboard and greys the other five tags.
     */
    private void change(int position) {
        if (position != -1) {
            edtCustomPrice.setText("");

            updateEdtBorderColor("#999999");
        }

        for (int i = 0; i < tagViews.size(); i++) {
            RTextView tagView = tagViews.get(i);

            if (position == i) {
                tagView.setTextColor(Color.parseColor("#ffb701"));
                tagView.setBorderColorNormal(Color.parseColor("#ffb701"));

                KeyboardUtils.hideKeyboard(edtCustomPrice);
            } else {
                tagView.setBorderColorNormal(Color.parseColor("#999999"));
                tagView.setTextColor(Color.parseColor("#999999"));
            }
        }

    }


    @Override
    public EditText getInputView() {
        // Exposes the custom amount field as the popup's input view.
        return popupView.findViewById(R.id.edtCustomPrice);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_chat_praise, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.rlContent);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ivDismiss);
    }


    /**
     * 编辑框边框颜色<br>
     * 当编辑框获取焦点时 边框变成yellow
     * 当编辑框没有获取焦点和的时 边框是gray
     *
     * @param color
     */
    private void updateEdtBorderColor(String color) {
        // The field background must be a GradientDrawable, or this cast throws ClassCastException.
        // The stroke width is 1 dp converted to pixels.
        GradientDrawable shapeDrawable = (GradientDrawable) edtCustomPrice.getBackground();
        shapeDrawable.setStroke(Utils.dip2px(1), Color.parseColor(color));//指定边框大小和颜色
        edtCustomPrice.setBackground(shapeDrawable);
    }


    @Override
    public void onDismiss() {
        // The base dismissal runs first; then the keyboard is hidden and requests tagged with this
        // popup are cancelled.
        super.onDismiss();

        // 关闭PopupWindow 需隐藏键盘
        KeyboardUtils.hideKeyboard(edtCustomPrice);

        //取消请求
        OkGo.getInstance().cancelTag(PraisePopup.this);
    }


    /*打赏*/
    private void praise() {
        // A non-empty custom entry overrides the preset, so '50' sends 50. Text that fails integer
        // parsing, such as '12.5' or a value above Integer.MAX_VALUE, returns without sending a
        // request and leaves money unchanged.
        String customMoney = edtCustomPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(customMoney)) {
            try {
                money = Integer.valueOf(customMoney);
            } catch (NumberFormatException e) {
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // Example: after tapping tag99 with an empty field, nmoney is 99.
        params.put("nmoney", String.valueOf(money));
        params.put("steacherId", steacherId);

        // This popup is the request tag, which onDismiss uses to cancel the request.
        ChatRoomModel.getInstance().reward(this, params, new DialogCallback<LzyResponse<Void>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                // Only the success flag triggers the broadcast and the callback.
                if (lzyResponse.success) {
                    //更新用户信息
                    mContext.sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));

                    if (callback != null) {
                        // Reports money as it stands when the response arrives.
                        callback.success(money);
                    }
                }
            }
        });
    }

    /*打赏回调*/
    public interface PraiseCallback {
        /**
         * Receives the tipped amount, the same value sent as nmoney.
         */
        public void success(int money);
    }
}
