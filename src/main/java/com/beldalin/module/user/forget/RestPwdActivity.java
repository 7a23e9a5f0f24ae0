/*
 * Second step of password recovery: takes the phone and code handed over by open, checks a new
 * password and its confirmation, and submits all three. Nothing is sent until the password is
 * non-empty and both entries match. On success the app returns to MainActivity. On a failed
 * response the server's message is shown and the user stays here to try again.
 */
package com.beldalin.module.user.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.main.MainActivity;
import com.beldalin.widget.LoginEditView;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RestPwdActivity extends BaseActivity {


    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.edtPwd)
    LoginEditView edtPwd;
    @InjectView(R.id.edtVPwd)
    LoginEditView edtVPwd;

    /**
     * Phone and code travel as intent extras under the same keys the request uses, and
     * submitRegPwd reads them back from getIntent.
     */
    public static void open(Context context, String phone, String code) {
        Intent intent = new Intent(context, RestPwdActivity.class);
        intent.putExtra("smobile",phone);
        intent.putExtra("smscode",code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onCreate so they exist for any setup the base class runs.
        setContentView(R.layout.activity_reset_pwd);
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
                submitRegPwd();
                break;
        }
    }

    private void submitRegPwd() {
        String password = getString(edtPwd.getEdtContent());
        // Checks run in order, empty password first and then mismatch; for example "abc" and "abd"
        // stop at the mismatch toast and no request is sent.
        if (TextUtils.isEmpty(password)) {
            Utils.showToast("密码不能为空");
        } else {
            // The confirmation must equal the password character for character; only then are the
            // extras read.
            if (!getString(edtVPwd.getEdtContent()).equals(password)) {
                Utils.showToast("两次输入的密码不一致");
            } else {

                Intent intent = getIntent();
                String smobile = intent.getStringExtra("smobile");
                String smscode = intent.getStringExtra("smscode");
                HashMap<String, String> params = new HashMap<>();
                // smobile and smscode are null if the activity was started without open; they go
                // into the map as they are.
                params.put("smobile", smobile);
                params.put("spassword", password);
                params.put("smscode", smscode);
                MemberModel.getInstance().submitRegPwd(this, params, new DialogCallback<LzyResponse<Void>>(
                        this) {
                    @Override
                    public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                        if (lzyResponse.success) {
                            Utils.showToast("密码找回成功");
                            Intent intent = new Intent(RestPwdActivity.this, MainActivity.class);
                            // When MainActivity is already in the task, CLEAR_TOP finishes the
                            // activities above it, so this screen and the phone screen are closed
                            // rather than left on the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // On failure the server's msg is shown and the filled fields stay for
                            // another attempt.
                            Utils.showToast(lzyResponse.msg);
                        }
                    }
                });
            }
        }
    }
}
