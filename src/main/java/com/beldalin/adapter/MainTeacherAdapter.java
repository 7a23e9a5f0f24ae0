/*
 * Shows recommended teachers in a RecyclerArrayAdapter list, each row with a cover, nickname, ID,
 * fan count, follow state and a live indicator. VHolder.setData binds the row and also wires the
 * follow button. A logged-out user is sent to the login screen. A logged-in user who does not yet
 * follow the teacher triggers an add-attention request through MemberModel. When that request
 * reports success, the entity's concern flag is set to "1" in place and the whole list is redrawn,
 * so the button shows the followed state.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.user.login.LoginActivity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MainTeacherAdapter extends RecyclerArrayAdapter<IndexRecommendTeacherEntity.ObjectBean> {

    private Context mContext;

    /**
     * The context is kept for Glide loads, the request dialog and opening the login screen.
     */
    public MainTeacherAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        // Screen adaptation is applied once at creation, before any binding.
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<IndexRecommendTeacherEntity.ObjectBean> {
        RoundedImageView ivTeacherCover;
        TextView tvTeacherName;
        TextView tvTeacherId;
        TextView tvFans;
        ImageView ivAttention;
        TextView tvAttention;
        LinearLayout llAttention;
        ImageView ivLiveStatus;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_teacher);
            ivTeacherCover = (RoundedImageView) $(R.id.ivTeacherCover);
            tvTeacherName = (TextView) $(R.id.tvTeacherName);
            tvTeacherId = (TextView) $(R.id.tvTeacherId);
            tvFans = (TextView) $(R.id.tvFans);

            ivAttention = (ImageView) $(R.id.ivAttention);
            tvAttention = (TextView) $(R.id.tvAttention);
            llAttention = (LinearLayout) $(R.id.llAttention);

            ivLiveStatus = (ImageView) $(R.id.ivLiveStatus);
        }

        @Override
        public void setData(final IndexRecommendTeacherEntity.ObjectBean data) {
            // Loads a center-cropped cover from the fixed base address plus the relative path,
            // falling back to the default cover on failure.
            Glide.with(mContext)
                    .load("http://static.media-files.example/" + data.getLimgPath())
                    .error(R.mipmap.icon_default_cover)
                    .centerCrop()
                    .into(ivTeacherCover);
            tvTeacherName.setText(data.getSnickname());
            tvTeacherId.setText("ID:" + data.getSmemcode());
            String concernflag = data.getConcernflag();

            // Only the string "1" counts as followed; null or any other value shows the unfollow
            // icon and text.
            if ("1".equals(concernflag)){
                ivAttention.setImageResource(R.mipmap.icon_main_attention_press);
                tvAttention.setText("已关注");
            } else {
                ivAttention.setImageResource(R.drawable.icon_main_attention);
                tvAttention.setText("关注");
            }
            tvFans.setText(String.valueOf(data.getIattcount()));

            llAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 判断当前用户是否已登录
                    MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();

                    // Login is checked at tap time, not at bind time, so a user who logs in after
                    // the row was bound can follow without a rebind.
                    if (userInfo != null) {
                        // 己登录
                        // 判断关注状态
                        String concernflag = data.getConcernflag();

                        HashMap<String, String> params = new HashMap<String, String>();
                        // The request carries only the teacher's id, under the key teacherid.
                        params.put("teacherid", data.getId());

                        // The flag is read again at tap time because a successful request changes
                        // it after binding. A tap on a teacher already marked "1" sends nothing.
                        if (!"1".equals(concernflag)){
                            // 未关注->请求接口将当前老师添加至我的关注
                            MemberModel.getInstance().addAttention(mContext, params, new DialogCallback<LzyResponse<Void>>(mContext) {
                                @Override
                                public void onSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                                    // A response with success false leaves the flag and the row
                                    // unchanged.
                                    if (lzyResponse.success){
                                        data.setConcernflag("1");
                                        // Redraws every row rather than only this one; rebinding
                                        // reads the updated flag and shows the followed icon and
                                        // text.
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    } else {
                        // 未登录->打开登录界面
                        LoginActivity.open(mContext);
                    }
                }
            });

            // Only a live state of 0 hides the indicator; any other value shows the animated icon.
            // The transparent drawable replaces any GIF left from a recycled row.
            if (data.getLivestate() == 0) {
                ivLiveStatus.setVisibility(View.GONE);
                ivLiveStatus.setImageResource(R.drawable.shape_transparent);
            } else {
                ivLiveStatus.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.mipmap.icon_live_blue)
                        .asGif()
                        .into(ivLiveStatus);
            }
        }
    }

}
