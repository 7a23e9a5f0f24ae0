/*
 * Renders article comments, with optional teacher actions. Each row shows the commenter's avatar
 * and name, a trimmed publish time and an HTML comment body, then a block of teacher replies built
 * from the comment's nested list. When teacherCommentFlag is set, rows also show reply and delete
 * buttons that report back through ReplyCallback and DeleteCommentCalback, which the host
 * registers with the setters. The flag is read in setData, so a change shows only on rows bound
 * afterwards.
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
import com.beldalin.model.entity.TextArticleCommentEntity;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.image.GlideImageGetter;

public class TextArticleCommentAdapter extends RecyclerArrayAdapter<TextArticleCommentEntity.ObjectBean> {
    private Context mContext;
    /**
     * False hides the reply and delete actions for every row bound while it stays false.
     */
    private boolean teacherCommentFlag = false;
    /**
     * Must be set before teacherCommentFlag is enabled, because the reply click calls it directly.
     */
    private ReplyCallback replyCallback;
    /**
     * Optional; a delete tap does nothing while it is null.
     */
    private DeleteCommentCalback deleteCommentCalback;

    public TextArticleCommentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setDeleteCommentCalback(DeleteCommentCalback deleteCommentCalback) {
        this.deleteCommentCalback = deleteCommentCalback;
    }

    public void setTeacherCommentFlag(boolean teacherCommentFlag) {
        this.teacherCommentFlag = teacherCommentFlag;
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        //屏幕适配代码
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }


    /**
     * Holders are recycled, so setData rewrites every view, visibility and listener it touches.
     */
    class VHolder extends BaseViewHolder<TextArticleCommentEntity.ObjectBean> {
        RoundedImageView ivCover = $(R.id.ivCover);
        TextView tvName = $(R.id.tvName);
        TextView tvTime = $(R.id.tvTime);
        HtmlTextView tvComment = $(R.id.tvComment);
        LinearLayout llCommentRoot = $(R.id.llCommentRoot);
        TextView tvReply = $(R.id.tvReply);
        LinearLayout llReplyContent = $(R.id.llReplyContent);
        TextView llReplyContentList = $(R.id.llReplyContentList);
        TextView tvCommmentTeacherName = $(R.id.tvCommmentTeacherName);
        TextView tvDelete = $(R.id.tvDelete);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_article_comment);
        }

        @Override
        public void setData(TextArticleCommentEntity.ObjectBean data) {
            Glide.with(mContext).load("http://static.example/" + data.getLimgPath()).error(R.mipmap.icon_default_cover).into(ivCover);
            tvName.setText(data.getSnickname());
            //截取时间
            String tpublishtime = data.getTpublishtime();
            if (TextUtils.isEmpty(tpublishtime)) {
                tvTime.setText("未知时间");
            } else {
                try {
                    // The text is cut before its last colon, dropping the final field, so
                    // "12:30:45" shows as "12:30". With no colon, lastIndexOf gives -1 and
                    // substring throws, and the catch then shows the full string.
                    int i = tpublishtime.lastIndexOf(":");
                    tvTime.setText(tpublishtime.substring(0, i));
                } catch (Exception e) {
                    tvTime.setText(tpublishtime);
                }
            }
            // Keeps spaces from the HTML and indents lists by 10 px; images inside the comment are
            // fetched with Glide into this view.
            tvComment.setRemoveFromHtmlSpace(false);
            tvComment.setListIndentPx(10);
            tvComment.setHtml(data.getScomentContent(), new GlideImageGetter(mContext, tvComment));
            //处理回复
            tvDelete.setVisibility(View.GONE);
            tvDelete.setOnClickListener(null);
            if (teacherCommentFlag) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for a rebind of every row, which brings back reply buttons hidden
                        // by earlier taps. This row's button is hidden at once, before the
                        // callback receives the comment.
                        TextArticleCommentAdapter.this.notifyDataSetChanged();
                        tvReply.setVisibility(View.INVISIBLE);
                        replyCallback.onReply(data);
                    }
                });
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deleteCommentCalback!=null){
                            // The position is read at click time, so it gives the holder's current
                            // place in the data list rather than its place when bound.
                            deleteCommentCalback.onDelete(data.getId(),getDataPosition());
                        }
                    }
                });
            } else {
                tvReply.setVisibility(View.GONE);
            }
            List<TextArticleCommentEntity.ObjectBean.TeacherCommentsBean> blogArticleComments = data.getTeacherComments();
            // Replies are joined into one text, each prefixed with 回复: and separated by newlines,
            // with no newline after the last one: replies A and B give "回复:A\n回复:B".
            if (blogArticleComments != null && blogArticleComments.size() >= 1) {
                llReplyContent.setVisibility(View.VISIBLE);
                llReplyContentList.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < blogArticleComments.size(); i++) {
                    TextArticleCommentEntity.ObjectBean.TeacherCommentsBean blogArticleCommentsBean = blogArticleComments.get(i);
                    if (i == blogArticleComments.size() - 1) {
                        stringBuffer.append("回复:" + blogArticleCommentsBean.getScomentContent());
                    } else {
                        stringBuffer.append("回复:" + blogArticleCommentsBean.getScomentContent() + "\n");
                    }
                    // Set on each pass through the loop, so the name label ends up showing the
                    // nickname of the last reply.
                    tvCommmentTeacherName.setText(blogArticleCommentsBean.getSnickname());
                }
                llReplyContentList.setText(stringBuffer.toString());
            } else {
                // Hidden when the reply list is null or empty.
                llReplyContent.setVisibility(View.GONE);
                llReplyContentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the host to start a reply to the given comment.
     */
    public interface ReplyCallback {
        void onReply(TextArticleCommentEntity.ObjectBean data);
    }
    /**
     * Receives the comment id and its data position so the host can delete the comment and update
     * the list.
     */
    public interface DeleteCommentCalback {
        void onDelete( String id,int position);
    }
}
