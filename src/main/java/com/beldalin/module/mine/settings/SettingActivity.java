/*
 * Shows the cached user's profile fields and sends each row's tap either to the presenter or to
 * its own editing screen. onCreate binds the layout before the base class runs. setListener then
 * attaches this activity as the one click listener for the back button and every row, and onClick
 * chooses the action by view id. Only the cover row goes through the presenter; the other rows
 * open a separate activity each, and back closes the screen.
 */
package com.beldalin.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;

/**
 * Settings screen: the cover, nickname, email, WeChat ID and phone of the cached user (filled by
 * the presenter on every resume), with a row for each thing that can be changed.
 */
@RequiresPresenter(SettingPresenter.class)
public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener {

    RoundedImageView ivCover;
    TextView tvNickName;
    TextView tvEmail;
    TextView tvWechat;
    TextView tvPhone;

    /**
     * Any context can start the screen; no extras are passed, because the fields come from the
     * cached user rather than the intent.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout and views are bound before super.onCreate, so they are already in place for
        // whatever the base class's onCreate runs.
        setContentView(R.layout.activity_setting);
        ivCover = (RoundedImageView) findViewById(R.id.ivCover);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvWechat = (TextView) findViewById(R.id.tvWechat);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Each id must exist in activity_setting: a missing one makes findViewById return null and
        // setOnClickListener throw.
        int[] ids = {R.id.ivBack, R.id.rlCover, R.id.rlNickName, R.id.rlEmail, R.id.rlWechat,
                R.id.rlPhone, R.id.rlPwd, R.id.rlMore};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A view id not listed below falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlCover:
                // pick an image, crop it and upload it as the new cover
                getPresenter().modifyCover();
                break;
            case R.id.rlNickName:
                // These rows start their own activity and leave this screen on the back stack
                // beneath it.
                SetNickNameActivity.open(this);
                break;
            case R.id.rlEmail:
                SetMailActivity.open(this);
                break;
            case R.id.rlWechat:
                SetWechatActivity.open(this);
                break;
            case R.id.rlPhone:
                SetMobileActivity.open(this);
                break;
            case R.id.rlPwd:
                SetPwdActivity.open(this);
                break;
            case R.id.rlMore:
                MoreSettingActivity.open(this);
                break;
        }
    }
}
