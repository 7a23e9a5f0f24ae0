/*
 * Shows updates from followed authors as display-only rows: avatar, nickname, publish time, title,
 * main content and four counts (reads, collects, comments and likes). Each bind loads the avatar
 * from the fixed media host prefix plus the bean's image path, falling back to the default cover
 * on error. All other fields are copied straight onto their text views. No click listeners are
 * set.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.AttentionUpdateEntity;

public class AttentionUpdateAdapter extends RecyclerArrayAdapter<AttentionUpdateEntity.ObjectBean> {
    public AttentionUpdateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<AttentionUpdateEntity.ObjectBean> {
        RoundedImageView ivCover = $(R.id.ivCover);
        TextView tvNickName = $(R.id.tvNickName);
        TextView tvTime = $(R.id.tvTime);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvContent = $(R.id.tvContent);
        TextView tvEye = $(R.id.tvEye);
        TextView tvCollet = $(R.id.tvCollet);
        TextView tvComment = $(R.id.tvComment);
        TextView tvZan = $(R.id.tvZan);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_attention_update);
        }

        @Override
        public void setData(final AttentionUpdateEntity.ObjectBean data) {
            // If the image fails to load, the row shows the default cover instead of keeping a
            // recycled image.
            Glide.with(getContext()).load("http://static.media-host.example/" + ((AttentionUpdateEntity.ObjectBean) data).getLimgPath()).error(R.mipmap.icon_default_cover).into(ivCover);
            tvNickName.setText(((AttentionUpdateEntity.ObjectBean) data).getSnickname());
            // The publish time is shown exactly as received, with no trimming.
            tvTime.setText(((AttentionUpdateEntity.ObjectBean) data).getTpublishtime());
            tvContent.setText(((AttentionUpdateEntity.ObjectBean) data).getSmaincontent());
            tvTitle.setText(((AttentionUpdateEntity.ObjectBean) data).getStitle());
            // Each count goes through String.valueOf so that setText gets text rather than an int
            // it would read as a resource id.
            tvEye.setText(String.valueOf(((AttentionUpdateEntity.ObjectBean) data).getIreadtimes()));
            tvCollet.setText(String.valueOf(((AttentionUpdateEntity.ObjectBean) data).getIcollecttime()));
            tvComment.setText(String.valueOf(((AttentionUpdateEntity.ObjectBean) data).getIcommenttimes()));
            tvZan.setText(String.valueOf(((AttentionUpdateEntity.ObjectBean) data).getIlikenum()));
        }
    }
}
