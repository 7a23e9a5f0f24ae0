/*
 * Screen for writing a text article with a title, content, visibility level, optional tags and
 * comment and pin switches, and then publishing it. The presenter loads the tag list, and any tag
 * selection is joined into the tag text field. The visibility popup writes a label into
 * tvVisiableLevel, which publish later maps back to a numeric level. publish checks the fields and
 * sends the request map. On a successful response it sets RESULT_OK and finishes, so a caller that
 * started the screen through open receives the result for request code 35.
 */
package com.beldalin.module.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.Utils;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.article.popup.EyeLevelPopup;
import com.beldalin.module.chatroom.common.utils.EmojiRegexUtil;
import com.beldalin.widget.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

@RequiresPresenter(WriteArticlePresenter.class)
public class WriteArticleActivity extends BaseActivity<WriteArticlePresenter> {
    protected ImageView mIvBack;
    protected EditText mEdtTitle;
    protected EditText mEdtContent;
    protected RelativeLayout mRlEyeLevel;
    protected RelativeLayout mRlComment;
    protected CheckBox mCbComment;
    protected RelativeLayout mRlTop;
    protected CheckBox mCbTop;
    protected RelativeLayout mRlTag;
    protected EditText mEdtTag;
    LinearLayout llTag;
    TextView tvVisiableLevel;
    protected TagFlowLayout mTagview;
    protected RTextView mTvPublish;
    EyeLevelPopup eyeLevelPopup;
    /**
     * The two extras are read back by the presenter's onCreateView. Request code 35 identifies
     * this screen's result in the caller's onActivityResult.
     */
    public static void open(Activity context, String teacherId,String teacherCode) {
        Intent intent = new Intent(context, WriteArticleActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherCode", teacherCode);
        context.startActivityForResult(intent,35);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_write_article);
        super.onCreate(savedInstanceState);
        // inject attaches the click listeners, and bindViews then looks the same views up again by
        // id into the fields. Both depend on the layout set above.
        ButterKnife.inject(this);
        bindViews();
    }


    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }


    /**
     * This single handler serves all six bound ids. Clicks on rlEyeLevel need bindViews to have
     * created eyeLevelPopup first.
     */
    @OnClick({R.id.ivBack, R.id.rlEyeLevel, R.id.rlComment, R.id.rlTop, R.id.tvPublish,R.id.rlTag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlEyeLevel:
                eyeLevelPopup.showPopupWindow();
                break;
            case R.id.rlComment:
                // Tapping the whole row toggles its checkbox. publish later sends that checkbox
                // state as biscomment.
                mCbComment.setChecked(!mCbComment.isChecked());
                break;
            case R.id.rlTop:
                mCbTop.setChecked(!mCbTop.isChecked());
                break;
            case R.id.rlTag:
                // Tapping the tag row shows or hides the tag area in turn.
                if(llTag.getVisibility() == View.VISIBLE){
                    llTag.setVisibility(View.GONE);
                }else{
                    llTag.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvPublish:
                // Passing true makes publish send istate "4".
                publish(true);
                break;

        }
    }

    private void bindViews() {
        mIvBack = (ImageView) findViewById(R.id.ivBack);
        mEdtTitle = (EditText) findViewById(R.id.edtTitle);
        mEdtContent = (EditText) findViewById(R.id.edtContent);
        mRlEyeLevel = (RelativeLayout) findViewById(R.id.rlEyeLevel);
        mRlComment = (RelativeLayout) findViewById(R.id.rlComment);
        mCbComment = (CheckBox) findViewById(R.id.cbComment);
        mRlTop = (RelativeLayout) findViewById(R.id.rlTop);
        mCbTop = (CheckBox) findViewById(R.id.cbTop);
        mRlTag = (RelativeLayout) findViewById(R.id.rlTag);
        mEdtTag = (EditText) findViewById(R.id.edtTag);
        llTag = (LinearLayout) findViewById(R.id.llTag);
        tvVisiableLevel = (TextView) findViewById(R.id.tvVisiableLevel);
        mTagview = (TagFlowLayout) findViewById(R.id.tagview);
        mTvPublish = (RTextView) findViewById(R.id.tvPublish);
        // The popup is created once per activity and reused for every tap on rlEyeLevel.
        eyeLevelPopup = new EyeLevelPopup(this);
        eyeLevelPopup.setListener(new EyeLevelPopup.VisiableStatusChangeListener() {
            @Override
            public void onChange(int status) {
                // Status 0 comes from the everyone row of the popup and sets the label that
                // publish maps to level "1". Any other status sets the label that maps to "91".
                if(status == 0){
                    tvVisiableLevel.setText("所有人");
                }else{
                    tvVisiableLevel.setText("仅老师");
                }
            }
        });
        // init must run after the fields above are assigned, because it uses mTagview, mEdtTitle
        // and mEdtContent.
        init();

    }

    protected void init() {
        mTagview.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The text is rebuilt from the full current selection on every change, not from
                // the selectPosSet argument.
                Set<Integer> selectedList = mTagview.getSelectedList();
                // data is set by the presenter in the same step that installs the adapter, so a
                // selection cannot happen before it exists.
                List<String> data = getPresenter().data;
                String tags = "";
                // Example: with data [a, b, c] and positions {0, 2}, the loop builds ",a,c" in the
                // set's iteration order, and the step below turns it into "a,c".
                for (Integer integer : selectedList) {
                    tags = tags + "," + data.get(integer);
                }
                int i = tags.indexOf(",");
                // Index 0 occurs whenever at least one tag is selected. With no selection tags
                // stays "", indexOf gives -1, and the field is cleared.
                if(i==0){
                    tags=  tags.replaceFirst(",","");
                }
                mEdtTag.setText(tags);

            }
        });


        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(
                EmojiRegexUtil.getFullEmojiRegex(),
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find looks for an emoji anywhere in the inserted text, not only for an exact
                // match.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    // Returning null accepts the inserted text as typed.
                    return null;
                }

                // Returning "" drops the whole inserted range, so a paste that holds one emoji
                // loses its other characters too.
                return "";
            }
        };
        // setFilters replaces any filters set earlier, for example a length limit from the layout.
        // One filter instance and its compiled pattern serve both fields.
        mEdtTitle.setFilters(new InputFilter[]{emojiFilter});
        mEdtContent.setFilters(new InputFilter[]{emojiFilter});

    }

    private void publish(boolean isPublish) {
        String title = getString(mEdtTitle);
        String content = getString(mEdtContent);
        String visiableLevel = getString(tvVisiableLevel);
        // The checks run in order: title, then content, then visibility. The first failure shows a
        // toast and returns before any request is made.
        if (TextUtils.isEmpty(title)) {
            Utils.showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("帖子内容不能为空");
            return;
        }

        if (TextUtils.isEmpty(visiableLevel)) {
            Utils.showToast("请选择帖子可见级别");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("stitle", title);
        params.put("teachercode", getPresenter().teacherCode);
        params.put("slabel", getString(mEdtTag));
        params.put("bistop", mCbTop.isChecked() ? "1" : "0");
        params.put("biscomment", mCbComment.isChecked() ? "1" : "0");
        // Example: the label "所有人" sends "1", and any other non-empty label sends "91".
        params.put("iperlevel", "所有人".equals(visiableLevel) ? "1" : "91");
        params.put("content", content);
        params.put("isfromchat", "1");
        // The only caller passes true and gets "4". false would send "1".
        params.put("istate", isPublish ? "4" : "1");
        ChatRoomModel.getInstance().publishTextArticle(this, params, new DialogCallback<LzyResponse<Void>>(this) {

            @Override
            public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                // If the response is not a success, nothing happens here and the screen stays open
                // with its input kept.
                if (lzyResponse.success) {
                    Utils.showToast("发布成功");
                    // RESULT_OK tells the activity that called open that the article was
                    // published.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });


    }
}
