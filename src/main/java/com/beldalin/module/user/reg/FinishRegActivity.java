/*
 * Last step of registration: the user types a password twice. When both entries match,
 * FinishRegPresenter sends the password along with the phone, SMS code and nickname carried on the
 * intent. A mismatch shows an error under the second field and sends nothing.
 */
package com.beldalin.module.user.reg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.widget.LoginEditView;

/**
 * 注册完成界面
 */
@RequiresPresenter(FinishRegPresenter.class)
public class FinishRegActivity extends BaseActivity<FinishRegPresenter> {
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.edtPwd)
    LoginEditView edtPwd;
    @InjectView(R.id.edtVPwd)
    LoginEditView edtVPwd;

    public static void open(Context context) {
        context.startActivity(new Intent(context, FinishRegActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding comes before super.onCreate so ivBack is already set when setListener uses it.
        setContentView(R.layout.activity_finish_reg);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, ivBack);
    }

    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFinish:
                // Neither value is trimmed, so the match is exact: "abc " and "abc" differ and
                // show the mismatch message.
                String pwd = edtPwd.getEdtContent().getText().toString();
                String vpwd = edtVPwd.getEdtContent().getText().toString();
                if (pwd.equals(vpwd)) {
                    getPresenter().reg(pwd);
                } else {
                    edtVPwd.setDescVisiblity(true, "两次密码输入不同！");
                }
                break;
        }
    }
}
