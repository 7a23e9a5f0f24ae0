// Small replacement for ScreenAdaptation (com.yatoooon.screenadaptation), written from the project's
// call sites. init() reads the design size from the application's meta-data "designwidth" (px) and
// "designdpi"; loadView() then scales a view tree's sizes, margins, paddings and text sizes by
// (screen width in dp / design width in dp). Without a design width loadView() leaves views as they are.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdapterTools {

    private static ScreenAdapterTools instance;

    private float scale = 1f;

    public static void init(Context context) {
        ScreenAdapterTools tools = new ScreenAdapterTools();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            int designWidth = meta != null ? meta.getInt("designwidth", 0) : 0;
            int designDpi = meta != null ? meta.getInt("designdpi", 160) : 160;
            if (designWidth > 0 && designDpi > 0) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float screenWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
                tools.scale = screenWidthDp / (designWidth * 160f / designDpi);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        instance = tools;
    }

    public static ScreenAdapterTools getInstance() {
        if (instance == null) instance = new ScreenAdapterTools();
        return instance;
    }

    public void loadView(View view) {
        if (scale == 1f || view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = Math.round(lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
                        Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) loadView(group.getChildAt(i));
        }
    }
}
