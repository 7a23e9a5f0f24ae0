/*
 * A text-only article list over the same ArticleEntity.ObjectBean type as MainArticleAdapter. Each
 * row shows the title, author nickname, publish time and main content, with no image loading. Each
 * row's view is scaled by ScreenAdapterTools when its holder is created.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.ArticleEntity;

public class MainQualityAdapter extends RecyclerArrayAdapter<ArticleEntity.ObjectBean> {
    public MainQualityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        //屏幕适配
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<ArticleEntity.ObjectBean> {

        TextView tvTitle,tvTeacherName,tvTime,tvContent;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_quality_article);
            tvTitle = $(R.id.tvTitle);
            tvTeacherName = $(R.id.tvTeacherName);
            tvTime = $(R.id.tvTime);
            tvContent = $(R.id.tvContent);
        }

        @Override
        public void setData(ArticleEntity.ObjectBean data) {
            // All four fields are set on every bind, so a recycled row is fully overwritten. The
            // strings are shown exactly as the entity returns them.
            tvTitle.setText(data.getStitle());
            tvTeacherName.setText(data.getSnickname());
            tvTime.setText(data.getTpublishtime());
            tvContent.setText(data.getSmaincontent());
        }
    }
}
