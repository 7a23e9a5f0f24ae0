/*
 * Shows invitation records, one row each, with a nickname, a member code labelled ID and a time
 * text. Row views are looked up once in the holder constructor and filled in setData.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.InviteEntity;

public class InviteAdapter extends RecyclerArrayAdapter<InviteEntity.ObjectBean> {

    private Context mContext;

    public InviteAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        //屏幕适配
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<InviteEntity.ObjectBean> {

        RoundedImageView ivCover;
        TextView tvNickName,tvId,tvTime;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_invite);
            ivCover = $(R.id.ivCover);
            tvNickName = $(R.id.tvNickName);
            tvId = $(R.id.tvId);
            tvTime = $(R.id.tvTime);
        }

        @Override
        public void setData(InviteEntity.ObjectBean data) {
            tvNickName.setText(data.getSnickname());
            // The member code is prefixed with ID and a full-width colon, so code 1001 gives
            // ID：1001. The time on the next line is shown as the entity returns it.
            tvId.setText("ID："+data.getSmemcode());
            tvTime.setText(data.getTrelatedtime());
        }
    }
}
