/*
 * Compound login input field. The constructor reads hint, icon, description and type from XML
 * attributes into fields. onFinishInflate inflates view_login_edt, adds it and wires a clear
 * button that works only while the field has focus. It then applies those fields: type 1 gives a
 * phone keypad capped at 11 characters, type 3 a password field, and other values keep the
 * defaults. The child views are null until onFinishInflate runs, so setDescVisiblity and
 * getEdtContent must be called after inflation.
 */
package com.beldalin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.R;

/**
 * 登录输入框
 */
public class LoginEditView extends LinearLayout {

    private int type;  // 1，手机号，3，密码，其余不处理
    private ImageView ivIcon;
    private EditText edtContent;
    private ImageView ivClear;
    private TextView tvDesc;

    private String hint;
    /**
     * Drawable resource id, or -1 when the attribute is absent.
     */
    private int icon;

    private Context mContext;
    private String desc;

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.LoginEditView);
        // Attributes are read by raw index, so these positions must match the attribute order in
        // R.styleable.LoginEditView. A missing type defaults to 1, which means phone input.
        hint = ta.getString(0);
        icon = ta.getResourceId(1, -1);
        type = ta.getInt(3, 1);
        desc = ta.getString(2);
        // Recycled after every read, because the values are already copied into fields.
        ta.recycle();
    }


    /**
     * 设置是否显示描述文字
     */
    public void setDescVisiblity(boolean isShow, String desc) {
        tvDesc.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        tvDesc.setText(desc);
        // An empty desc always wins with GONE. For example, isShow=true with "" gives GONE, while
        // isShow=false with "abc" gives INVISIBLE, which still takes up space.
        if (TextUtils.isEmpty(desc)) tvDesc.setVisibility(View.GONE);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with a null root and added by hand, so this view is a wrapper around the
        // inflated layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_login_edt, null);
        ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        edtContent = (EditText) view.findViewById(R.id.edtContent);
        ivClear = (ImageView) view.findViewById(R.id.ivClear);
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        addView(view);
        // The clear icon is active only while the text has focus. On blur its click listener is
        // removed and the gray icon shows, so tapping it no longer clears the text.
        edtContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivClear.setImageResource(R.mipmap.icon_login_clear);
                    ivClear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edtContent.setText("");
                        }
                    });
                } else {
                    ivClear.setOnClickListener(null);
                    ivClear.setImageResource(R.mipmap.icon_login_clear_gray);
                }
            }
        });
        edtContent.setHint(hint);
        ivIcon.setImageResource(icon);
        tvDesc.setText(desc);
        switch (type) {
            case 0:
                break;
            case 1:
                edtContent.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters1 = new InputFilter[1];
                // setFilters replaces any existing filters. The single LengthFilter stops input
                // beyond 11 characters.
                filters1[0] = new InputFilter.LengthFilter(11);
                edtContent.setFilters(filters1);
                break;
            case 3:
                // The text class combined with the password variation makes the field mask its
                // characters.
                edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            // Types 0 and 2, like any unlisted value, keep the layout's default input type and
            // filters.
            case 2:
                break;
        }

    }

    /**
     * Null until onFinishInflate has run.
     */
    public EditText getEdtContent() {
        return edtContent;
    }
}
