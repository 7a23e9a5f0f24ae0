/*
 * Lists a chat room's articles with title, main content, four counts and a publish date. Rows are
 * inflated from item_chatroom_article. Unlike the other adapters here, the new rows are not passed
 * through ScreenAdapterTools.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.model.entity.ArticleEntity;

/**
 * 说明：群聊文章列表
 */
public class ChatRoomArticleAdapter extends RecyclerArrayAdapter<ArticleEntity.ObjectBean> {

    public ChatRoomArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is returned as inflated, with no ScreenAdapterTools step.
        return new VHolder(parent);
    }

    class VHolder extends BaseViewHolder<ArticleEntity.ObjectBean> {
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvContent = $(R.id.tvContent);
        TextView tvEye = $(R.id.tvEye);
        TextView tvCollect = $(R.id.tvCollect);
        TextView tvCommentNum = $(R.id.tvCommentNum);
        TextView tvZan = $(R.id.tvZan);
        TextView tvTime = $(R.id.tvTime);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_chatroom_article);
        }

        @Override
        public void setData(final ArticleEntity.ObjectBean data) {
            tvTitle.setText(((ArticleEntity.ObjectBean) data).getStitle());
            tvContent.setText(((ArticleEntity.ObjectBean) data).getSmaincontent());
            // Counts are converted with String.valueOf, so setText receives text and not a
            // resource id.
            tvEye.setText(String.valueOf(((ArticleEntity.ObjectBean) data).getIreadtimes()));
            tvCollect.setText(String.valueOf(((ArticleEntity.ObjectBean) data).getIcollecttime()));
            tvCommentNum.setText(String.valueOf(data.getIcommenttimes()));
            tvZan.setText(String.valueOf(data.getIlikenum()));

            // Only the part before the first space is kept, so a date followed by a time shows
            // just the date. A value with no space is shown whole. A null time throws inside the
            // try and shows "未知时间".
            try {
                String tpublishtime = ((ArticleEntity.ObjectBean) data).getTpublishtime();
                tvTime.setText(tpublishtime.split(" ")[0]);
            } catch (Exception e) {
                tvTime.setText("未知时间");
            }
        }
    }
}
