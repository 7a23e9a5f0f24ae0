/*
 * Loads a teacher's profile page and its paged article list for TeacherIndexActivity. initData
 * reads the "smemcode" intent extra and requests the profile. On a successful response it fills
 * the header views, the label row, the code popup image and the follow bar's visibility, and keeps
 * the entity in inexdata. loadArticle fetches pages of ten articles: page 1 replaces the adapter
 * contents and later pages are appended. It also works with the activity's offset counter, which
 * it steps back when a later page fails. Both requests end in onAfter, which clears the activity's
 * loading or refresh state.
 */
package com.beldalin.module.teacher;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.MineSettingModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ArticleEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.model.entity.TeacherIndexEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherIndexPresenter extends BasePresenter<TeacherIndexActivity> {

    /**
     * Last profile received; it is set only when a response reports success, so it stays null
     * until then.
     */
    TeacherIndexEntity inexdata;

    protected void initData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("smemcode", getView().getIntent().getStringExtra("smemcode"));
        ChatRoomModel.getInstance().teacherIndex(this, params, new DialogCallback<LzyResponse<TeacherIndexEntity>>(
                getView()
        ) {
            @Override
            public void onSuccess(LzyResponse<TeacherIndexEntity> lzyResponse, Call call, Response response) {
                // A response with success false changes no view; the screen is still revealed by
                // onAfter.
                if (lzyResponse.success) {
                    inexdata = lzyResponse.data;

                    // The cover path is appended to a fixed host; if the load fails, the default
                    // cover drawable is shown instead.
                    Glide.with(getView())
                            .load("http://static.media-cdn.example/" + inexdata.getLimgPath())
                            .centerCrop()
                            .error(R.mipmap.icon_default_cover)

                            .into(getView().ivCover);
                    getView().tvId.setText("ID:" + inexdata.getSmemcode());
                    getView().tvName.setText(inexdata.getSnickname());
                    getView().tvFans.setText("粉丝 " + inexdata.getIattcount());
                    getView().tvId.setText("ID:" + inexdata.getSmemcode());
                    getView().tvLevel.setText(String.valueOf(inexdata.getImembergrade()));
                    // The account text only says whether a public account id exists; the id itself
                    // is used further down as the code image path.
                    if (TextUtils.isEmpty(inexdata.getSwxpublicid())) {
                        getView().tvWechat.setText("暂无公众号");
                    } else {
                        getView().tvWechat.setText("老师公众号");
                    }

                    // An empty or null remark is swapped for placeholder text, so the description
                    // never shows only the hidden indent.
                    String remark = inexdata.getSremark();
                    if (TextUtils.isEmpty(remark))
                        remark = "暂无信息";
                    SpannableStringBuilder text = new SpannableStringBuilder(
                            "缩进" + remark);

                    // the two leading placeholder characters are made invisible to act as an indent
                    text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0,
                            2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    getView().tvDesc.setText(text);
                    // A flag value of "1" means the teacher is already followed; any other value,
                    // null included, shows the follow prompt.
                    getView().tvAttention.setText("1".equals(inexdata.getConsernflag()) ? "已关注" : "+关注");
                    // Old labels are removed first so a repeated load does not stack duplicates.
                    getView().llLabel.removeAllViews();

                    String smartbadge = inexdata.getSlabel();
                    if (!TextUtils.isEmpty(smartbadge)) {
                        // Labels are comma separated and each one's index picks its colour in
                        // genLabel; for example "a,b,c,d" gives a the first colour and d the first
                        // colour again.
                        String[] labelList = smartbadge.split(",");
                        if (labelList != null) {
                            for (int i = 0; i < labelList.length; i++) {
                                getView().llLabel.addView(genLabel(i, labelList[i]));
                            }
                        } else {
                            if (!TextUtils.isEmpty(smartbadge)) {
                                getView().llLabel.addView(genLabel(1, smartbadge));
                            }
                        }
                    }
                    // The popup receives the same host plus the public account id as its image URL
                    // and starts loading it right away.
                    getView().teacherCodePopup.setCodeSrc("http://static.media-cdn.example/" + inexdata.getSwxpublicid());


                    // The follow bar is hidden only when the signed-in member is this teacher;
                    // with no signed-in member it stays visible.
                    MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                    if (userInfo == null) {
                        getView().rlAttention.setVisibility(View.VISIBLE);
                    } else {
                        if (userInfo.getId().equals(inexdata.getId())) {
                            getView().rlAttention.setVisibility(View.GONE);
                        } else {
                            getView().rlAttention.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void onAfter(LzyResponse<TeacherIndexEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // Any exception from showContent is swallowed so this cleanup step cannot crash
                // the callback.
                try {
                    getView().showContent();
                } catch (Exception ee) {
                }

            }
        });
    }

    /**
     * Inflates one label chip and tints its text and border with a colour that cycles every three
     * indexes: 0 red, 1 orange, 2 blue, 3 red again.
     */
    private RelativeLayout genLabel(int i, String label) {

        String[] colors = {"#FF0000", "#FF6E01", "#738BEF"};
        RelativeLayout rTextView = (RelativeLayout) LayoutInflater.from(getView()).inflate(R.layout.view_label, null);
        RTextView tvLabel = (RTextView) rTextView.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        tvLabel.setTextColorNormal(Color.parseColor(colors[i % 3]));
        tvLabel.setBorderColorNormal(Color.parseColor(colors[i % 3]));
        return rTextView;
    }


    /**
     * offset is the 1-based page number sent as pageNum, and teacherId is sent as teacherid, with
     * a fixed page size of 10.
     */
    protected void loadArticle(final int offset, String teacherId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(offset));
        params.put("pageSize", "10");
        params.put("teacherid", teacherId);

        MineSettingModel.getInstance().teacherArticle(this, params, new ResponseCallback<LzyResponse<ArticleEntity>>() {

            @Override
            public void onSuccess(LzyResponse<ArticleEntity> lzyResponse, Call call, Response response) {

                if (!lzyResponse.success) {
                    return;
                }
                // Page 1 starts the list over, so the old rows are cleared before the new ones are
                // added.
                if (offset == 1) {
                    getView().chatRoomArticleAdapter.clear();
                }
                // This assumes data and its object list are present whenever success is true.
                getView().chatRoomArticleAdapter.addAll(lzyResponse.data.getObject());
            }

            @Override
            public void onAfter(LzyResponse<ArticleEntity> lzyResponse, Exception e) {
                super.onAfter(lzyResponse, e);
                // When a later page fails, the activity's offset is stepped back so the next load
                // asks for the same page again; a failed page 1 needs no rollback.
                if (e != null && offset > 1) getView().offset--;
                try {
                    // The refresh indicator is stopped in every outcome, and exceptions are
                    // swallowed as in initData.
                    getView().refresh.setRefreshing(false);
                } catch (Exception ee) {
                }
            }
        });
    }
}
