/*
 * Full-screen popup that shows a teacher's code image and hands its URL to a SaveQRCallback for
 * saving or sending. The layout is built in onCreatePopupView. The constructor then wires three
 * clicks, save, send and a tap on the root view, and each of them dismisses the popup. setCodeSrc
 * both stores the URL passed to the callback and starts the image load, so it needs the views the
 * constructor has bound.
 */
package com.beldalin.module.teacher.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ruffian.library.RTextView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;

import razerdp.basepopup.BasePopupWindow;

public class TeacherCodePopup extends BasePopupWindow {


    /**
     * Optional; when it is null, the save and send buttons only dismiss the popup.
     */
    SaveQRCallback saveQRCallback;
    View popupView;

    ImageView ivCode;
    String codeSrc;
    Context context;

    public void setSaveQRCallback(SaveQRCallback saveQRCallback) {
        this.saveQRCallback = saveQRCallback;
    }

    public void setCodeSrc(String codeSrc) {
        this.codeSrc = codeSrc;
        // The same placeholder drawable covers both loading and failure, so a bad URL looks the
        // same as one still loading.
        Glide.with(context).load(codeSrc)
                .placeholder(R.mipmap.icon_code_place_holder)
                .error(R.mipmap.icon_code_place_holder).
                into(ivCode);
    }

    public String getCodeSrc() {
        return codeSrc;
    }

    public TeacherCodePopup(Context context) {
        // onCreatePopupView is what assigns popupView, so initview can only run after this call
        // has built the layout; popupView has no field initializer that would reset it afterwards.
        super(context);
        this.context = context;
        setPopupWindowFullScreen(true);
        initview();
    }

    private void initview() {
        ivCode = (ImageView) popupView.findViewById(R.id.ivCode);
        RTextView tvSend = (RTextView) popupView.findViewById(R.id.tvSend);
        RTextView tvSave = (RTextView) popupView.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the callback works with the
                // popup already closing.
                dismiss();
                if (saveQRCallback != null) {
                    saveQRCallback.onSave(codeSrc);
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (saveQRCallback != null) {
                    saveQRCallback.send2weChat(codeSrc);
                }
            }
        });
        // Taps that reach the root view close the popup; getClickToDismissView adds ivDismiss as
        // another close target.
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_teacher_code, null);
        ScreenAdapterTools.getInstance().loadView(popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ivDismiss);
    }

    /**
     * Both methods receive codeSrc, which is null if setCodeSrc was never called.
     */
    public interface SaveQRCallback {
        void onSave(String codeSrc);

        void send2weChat(String codeSrc);
    }
}
