/*
 * Changes the member's password. modify reads the old, new and repeated new passwords, requires
 * all three to be non-empty and the two new ones to be equal, and then sends oldpwd and newpwd.
 * When the reply is flagged success, it clears the cached profile and starts MainActivity;
 * otherwise it shows the server's message.
 */
package com.beldalin.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.main.MainActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SetPwdActivity extends BaseActivity {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.edtOldPwd)
    EditText edtOldPwd;
    @InjectView(R.id.edtNPwd)
    EditText edtNPwd;
    @InjectView(R.id.edtVPwd)
    EditText edtVPwd;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SetPwdActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so tvTitle is non-null
        // when its text is set.
        setContentView(R.layout.activity_rest_pwd);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("修改密码");
    }


    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                modify();
                break;
        }
    }

    public void modify() {
        String oldPwd = getString(edtOldPwd);
        String newPwd = getString(edtNPwd);
        String verifyNewPwd = getString(edtVPwd);
        // Any empty field stops here, before the equality check, so two blank new-password fields
        // are never accepted as matching.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(verifyNewPwd)) {
            Utils.showToast("请输入完整信息");
            return;
        }

        // The comparison is exact and case-sensitive, so "abc1" against "Abc1" is rejected here
        // and no request is sent.
        if (!newPwd.equals(verifyNewPwd)) {
            Utils.showToast("验证密码错误");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        // The reply carries no data, hence Void; only its success flag and msg are read.
        MemberModel.getInstance().modifyPwd(this, params, new DialogCallback<LzyResponse<Void>>(this) {
            @Override
            public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                if (voidLzyResponse.success) {
                    Utils.showToast("密码修改成功");
                    // With the cached profile cleared, getUserInfo returns null, so the nickname,
                    // mail and WeChat screens close on opening until a profile is cached again.
                    MemberModel.getInstance().setUserInfo(null);
                    Intent intent = new Intent(SetPwdActivity.this, MainActivity.class);
                    // If a MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes
                    // the activities above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SetPwdActivity.this.startActivity(intent);
                } else {
                    // On failure the server's message is shown as it is, and the fields keep their
                    // input for another try.
                    Utils.showToast(voidLzyResponse.msg);
                }
            }
        });
    }
}
