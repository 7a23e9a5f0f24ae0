/*
 * Lets the member pick labels from a tag layout and collects them as comma-separated text in an
 * input, which is then saved as the label field. On each selection change, setListener rebuilds
 * the text from the presenter's split array, indexed by the selected positions. save sends
 * whatever the input holds through MemberModel. On a success flag, save updates the cached user
 * info and closes the screen.
 */
package com.beldalin.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.widget.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

@RequiresPresenter(SetLabelPresenter.class)
public class SetLabelActivity extends BaseActivity<SetLabelPresenter> {

    @InjectView(R.id.tagview)
    TagFlowLayout tagview;
    @InjectView(R.id.edtTag)
    EditText edtTag;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SetLabelActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_label);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("设置标签");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        tagview.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The full selected set is read from tagview, not from the callback argument.
                // Every selected position must be a valid index into the presenter's split array.
                Set<Integer> selectedList = tagview.getSelectedList();
                String tags = "";
                String[] tagsPool = getPresenter().split;
                for (Integer integer : selectedList) {
                    // Each tag gets a leading comma. For example, positions 0 and 2 of
                    // {"a","b","c"} give ",a,c".
                    tags = tags + "," + tagsPool[integer];
                }
                int index = tags.indexOf(",");
                // The leading comma is dropped, giving "a,c". With nothing selected, tags stays
                // empty and the input is cleared.
                if (index == 0) {
                    tags = tags.replaceFirst(",", "");
                }
                edtTag.setText(tags);
            }
        });
    }

    @OnClick({R.id.tvSave, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                save();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    protected void save() {
        HashMap<String, String> params = new HashMap<>();
        // The input's text is saved as typed, so manual edits after picking tags are kept.
        String s = getString(edtTag);
        params.put("slabel", s);
        MemberModel.getInstance().userInfoEdit(this, params, new DialogCallback<LzyResponse<MemberInfoEntity>>(this) {

            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    Utils.showToast("更新成功");
                    // The returned info replaces the cached user, so screens that read it on
                    // resume, such as MoreSettingActivity, show the new label.
                    MemberModel.getInstance().setUserInfo(lzyResponse.data);
                    SetLabelActivity.this.onResume();
                    SetLabelActivity.this.finish();
                }
            }
        });
    }
}
