/*
 * Renders article summaries as cards showing the author avatar, nickname, publish time, title,
 * main content and four counters. Each bind replaces every text and the image, so recycled cards
 * keep nothing from earlier articles. MainQualityAdapter binds the same entity type to a smaller,
 * text-only layout.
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
import com.beldalin.model.entity.ArticleEntity;

public class MainArticleAdapter extends RecyclerArrayAdapter<ArticleEntity.ObjectBean> {

    private Context mContext;

    public MainArticleAdapter(Context context) {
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

    class VHolder extends BaseViewHolder<ArticleEntity.ObjectBean> {

        RoundedImageView ivTeacherCover;
        TextView tvTeacherName,tvTime,tvTitle,tvDesc,tvEye,tvCollet,tvComment,tvZan;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_article);
            ivTeacherCover = $(R.id.ivTeacherCover);
            tvTeacherName = $(R.id.tvTeacherName);
            tvTime = $(R.id.tvTime);
            tvTitle = $(R.id.tvTitle);
            tvDesc = $(R.id.tvDesc);
            tvEye = $(R.id.tvEye);
            tvCollet = $(R.id.tvCollet);
            tvComment = $(R.id.tvComment);
            tvZan = $(R.id.tvZan);
        }

        @Override
        public void setData(ArticleEntity.ObjectBean data) {
            // The avatar uses simagePath joined to the fixed host prefix, with the default cover
            // shown on failure.
            Glide.with(mContext)
                    .load("http://static.coursehub.example/" + data.getSimagePath())
                    .error(R.mipmap.icon_default_cover)
                    .into(ivTeacherCover);
            tvTeacherName.setText(data.getSnickname());
            tvTime.setText(data.getTpublishtime());
            tvTitle.setText(data.getStitle());
            tvDesc.setText(data.getSmaincontent());
            // Read, collect, comment and like counts go, in that order, to tvEye, tvCollet,
            // tvComment and tvZan. Each passes through String.valueOf so setText receives text,
            // because TextView.setText(int) would look up a string resource instead.
            tvEye.setText(String.valueOf(data.getIreadtimes()));
            tvCollet.setText(String.valueOf(data.getIcollecttime()));
            tvComment.setText(String.valueOf(data.getIcommenttimes()));
            tvZan.setText(String.valueOf(data.getIlikenum()));
        }
    }
}
