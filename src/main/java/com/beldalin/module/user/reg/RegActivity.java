/*
 * First registration step: the user enters a nickname and phone, asks for an SMS code, then
 * submits the code. RegPresenter sends the code request and checks the code, and a valid check
 * opens FinishRegActivity with phone, code and nickname. The nickname and phone read on each click
 * are kept in fields, and RegPresenter reads nickname from there when it builds its request.
 */
package com.beldalin.module.user.reg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.web.WebAtivity;
import com.beldalin.widget.LoginEditView;

/**
 * 注册界面
 */
@RequiresPresenter(RegPresenter.class)
public class RegActivity extends BaseActivity<RegPresenter> {
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.tvGetCode)
    RTextView tvGetCode;
    @InjectView(R.id.tvRegProtocol)
    TextView tvRegProtocol;
    @InjectView(R.id.tvNickName)
    LoginEditView tvNickName;
    @InjectView(R.id.edtPhone)
    LoginEditView edtPhone;
    @InjectView(R.id.edtVCode)
    EditText edtVCode;
    /**
     * Set on every tvGetCode or tvReg click, before the presenter is called;
     * RegPresenter.validateMsgcode and its callback read it through getView().
     */
    String nickname;
    String phone;

    public static void open(Context context) {
        context.startActivity(new Intent(context, RegActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_reg);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        String msg = "点击注册即同意<font color=\"#EC412F\">《示例网用户注册服务协议》</font>";
        // Html.fromHtml turns the font tag into a colored span, so only the agreement title shows
        // in that color.
        tvRegProtocol.setText(Html.fromHtml(msg));
    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, ivBack);
    }

    @OnClick({R.id.ivBack, R.id.tvReg, R.id.tvGetCode, R.id.tvRegProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRegProtocol:
                WebAtivity.openActivity(this, "http://static.regsite.example/app/appreg_agree.html");
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                // Nickname is required here even though only the phone is sent, so both fields
                // must be filled before a code can be requested.
                nickname = tvNickName.getEdtContent().getText().toString().trim();
                phone = edtPhone.getEdtContent().getText().toString().trim();
                if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(phone)) {
                    Utils.showToast("请填写昵称和手机号");
                } else {
                    getPresenter().getCode(phone);
                }
                break;
            case R.id.tvReg:
                // Both fields are read again rather than reused from the code request, so edits
                // made after asking for the code are what get checked.
                nickname = tvNickName.getEdtContent().getText().toString().trim();
                phone = edtPhone.getEdtContent().getText().toString().trim();
                String code = getString(edtVCode);
                if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    Utils.showToast("请填写完整信息");
                } else {
                    getPresenter().validateMsgcode(phone, code);
                }
                break;
        }
    }
}
