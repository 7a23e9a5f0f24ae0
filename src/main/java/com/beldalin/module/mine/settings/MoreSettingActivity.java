/*
 * Edits the member's sex, birthday, label and remark, and saves them through MoreSettingPresenter.
 * setListener builds the sex popup and the birthday picker, and their callbacks write the chosen
 * value into the matching text views. The presenter fills the same views from cached user info on
 * resume. On save, the four views are read back into a parameter map and passed to the presenter's
 * edit. The views therefore are the only place pending changes are held.
 */
package com.beldalin.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.mine.settings.popup.SexSelectPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@RequiresPresenter(MoreSettingPresenter.class)
public class MoreSettingActivity extends BaseActivity<MoreSettingPresenter> {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.tvBirthday)
    TextView tvBirthday;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.llRemark)
    LinearLayout llRemark;
    @InjectView(R.id.ivRemark)
    ImageView ivRemark;
    @InjectView(R.id.tvLabel)
    TextView tvLabel;
    /**
     * Built in initBirthDay during setListener. The birthday click calls show without a null
     * check, so it depends on setListener having run.
     */
    private TimePickerView pvBirthday;
    /**
     * Null until initSex runs; the sex click checks for that before showing.
     */
    private SexSelectPopup sexSelectPopup;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MoreSettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_setting);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("更多设置");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        initSex();
        initBirthDay();
    }

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.rlSex, R.id.rlBirthday, R.id.rlLabel, R.id.rlRemark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlSex:
                if (sexSelectPopup != null) sexSelectPopup.showPopupWindow();
                break;
            case R.id.rlBirthday:
                pvBirthday.show();
                break;
            case R.id.rlLabel:
                SetLabelActivity.open(this);
                break;
            case R.id.rlRemark:
                // Toggles the remark panel. The arrow is rotated to 270 while collapsed and to 0
                // while expanded.
                if (llRemark.getVisibility() == View.VISIBLE) {
                    llRemark.setVisibility(View.GONE);
                    ivRemark.setRotation(270);
                } else {
                    llRemark.setVisibility(View.VISIBLE);
                    ivRemark.setRotation(0);
                }
                break;
            case R.id.tvSave:
                HashMap<String, String> params = new HashMap<>();
                String remark = getString(edtContent);
                params.put("sremark", remark);
                String tag = getString(tvLabel);
                params.put("slabel", tag);
                // Sent as shown: either the yyyy-MM-dd text written by the picker or the date part
                // set by the presenter.
                params.put("dbirthday", getString(tvBirthday));
                // isex is 1 only when the text exactly equals the literal the presenter shows for
                // a non-zero isex. Any other text, including empty, saves 0.
                params.put("isex", getString(tvSex).equals("男") ? String.valueOf(1) : String.valueOf(0));
                getPresenter().edit(params);
                break;
        }
    }


    private void initSex() {
        sexSelectPopup = new SexSelectPopup(this);
        sexSelectPopup.setOnFinishListener(new SexSelectPopup.OnFinishListener() {
            @Override
            public void onFinish(String gender) {
                tvSex.setText(gender);
            }
        });

    }

    private void initBirthDay() {
        // The selection callback formats the chosen Date with yyyy-MM-dd and writes it into
        // tvBirthday; nothing is saved until tvSave.
        pvBirthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String brithday = sdf.format(date);
                tvBirthday.setText(brithday);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. Finish calls
                        // returnData, which delivers the wheel's date to onTimeSelect, then
                        // dismisses. Cancel only dismisses, so the text is unchanged.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBirthday.returnData();
                                pvBirthday.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBirthday.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#DADADA"))
                .setLineSpacingMultiplier(2.4f)
                .setDividerType(WheelView.DividerType.FILL)
                .build();
    }

}
