/*
 * Lists subscribed articles through an EasyRecyclerView RecyclerArrayAdapter. Each row is inflated
 * from item_subscribe_bbs and scaled by the screen-adaptation tool once, when it is created.
 * setData then fills the row from one ObjectBean with a cover image, nickname, end date, title and
 * body. The adapter keeps its context so rows can start Glide loads.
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
import com.beldalin.module.chatroom.entity.SubscribeArticleEntity;

public class SubscribeBBSAdapter extends RecyclerArrayAdapter<SubscribeArticleEntity.ObjectBean> {
    /**
     * Used by Glide.with when rows are bound; the superclass constructor gets the same context.
     */
    private Context mContext;

    public SubscribeBBSAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Scaling runs once per created holder rather than on each bind, so recycled rows keep
        // their adapted sizes.
        VHolder vHolder = new VHolder(parent);
        //屏幕适配代码
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }


    /**
     * Views are looked up once by $ when the holder is built. setData writes every field on each
     * bind, so values left by a recycled row are overwritten.
     */
    class VHolder extends BaseViewHolder<SubscribeArticleEntity.ObjectBean> {
        RoundedImageView ivTeacherCover = $(R.id.ivTeacherCover);
        TextView tvTeacherName = $(R.id.tvTeacherName);
        TextView tvAvailableTime = $(R.id.tvAvailableTime);
        TextView tvArticleTitle = $(R.id.tvArticleTitle);
        TextView tvArticleContent = $(R.id.tvArticleContent);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_subscribe_bbs);
        }

        @Override
        public void setData(SubscribeArticleEntity.ObjectBean data) {
            // The stored path is appended to a fixed host; if the load fails, the default cover
            // drawable is shown instead.
            Glide.with(mContext).load("http://static.example/" + data.getLimgPath()).error(R.mipmap.icon_default_cover).into(ivTeacherCover);
            tvTeacherName.setText(data.getSnickname());
            tvAvailableTime.setText(data.getTvalidenddate());
            tvArticleTitle.setText(data.getStitle());
            tvArticleContent.setText(data.getSmaincontent());

        }
    }
}
