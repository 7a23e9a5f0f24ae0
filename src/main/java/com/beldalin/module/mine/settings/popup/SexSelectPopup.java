/*
 * Full-screen popup that lets the user choose a gender from a non-cycling wheel of two entries and
 * reports the chosen text through OnFinishListener. The menu panel slides vertically in and out.
 * Tapping the cancel view or the root background closes it without reporting.
 */
package com.beldalin.module.mine.settings.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.beldalin.R;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SexSelectPopup extends BasePopupWindow {
    /**
     * Set when the popup view is created; initAnimaView and getClickToDismissView look up children
     * inside it, so they depend on onCreatePopupView having run first.
     */
    private View popupView;

    public SexSelectPopup(Context context) {
        super(context);
        setPopupWindowFullScreen(true);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sex_select, null);
        initView(popupView);
        return popupView;
    }

    private void initView(View view) {
        final WheelView wheelView = view.findViewById(R.id.wheelView);
        // Cycling is off, so the wheel stops at either end of the list instead of wrapping.
        wheelView.setCyclic(false);
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("男");
        strings.add("女");
        wheelView.setAdapter(new ArrayWheelAdapter<>(strings));
        view.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the finish button neither reports a choice nor closes the
                // popup. Otherwise the wheel's current index picks the text, for example index 1
                // reports the second entry.
                if (onFinishListener != null) {
                    onFinishListener.onFinish(strings.get(wheelView.getCurrentItem()));
                    dismiss();
                }
            }
        });
        // A tap on the root background closes the popup without reporting a choice.
        view.findViewById(R.id.rlRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.llMenuRoot);
    }


    @Override
    protected Animation initShowAnimation() {
        // Slides the panel from a vertical offset of 1 to 0 over 500 ms; the exit animation makes
        // the same move in reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.tvCancel);
    }

    /**
     * Optional receiver of the chosen gender text; it stays null until setOnFinishListener is
     * called.
     */
    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish(String gender);
    }
}
