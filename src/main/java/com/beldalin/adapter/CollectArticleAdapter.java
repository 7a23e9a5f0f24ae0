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
import com.beldalin.model.entity.CollectArticleEntity;

/**
 * Shows collected articles as display-only rows with the author's avatar and nickname, publish
 * time, title, main content and counts of reads, collects, comments and likes. The avatar is
 * loaded from the media host prefix plus the bean's image path, with the default cover on failure.
 * The text fields are set directly from the bean, and the four numeric counts are converted with
 * String.valueOf. No listeners are attached.
 */
public class CollectArticleAdapter extends RecyclerArrayAdapter<CollectArticleEntity.ObjectBean> {
    public CollectArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<CollectArticleEntity.ObjectBean> {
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
            super(parent, R.layout.item_collect_article);
        }

        @Override
        public void setData(final CollectArticleEntity.ObjectBean data) {
            // A failed avatar load shows the default cover.
            Glide.with(getContext()).load("http://static.media-host.example/" + ((CollectArticleEntity.ObjectBean) data).getLimgPath()).error(R.mipmap.icon_default_cover).into(ivCover);

            tvNickName.setText(((CollectArticleEntity.ObjectBean) data).getSnickname());
            // The publish time is shown raw, without the trimming done elsewhere.
            tvTime.setText(((CollectArticleEntity.ObjectBean) data).getTpublishtime());
            tvTitle.setText(((CollectArticleEntity.ObjectBean) data).getStitle());
            tvContent.setText(((CollectArticleEntity.ObjectBean) data).getSmaincontent());
            // String.valueOf makes each count text, so setText does not treat the int as a
            // resource id.
            tvEye.setText(String.valueOf(((CollectArticleEntity.ObjectBean) data).getIreadtimes()));
            tvCollet.setText(String.valueOf(((CollectArticleEntity.ObjectBean) data).getIcollecttime()));
            tvComment.setText(String.valueOf(((CollectArticleEntity.ObjectBean) data).getIcommenttimes()));
            tvZan.setText(String.valueOf(((CollectArticleEntity.ObjectBean) data).getIlikenum()));
        }
    }
}
