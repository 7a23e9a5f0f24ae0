/*
 * A full-screen popup offering four message filters. Picking one updates a label and an icon owned
 * by the caller, records the choice as the title, reports its index to an optional listener and
 * then closes. onCreatePopupView inflates the popup view and binds its fields; the constructor
 * then calls changeMsgShowType, which touches those rows. onViewClicked turns a row id into an
 * index from 0 to 3, and changeOption applies that index to all four rows at once.
 */
package com.beldalin.module.chatroom.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beldalin.R;
import com.beldalin.module.chatroom.EmoticonsKeyBoard;

import razerdp.basepopup.BasePopupWindow;

public class SelectMsgTypePopup extends BasePopupWindow {
    @InjectView(R.id.tvMyAsk)
    TextView tvMyAsk;
    @InjectView(R.id.ivMyAsk)
    ImageView ivMyAsk;
    @InjectView(R.id.rlMyAsk)
    RelativeLayout rlMyAsk;
    @InjectView(R.id.tvSysRecommend)
    TextView tvSysRecommend;
    @InjectView(R.id.ivSysRecommend)
    ImageView ivSysRecommend;
    @InjectView(R.id.rlSysRecommend)
    RelativeLayout rlSysRecommend;
    @InjectView(R.id.tvOnlyTeacher)
    TextView tvOnlyTeacher;
    @InjectView(R.id.ivOnlyTeacher)
    ImageView ivOnlyTeacher;
    @InjectView(R.id.rlOnlyTeacher)
    RelativeLayout rlOnlyTeacher;
    @InjectView(R.id.tvAllMsg)
    TextView tvAllMsg;
    @InjectView(R.id.ivAllMsg)
    ImageView ivAllMsg;
    @InjectView(R.id.rlAllMsg)
    RelativeLayout rlAllMsg;
    @InjectView(R.id.llMsgOption)
    LinearLayout llMsgOption;
    View popupView;
    /**
     * Starts as the all-messages label, which matches the fallback branch of changeOption, and is
     * overwritten with the chosen option's label on every selection.
     */
    private String title = "全部消息";

    public String getTitle() {
        return title;
    }

    /**
     * ivMsgType and tvMsgType belong to the caller's layout; this popup writes to them but never
     * creates them.
     */
    ImageView ivMsgType;
    TextView tvMsgType;
    boolean isNob;
    EmoticonsKeyBoard.OnMsgTypeChangeListener onMsgTypeChangeListener;

    /**
     * changeMsgShowType dereferences rlMyAsk and rlSysRecommend, so those fields must already be
     * bound by the time super(context) returns.
     */
    public SelectMsgTypePopup(Context context, TextView tvMsgType, ImageView ivMsgType, boolean isNob) {
        super(context);
        this.ivMsgType = ivMsgType;
        this.tvMsgType = tvMsgType;
        this.isNob = isNob;
        setPopupWindowFullScreen(true);
        changeMsgShowType(isNob);
    }

    public void setOnMsgTypeChangeListener(EmoticonsKeyBoard.OnMsgTypeChangeListener onMsgTypeChangeListener) {
        this.onMsgTypeChangeListener = onMsgTypeChangeListener;
    }

    /**
     * With either value of isnob, this shows the rlMyAsk row and hides the rlSysRecommend row.
     */
    public void changeMsgShowType(boolean isnob) {
        if (isnob) {
            rlMyAsk.setVisibility(View.VISIBLE);
            rlSysRecommend.setVisibility(View.GONE);
        } else {
            rlMyAsk.setVisibility(View.VISIBLE);
            rlSysRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with a null parent and then bound by ButterKnife, so the @InjectView fields and
        // the @OnClick handler are live before the view is returned.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_msg_type, null);
        ButterKnife.inject(this, popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @OnClick({R.id.rlMyAsk, R.id.rlSysRecommend, R.id.rlOnlyTeacher, R.id.rlAllMsg})
    public void onViewClicked(View view) {
        // Maps rlMyAsk to 0, rlSysRecommend to 1, rlOnlyTeacher to 2 and rlAllMsg to 3; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.rlMyAsk:
                changeOption(0);
                break;
            case R.id.rlSysRecommend:
                changeOption(1);
                break;
            case R.id.rlOnlyTeacher:
                changeOption(2);
                break;
            case R.id.rlAllMsg:
                changeOption(3);
                break;
        }
    }

    /**
     * Each branch gives the chosen row the highlight colour and shows its icon, and gives the
     * other three the muted colour with their icons gone, so exactly one row looks selected
     * afterwards. Any type other than 0, 1 or 2 takes the last branch, so 3 and out-of-range
     * values both select all messages. For example, changeOption(2) highlights the rlOnlyTeacher
     * row, sets both tvMsgType and title to that row's label, and reports 2.
     */
    void changeOption(int type) {
        if (type == 0) {
            tvMyAsk.setTextColor(Color.parseColor("#EC412F"));
            ivMyAsk.setVisibility(View.VISIBLE);
            tvSysRecommend.setTextColor(Color.parseColor("#ff666666"));
            ivSysRecommend.setVisibility(View.GONE);
            tvOnlyTeacher.setTextColor(Color.parseColor("#ff666666"));
            ivOnlyTeacher.setVisibility(View.GONE);
            tvAllMsg.setTextColor(Color.parseColor("#ff666666"));
            ivAllMsg.setVisibility(View.GONE);
            tvMsgType.setText("问答");
            title = "问答";
        } else if (type == 1) {
            tvMyAsk.setTextColor(Color.parseColor("#ff666666"));
            ivMyAsk.setVisibility(View.GONE);
            tvSysRecommend.setTextColor(Color.parseColor("#EC412F"));
            ivSysRecommend.setVisibility(View.VISIBLE);
            tvOnlyTeacher.setTextColor(Color.parseColor("#ff666666"));
            ivOnlyTeacher.setVisibility(View.GONE);
            tvAllMsg.setTextColor(Color.parseColor("#ff666666"));
            ivAllMsg.setVisibility(View.GONE);
            tvMsgType.setText("精选");
            title = "精选";
        } else if (type == 2) {
            tvMyAsk.setTextColor(Color.parseColor("#ff666666"));
            ivMyAsk.setVisibility(View.GONE);
            tvSysRecommend.setTextColor(Color.parseColor("#ff666666"));
            ivSysRecommend.setVisibility(View.GONE);
            tvOnlyTeacher.setTextColor(Color.parseColor("#EC412F"));
            ivOnlyTeacher.setVisibility(View.VISIBLE);
            tvAllMsg.setTextColor(Color.parseColor("#ff666666"));
            ivAllMsg.setVisibility(View.GONE);
            tvMsgType.setText("只看号主");
            title = "只看号主";
        } else {
            tvMyAsk.setTextColor(Color.parseColor("#ff666666"));
            ivMyAsk.setVisibility(View.GONE);
            tvSysRecommend.setTextColor(Color.parseColor("#ff666666"));
            ivSysRecommend.setVisibility(View.GONE);
            tvOnlyTeacher.setTextColor(Color.parseColor("#ff666666"));
            ivOnlyTeacher.setVisibility(View.GONE);
            tvAllMsg.setTextColor(Color.parseColor("#EC412F"));
            ivAllMsg.setVisibility(View.VISIBLE);
            tvMsgType.setText("全部消息");
            title = "全部消息";
        }
        // The caller's icon is reset to rotation 0 on every choice, whichever option was picked.
        ivMsgType.setRotation(0);
        // The listener is optional. It receives the same index that chose the branch, so for an
        // out-of-range value it gets the raw number, not 3.
        if (onMsgTypeChangeListener != null) {
            onMsgTypeChangeListener.onChange(type);
        }
        // Dismissing comes last, so the caller's label, the title and the listener are all updated
        // before the popup closes.
        dismiss();
    }

    /**
     * Hides only the rlMyAsk row; a later changeMsgShowType call makes it visible again.
     */
    public void hideQuestion() {
        rlMyAsk.setVisibility(View.GONE);
    }
}
