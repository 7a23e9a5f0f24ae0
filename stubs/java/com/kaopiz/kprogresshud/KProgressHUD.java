// Small replacement for KProgressHUD (com.kaopiz.kprogresshud), written from the project's call sites:
// a dialog showing a spinner on a dark rounded panel.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    private final Dialog dialog;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(Color.parseColor("#B0000000"));
        panel.setCornerRadius(10 * density);
        FrameLayout content = new FrameLayout(context);
        content.setBackground(panel);
        content.setPadding(padding, padding, padding, padding);
        // The spinner here is a platform ProgressBar, unlike KProgressHUD, which draws its own
        // rotating spin image.
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                (int) (48 * density), (int) (48 * density), Gravity.CENTER));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
