/*
 * A full-screen popup that opens one of three nobility tiers of a teacher. setData sorts the tier
 * entries into levelInfo under three fixed keys, binds the views, and preselects a tier from the
 * title. select is the single place that shows a tier's price, highlights its tag and sets the
 * bonus row, and it records the key in currenLevel. The commit tap reads currenLevel, checks the
 * member's balance, and either opens recharge or calls openTeacherNobility. On success,
 * openTeacherNobility dismisses the popup, notifies the listener and sends a user-info update
 * broadcast.
 */
package com.beldalin.module.video.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.module.video.popup.entity.TeacherNobilityInfoEntity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import razerdp.basepopup.BasePopupWindow;

public class SubscribeNobilityPopup extends BasePopupWindow implements View.OnClickListener {

    Context mContext;
    View popupView;
    RoundedImageView ivCover;
    TextView tvName;
    TextView tvDesc;
    RTextView tagBaron;
    RTextView tagPiaget;
    RTextView tagMarquess;
    ImageView ivScore;
    TextView tvScore;
    RTextView tagCommit;
    TextView tvPrice;
    TeacherNobilityInfoEntity data;
    /**
     * Maps the three tier keys to their tag views, filled by init; select walks it to recolour
     * every tag.
     */
    HashMap<String, RTextView> tags;
    /**
     * Maps the same three keys to tier entries, so a key here and in tags refer to the same tier.
     */
    HashMap<String, TeacherNobilityInfoEntity.ObjectBean> levelInfo;
    private String teacherCover;
    /**
     * Key last passed to select; the commit tap reads the tier from it.
     */
    private String currenLevel;
    SuccessListener listener;

    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public void setData(TeacherNobilityInfoEntity data, String stitle, String teacherCover) {
        this.data = data;
        this.teacherCover = teacherCover;
        List<TeacherNobilityInfoEntity.ObjectBean> infos = data.getObject();
        // The first branch tests whether the baron text contains the entry's name, and the second
        // needs an exact match; any other name lands under tagMarquess. A later entry with the
        // same key replaces an earlier one.
        for (TeacherNobilityInfoEntity.ObjectBean info : infos) {
            if ("男爵".contains(info.getSnobilityname())) {
                levelInfo.put("tagBaron", info);
            } else if ("伯爵".equals(info.getSnobilityname())) {
                levelInfo.put("tagPiaget", info);
            } else {
                levelInfo.put("tagMarquess", info);
            }
        }

        // If binding or preselection throws, the stack trace is printed and the popup closes
        // itself one second later.
        try {
            init();
            // A title that contains either the baron word or the noble word preselects the baron
            // tier, and one containing the count word preselects the middle tier; anything else
            // preselects the top tier.
            if (stitle.contains("男爵") || stitle.contains("贵族")) {
                select("tagBaron");
            } else if (stitle.contains("伯爵")) {
                select("tagPiaget");
            } else {
                select("tagMarquess");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // new Handler() binds to the calling thread's looper, so setData must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }

    }


    public SubscribeNobilityPopup(Context context) {
        super(context);
        setPopupWindowFullScreen(true);
        this.mContext = context;
        // The maps are created here so that setData can fill levelInfo before init runs.
        tags = new HashMap<>();
        levelInfo = new HashMap<>();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_subscribe_nobility, null);
        return popupView;
    }

    /**
     * Looks up the views, wires every clickable one to onClick, and registers the tags. The cover
     * comes from teacherCover, while the name comes from the first tier entry.
     */
    private void init() {
        ivCover = popupView.findViewById(R.id.ivCover);
        tvName = popupView.findViewById(R.id.tvName);
        tvDesc = popupView.findViewById(R.id.tvDesc);
        tagBaron = popupView.findViewById(R.id.tagBaron);
        tagPiaget = popupView.findViewById(R.id.tagPiaget);
        tagMarquess = popupView.findViewById(R.id.tagMarquess);
        ivScore = popupView.findViewById(R.id.ivScore);
        tvScore = popupView.findViewById(R.id.tvScore);
        tagCommit = popupView.findViewById(R.id.tagCommit);
        tvPrice = popupView.findViewById(R.id.tvPrice);

        popupView.findViewById(R.id.rlRoot).setOnClickListener(this);
        tagBaron.setOnClickListener(this);
        tagPiaget.setOnClickListener(this);
        tagMarquess.setOnClickListener(this);
        tagCommit.setOnClickListener(this);

        tags.put("tagBaron", tagBaron);
        tags.put("tagPiaget", tagPiaget);
        tags.put("tagMarquess", tagMarquess);

        List<TeacherNobilityInfoEntity.ObjectBean> infos = data.getObject();
        if (infos != null && !infos.isEmpty()) {
            TeacherNobilityInfoEntity.ObjectBean first = infos.get(0);
            // The cover address is a fixed prefix followed by teacherCover, with a default image
            // if loading fails.
            Glide.with(mContext).load("http://assets.media-cdn.example/" + teacherCover).error(R.mipmap.icon_default_cover).into(ivCover);
            tvName.setText(first.getSnickname());
        } else {
            Utils.showToast("没有找到老师贵族信息");
        }
    }

    /**
     * For example, nprice 30 and iamount 3 produce text with "30" and "3 months" in red, followed
     * by the privilege caption. A key with no entry in levelInfo leaves info null.
     */
    private void select(String tag) {
        currenLevel = tag;
        TeacherNobilityInfoEntity.ObjectBean info = levelInfo.get(tag);
        int nprice = info.getNprice();
        int iamount = info.getIamount();
        String infoText = "<font color=\"#ec412f\">" + nprice + "</font>鱼豆," +
                "<font color=\"#ec412f\">" + iamount + "个月</font>享受以下特权";
        tvPrice.setText(Html.fromHtml(infoText));
        // The selected tag gets the red #ec412f text and border, and every other tag is set to
        // grey #999999.
        for (String key : tags.keySet()) {
            RTextView tagView = tags.get(key);
            if (tag.equals(key)) {
                tagView.setTextColor(Color.parseColor("#ec412f"));
                tagView.setBorderColorNormal(Color.parseColor("#ec412f"));
            } else {
                tagView.setTextColor(Color.parseColor("#999999"));
                tagView.setBorderColorNormal(Color.parseColor("#999999"));
            }
        }

        // The row is reset to visible first, so moving from the baron tier, which hides it, to
        // another tier shows it again.
        tvScore.setVisibility(View.VISIBLE);
        ivScore.setVisibility(View.VISIBLE);
        if (tag.equals("tagBaron")) {
            tvScore.setVisibility(View.GONE);
            ivScore.setVisibility(View.GONE);
        } else if (tag.equals("tagPiaget")) {
            tvScore.setText("每天积分1.5倍加速升级");
        } else {
            tvScore.setText("每天积分2倍加速升级");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRoot:
                dismiss();
                break;
            case R.id.tagBaron:
                select("tagBaron");
                break;
            case R.id.tagPiaget:
                select("tagPiaget");
                break;
            case R.id.tagMarquess:
                select("tagMarquess");
                break;
            case R.id.tagCommit:
                // currenLevel is set only once select has run, so it depends on setData having
                // reached preselection.
                TeacherNobilityInfoEntity.ObjectBean info = levelInfo.get(currenLevel);
                MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                if (userInfo == null) {
                    break;
                }
                double navailablemoney = userInfo.getNavailablemoney();
                // For example, a balance of 20 against a price of 30 opens recharge and leaves the
                // popup open.
                if (navailablemoney < info.getNprice()) {
                    mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                } else {
                    openTeacherNobility(info);
                }
                break;
        }
    }

    /**
     * Sends the tier entry's id as "teachernobid".
     */
    private void openTeacherNobility(TeacherNobilityInfoEntity.ObjectBean info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("teachernobid", info.getId());
        MemberModel.getInstance().openTeacherNobility(mContext, params, new DialogCallback<LzyResponse<Void>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                if (voidLzyResponse.success) {
                    Utils.showToast("开通成功");
                    dismiss();
                    if (listener != null) {
                        listener.onsuccess();
                    }
                    // Sent after the listener runs, on every successful opening.
                    mContext.sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));
                } else {
                    // On failure, the server's message is shown and the popup stays open.
                    Utils.showToast(voidLzyResponse.msg);
                }
            }
        });

    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.llPopup);
    }

    @Override
    protected Animation initShowAnimation() {

        // llPopup slides in vertically from offset 1 to 0 over 500 ms, and exits the reverse way.
        return getTranslateVerticalAnimation(1f, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 500);
    }

    @Override
    public View getClickToDismissView() {
        // rlClose closes the popup, and the root view does the same through onClick.
        return popupView.findViewById(R.id.rlClose);
    }


    public interface SuccessListener {
        void onsuccess();
    }
}
