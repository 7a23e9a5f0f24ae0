/*
 * Binds article comments into a recycler list, where each row shows the commenter's avatar, name,
 * shortened publish time, HTML comment body and a text block of nested replies. The host sets
 * commentFlag, a delete callback and a reply callback on the adapter. setData reads all three each
 * time a row binds, so a change reaches a row only when that row binds again, for example after
 * notifyDataSetChanged. Reply and delete clicks hand the row's bean, or its id and data position,
 * back to the host, which does the actual work.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.ArticleCommentEntity;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.image.GlideImageGetter;

public class ArticleCommentAdapter extends RecyclerArrayAdapter<ArticleCommentEntity.ObjectBean> {

    /**
     * May stay null; the delete click checks for null, so without it the delete button does
     * nothing.
     */
    private DeleteCommentCalback deleteCommentCalback;

    private Context mContext;

    /**
     * Read only inside setData, so rows already on screen keep their old button state until they
     * are bound again.
     */
    private boolean commentFlag = false;   //默认删除和回复按钮隐藏

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public ArticleCommentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setDeleteCommentCalback(DeleteCommentCalback deleteCommentCalback) {
        this.deleteCommentCalback = deleteCommentCalback;
    }

    private ReplyCallback replyCallback;

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        // Runs ScreenAdapterTools over each new row view once, when it is created, not on every
        // bind.
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<ArticleCommentEntity.ObjectBean> {
        /**
         * These field initializers run after the super constructor has inflated
         * item_article_comment, so each $ lookup finds its view in that layout.
         */
        RoundedImageView ivCover = $(R.id.ivCover);
        TextView tvName = $(R.id.tvName);
        TextView tvTime = $(R.id.tvTime);
        HtmlTextView tvComment = $(R.id.tvComment);
        LinearLayout llCommentRoot = $(R.id.llCommentRoot);
        TextView tvReply = $(R.id.tvReply);
        TextView tvDelete = $(R.id.tvDelete);
        //回复信息头
        LinearLayout llReplyContent = $(R.id.llReplyContent);
        TextView llReplyContentList = $(R.id.llReplyContentList);
        TextView tvCommmentTeacherName = $(R.id.tvCommmentTeacherName);


        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_article_comment);
        }

        @Override
        public void setData(final ArticleCommentEntity.ObjectBean data) {
            // The avatar URL is a fixed host prefix plus the bean's relative image path, and the
            // default cover is shown if the load fails.
            Glide.with(mContext).load("http://static.media-host.example/" + data.getLimgPath()).error(R.mipmap.icon_default_cover).into(ivCover);
            tvName.setText(((ArticleCommentEntity.ObjectBean) data).getSnickname());
            String tpublishtime = data.getTpublishtime();
            if (TextUtils.isEmpty(tpublishtime)) {
                tvTime.setText("未知时间");
            } else {
                try {
                    // The time is cut at its last colon to drop the seconds, so "10:05:33" shows
                    // "10:05". A value with no colon gives -1, substring throws, and the catch
                    // shows the full string.
                    int i = tpublishtime.lastIndexOf(":");
                    tvTime.setText(tpublishtime.substring(0, i));
                } catch (Exception e) {
                    tvTime.setText(tpublishtime);
                }
            }

            //异步获取途径图片
            tvComment.setRemoveFromHtmlSpace(false);
            // GlideImageGetter lets images inside the comment HTML load asynchronously into the
            // same text view after the text is set.
            tvComment.setListIndentPx(10);
            tvComment.setHtml(((ArticleCommentEntity.ObjectBean) data).getScomentContent(), new GlideImageGetter(mContext, tvComment));

            // Holders are recycled, so the delete button is hidden and its listener cleared first.
            // Without this, a row bound earlier with commentFlag on would keep a visible button
            // and a listener for stale data.
            tvDelete.setVisibility(View.GONE);
            tvDelete.setOnClickListener(null);

            // With the flag on, reply and delete are both shown and wired to this row's data. With
            // it off, only reply needs hiding, because delete was already hidden above.
            if (commentFlag) {
                tvReply.setVisibility(View.VISIBLE);  //回复按钮
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyDataSetChanged();
                        tvReply.setVisibility(View.GONE);
                        if (replyCallback != null) {
                            // Hands the whole bean to the host, and does nothing if no reply
                            // callback is set.
                            replyCallback.onReply(data);   //执行回复操作
                        }
                    }
                });

                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteCommentCalback != null) {
                            // getDataPosition is read at click time and gives the item's index in
                            // the data list, so the host can remove that entry after deleting by
                            // id.
                            deleteCommentCalback.onDelete(data.getId(), getDataPosition());
                        }
                    }
                });
            } else {
                tvReply.setVisibility(View.GONE);
            }

            //回复列表信息
            List<ArticleCommentEntity.ObjectBean.BlogArticleCommentsBean> blogArticleComments = data.getBlogArticleComments();

            // A null or empty reply list hides both the reply header and the reply text.
            if (blogArticleComments == null || blogArticleComments.size() < 1) {
                llReplyContent.setVisibility(View.GONE);
                llReplyContentList.setVisibility(View.GONE);
            } else {
                llReplyContent.setVisibility(View.VISIBLE);
                llReplyContentList.setVisibility(View.VISIBLE);

                // The loop joins the replies with newlines and adds none after the last one, so
                // two replies "a" and "b" give "回复:a\n回复:b".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < blogArticleComments.size(); i++) {
                    ArticleCommentEntity.ObjectBean.BlogArticleCommentsBean blogArticleCommentsBean = blogArticleComments.get(i);

                    if (i == blogArticleComments.size() - 1) {
                        stringBuffer.append("回复:" + blogArticleCommentsBean.getScomentContent());
                    } else {
                        stringBuffer.append("回复:" + blogArticleCommentsBean.getScomentContent() + "\n");
                    }
                    // This is overwritten on every pass, so the name view ends up holding the last
                    // reply's nickname.
                    tvCommmentTeacherName.setText(blogArticleCommentsBean.getSnickname());
                }
                llReplyContentList.setText(stringBuffer.toString());
            }
        }

    }

    /**
     * Receives the comment id and its data position at the moment of the click.
     */
    public interface DeleteCommentCalback {
        void onDelete(String id, int position);
    }

    /**
     * Receives the full comment bean that was clicked.
     */
    public interface ReplyCallback {
        void onReply(ArticleCommentEntity.ObjectBean bean);
    }
}
