/*
 * Lists the teachers the user follows, with avatar, nickname and member code. Each row has an
 * unfollow button that calls MemberModel.cancelAttention with the teacher id. If the response
 * reports success, the adapter shows a toast and removes that row from its data. Nothing in the
 * list changes when the call fails or success is false.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.AttentionPersonEntity;
import com.beldalin.model.entity.LzyResponse;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：关注人员
 */
public class AttentionPersonAdapter extends RecyclerArrayAdapter<AttentionPersonEntity.ObjectBean> {

    /**
     * Used for the cancel request and its DialogCallback; Glide uses the holder's getContext
     * instead.
     */
    Context mContext;

    public AttentionPersonAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<AttentionPersonEntity.ObjectBean> {
        RoundedImageView ivCover = $(R.id.ivCover);
        TextView tvNickName = $(R.id.tvNickName);
        TextView tvId = $(R.id.tvId);
        RTextView tvAttention = $(R.id.tvAttention);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_attention_person);
        }

        @Override
        public void setData(final AttentionPersonEntity.ObjectBean data) {
            Glide.with(getContext()).load("http://static.media-host.example/" + ((AttentionPersonEntity.ObjectBean) data).getTeacherheaderpic()).error(R.mipmap.icon_default_cover).into(ivCover);
            tvNickName.setText(((AttentionPersonEntity.ObjectBean) data).getTeachernickname());
            tvId.setText("ID：" + ((AttentionPersonEntity.ObjectBean) data).getTeachermemcode());
            // The listener is replaced on every bind and captures this bind's data, so a recycled
            // row always unfollows the teacher it currently shows.
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消关注
                    HashMap<String, String> params = new HashMap<>();
                    // The request carries one parameter, teacherid, taken from the bound bean.
                    params.put("teacherid", data.getTeacherid());

                    MemberModel.getInstance().cancelAttention(mContext, params, new DialogCallback<LzyResponse<Void>>(mContext) {

                        @Override
                        public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                            // The row is removed only when the response's success flag is true;
                            // otherwise the list is left as it is.
                            if (voidLzyResponse.success) {
                                Utils.showToast("取消关注成功");
                                // getDataPosition is read when the response arrives, so it removes
                                // whatever item this holder is bound to at that moment.
                                remove(getDataPosition());
                            }
                        }
                    });
                }
            });

        }
    }

}
