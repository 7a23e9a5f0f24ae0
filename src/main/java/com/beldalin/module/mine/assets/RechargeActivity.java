/*
 * Lets the user pick a recharge amount, either one of six preset buttons or a typed custom amount,
 * accept the recharge agreement and open a payment-method popup with the chosen price. The fields
 * positon and isCustomPrice hold the selection. change marks one preset as selected and the others
 * as not, and focusing the custom field calls change(-1) so that no preset is selected. tvTotal
 * follows the current choice: preset clicks set it directly, and every edit of the custom field
 * copies into it. The recharge button reads this state and gives the typed amount priority over
 * the preset.
 */
package com.beldalin.module.mine.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.utils.Utils;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.mine.popu.SelectPayMethodPopup;
import com.beldalin.module.web.WebAtivity;
import com.beldalin.utils.KeyboardUtils;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity {


    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tv10000)
    RTextView tv10000;
    @InjectView(R.id.tv100)
    RTextView tv100;
    @InjectView(R.id.tv1000)
    RTextView tv1000;

    @InjectView(R.id.tv3000)
    RTextView tv3000;
    @InjectView(R.id.tv1500)
    RTextView tv1500;
    @InjectView(R.id.tv8000)
    RTextView tv8000;

    /**
     * Holds the six presets in index order 0 to 5. change uses these indices, and the price switch
     * in onViewClicked maps the same indices to amounts, so both must stay aligned.
     */
    ArrayList<View> views;
    @InjectView(R.id.edtCustomNum)
    EditText edtCustomNum;
    @InjectView(R.id.tvTotal)
    TextView tvTotal;
    @InjectView(R.id.cbConfirm)
    CheckBox cbConfirm;
    @InjectView(R.id.tvProtocol)
    TextView tvProtocol;


    public static void open(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Index of the selected preset in views, or -1 while the custom field is in use.
     */
    private int positon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("充值");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        views = new ArrayList<>();
        views.add(tv100);
        views.add(tv1000);
        views.add(tv1500);
        views.add(tv3000);
        views.add(tv8000);
        views.add(tv10000);

        // Starts with the first preset selected; isCustomPrice is still false, so the custom field
        // is not cleared.
        change(0);

        String protocolStr = "同意<font color=\"#EC412F\">《示例应用充值协议》</font>";
        tvProtocol.setText(Html.fromHtml(protocolStr));

        edtCustomNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // Only gaining focus matters; change(-1) then unselects every preset because
                    // no index equals -1.
                    isCustomPrice = b;
                    change(-1);

                }
            }
        });

        edtCustomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including the clearing done by change, which briefly blanks
                // tvTotal.
                tvTotal.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        KeyboardUtils.hideKeyboard(edtCustomNum);
        String customPrice = edtCustomNum.getText().toString().trim();
        if (positon == -1 && TextUtils.isEmpty(customPrice)) {
            Utils.showToast("请输入充值金额");
        }

    }

    boolean isCustomPrice; //自己输入价格

    @OnClick({R.id.ivBack, R.id.tv100, R.id.tv1000, R.id.tv1500, R.id.tv3000, R.id.tv8000, R.id.tv10000, R.id.rlConfirm, R.id.tvProtocol, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv100:
                change(0);
                tvTotal.setText("100");
                break;
            case R.id.tv1000:
                // Example: with 250 typed, tapping this button calls change(1), whose setText of
                // the empty string makes the watcher blank tvTotal. The next line then sets it to
                // 1000, so this order matters.
                change(1);
                tvTotal.setText("1000");
                break;
            case R.id.tv1500:
                change(2);
                tvTotal.setText("1500");
                break;
            case R.id.tv3000:
                change(3);
                tvTotal.setText("3000");
                break;
            case R.id.tv8000:
                change(4);
                tvTotal.setText("8000");
                break;
            case R.id.tv10000:
                change(5);
                tvTotal.setText("10000");
                break;
            case R.id.rlConfirm:
                // The whole row toggles the checkbox.
                cbConfirm.setChecked(cbConfirm.isChecked() ? false : true);
                break;
            case R.id.tvProtocol:
                WebAtivity.openActivity(this, "http://static.app.example/app/apprech_agree.html");

                break;
            case R.id.tvRecharge:
                if (!cbConfirm.isChecked()) {
                    Utils.showToast("请勾选示例应用充值协议");
                    return;
                }
                KeyboardUtils.hideKeyboard(edtCustomNum);
                String customPrice = edtCustomNum.getText().toString().trim();
                // With no preset selected the typed amount is required; the trimmed text is passed
                // to the popup as typed.
                if (positon == -1 && TextUtils.isEmpty(customPrice)) {
                    Utils.showToast("请输入充值金额");
                    return;
                }

                SelectPayMethodPopup rechargePopup = new SelectPayMethodPopup(this);
                String price = "";

                //优先自己输入的金额
                if (!TextUtils.isEmpty(customPrice)) {
                    price = customPrice;
                } else {
                    // positon is 0 to 5 here, since the case of -1 with an empty field already
                    // returned above.
                    switch (positon) {
                        case 0:
                            price = "100";
                            break;
                        case 1:
                            price = "1000";
                            break;
                        case 2:
                            price = "1500";
                            break;
                        case 3:
                            price = "3000";
                            break;
                        case 4:
                            price = "8000";
                            break;
                        case 5:
                            price = "10000";
                            break;
                    }
                }


                rechargePopup.setPrice(price);
                rechargePopup.showPopupWindow();


                break;
        }
    }


    /**
     * Sets positon and restyles all six presets: the matching index gets the #EC412F background
     * and white text, and the rest get a white background with #444444 text.
     */
    private void change(int position) {
        positon = position;
        for (int i = 0; i < views.size(); i++) {
            RTextView tagView = (RTextView) views.get(i);
            if (position == i) {
                // Leaving custom entry: the preset takes focus away from the edit field and the
                // field is emptied, so a stale typed amount cannot win at recharge time.
                if (isCustomPrice) {
                    isCustomPrice = false;
                    tagView.setFocusableInTouchMode(true);
                    tagView.requestFocus();
                    edtCustomNum.setText("");

                }
                tagView.setBackgroundColorNormal(Color.parseColor("#EC412F"));
                tagView.setTextColor(Color.WHITE);
                KeyboardUtils.hideKeyboard(edtCustomNum);


            } else {
                tagView.setBackgroundColorNormal(Color.WHITE);
                tagView.setTextColor(Color.parseColor("#444444"));
            }
        }

    }

}
