/*
 * Lists subscribed BBS videos as rows with a cover image, title and subscription time, with no
 * click handling.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.SubscribeVideoEntity;

/**
 * 说明：BBS视频
 */
public class BBSVideoAdapter extends RecyclerArrayAdapter<SubscribeVideoEntity.ObjectBean> {

    /**
     * Kept only for Glide in setData.
     */
    private Context mContext;

    public BBSVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<SubscribeVideoEntity.ObjectBean> {
        ImageView ivCover = $(R.id.ivCover);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvTime = $(R.id.tvTime);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_video);
        }

        @Override
        public void setData(final SubscribeVideoEntity.ObjectBean data) {
            // The cover URL is the media host prefix plus the relative path, and a failed load
            // falls back to the launcher drawable rather than the default cover.
            Glide.with(mContext).load("http://static.media-host.example/" + data.getLimgPath()).error(R.drawable.launcher).into(ivCover);
            // The subscription date is shown as received.
            tvTime.setText(data.getTsubdate());
            tvTitle.setText(data.getStitle());

        }
    }

}
