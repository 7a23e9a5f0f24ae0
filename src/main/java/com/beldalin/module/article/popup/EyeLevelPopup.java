/*
 * Full-screen popup for choosing who can see an article: everyone or teachers only.
 * onCreatePopupView inflates the layout into popupView. The constructor's init then relies on
 * popupView already being set when it runs after super(context). A tap on either row checks that
 * row's box, clears the other, reports 0 or 1 to the listener and closes the popup.
 */
package com.beldalin.module.article.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;

import razerdp.basepopup.BasePopupWindow;

public class EyeLevelPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set by the activity through setListener. It stays null until then.
     */
    VisiableStatusChangeListener listener;

    public EyeLevelPopup(Context context) {
        super(context);
        setPopupWindowFullScreen(true);
        init();
    }

    View popupView;

    private void init() {
        // popupView must already be inflated here, otherwise these lookups would fail.
        ivClose = (ImageView) popupView.findViewById(R.id.ivClose);
        cbAll = (CheckBox) popupView.findViewById(R.id.cbAllEye);
        cbTeacher = (CheckBox) popupView.findViewById(R.id.cbTeacherEye);
        popupView.findViewById(R.id.rlAllEye).setOnClickListener(this);
        popupView.findViewById(R.id.rlTeacherEye).setOnClickListener(this);
    }

    ImageView ivClose;
    CheckBox cbAll;
    CheckBox cbTeacher;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRoot://整个布局
                dismiss();
                break;
            case R.id.rlAllEye:
                // The two boxes are kept mutually exclusive by setting both on every choice.
                cbAll.setChecked(true);
                cbTeacher.setChecked(false);
                // dismiss sits inside the null check, so without a listener the boxes change but
                // the popup stays open.
                if (listener != null) {
                    // 0 means everyone and 1 means teachers only, matching the activity's status
                    // == 0 test.
                    listener.onChange(0);
                    dismiss();
                }
                break;
            case R.id.rlTeacherEye:
                cbAll.setChecked(false);
                cbTeacher.setChecked(true);
                if (listener != null) {
                    listener.onChange(1);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected Animation initShowAnimation() {
        // null supplies no show animation.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_eye_level, null);
        // The inflated view goes through ScreenAdapterTools before it is stored and returned.
        ScreenAdapterTools.getInstance().loadView(popupView);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    public void setListener(VisiableStatusChangeListener listener) {
        this.listener = listener;
    }



    /**
     * Receives the chosen visibility as 0 for everyone or 1 for teachers only.
     */
    public interface VisiableStatusChangeListener {
        void onChange(int status);
    }
}
