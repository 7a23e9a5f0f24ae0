/*
 * Lets the member set their WeChat ID. The field starts from the profile cached in MemberModel,
 * and save sends any non-empty text as swechatid with no format check. On a reply flagged success,
 * the returned profile replaces the cached one and the screen closes. When no profile is cached,
 * the screen closes right after creation.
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
import com.beldalin.model.entity.MemberInfoEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SetWechatActivity extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.edtContent)
    EditText edtContent;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SetWechatActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before they are touched, so tvTitle and
        // edtContent are non-null below.
        setContentView(R.layout.activity_set_wechat);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("设置微信号");

        MemberInfoEntity userinfo = MemberModel.getInstance().getUserInfo();
        if (userinfo != null) {
            edtContent.setText(userinfo.getSwechatid());
        } else {
            // Without a cached profile there is nothing to prefill, so the screen closes instead
            // of showing an empty field.
            finish();
        }
    }


    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }

    /**
     * One handler serves all three views; the ids listed here match the listeners wired by the
     * injector.
     */
    @OnClick({R.id.ivBack, R.id.tvSave, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
            case R.id.ivClear:
                edtContent.setText("");
                break;
        }
    }

    public void save() {
        HashMap<String, String> params = new HashMap<>();

        String name = getString(edtContent);
        // An empty ID stops here with a toast, and no request is sent.
        if(TextUtils.isEmpty(name)){
            Utils.showToast("微信号不能为空");
            return;
        }
        params.put("swechatid", name);
        MemberModel.getInstance().userInfoEdit(this, params, new DialogCallback<LzyResponse<MemberInfoEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> memberInfoEntityLzyResponse, Call call, Response response) {
                // A reply not flagged success keeps the screen open with the typed text and shows
                // no message.
                if (memberInfoEntityLzyResponse.success) {
                    Utils.showToast("更新成功");
                    edtContent.setText(memberInfoEntityLzyResponse.data.getSwechatid());
                    // Replacing the cached profile makes getUserInfo return the new ID when this
                    // or another settings screen is next created.
                    MemberModel.getInstance().setUserInfo(memberInfoEntityLzyResponse.data);
                    finish();
                }
            }
        });
    }
}
