/*
 * Shows the mobile-number settings screen with its title set and closes it when the back view is
 * clicked. Unlike the other settings screens, it neither reads the cached profile nor sends a
 * request.
 */
package com.beldalin.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beldalin.R;
import com.beldalin.base.BaseActivity;

public class SetMobileActivity extends BaseActivity {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SetMobileActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order is layout, then binding, then super.onCreate, so tvTitle is bound before its
        // text is set.
        setContentView(R.layout.activity_set_mobile);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("设置手机号");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * The ids listed here must match those wired by the injector; a click on ivBack finishes the
     * activity.
     */
    @OnClick({R.id.ivBack, R.id.tvSave, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                break;
            case R.id.ivClear:
                break;
        }
    }


}
