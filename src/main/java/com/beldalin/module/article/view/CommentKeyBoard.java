package com.beldalin.module.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.R;

/**
 * 文章评论输入栏: the comment field and the send button (tvComment, which the activity handles and
 * relabels "评论"/"回复"). Its root state is the idle bar: no focus, no keyboard.
 */
public class CommentKeyBoard extends LinearLayout {
    EditText etChat;//评论输入框
    TextView tvComment;//发送按钮

    public CommentKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this bar itself, so its ids can be found on it right away.
        LayoutInflater.from(context).inflate(R.layout.view_comment_keyboard, this);
        etChat = (EditText) findViewById(R.id.etChat);
        tvComment = (TextView) findViewById(R.id.tvComment);
    }

    public EditText getEtChat() {
        return etChat;
    }

    public TextView getTvComment() {
        return tvComment;
    }

    /**
     * 收起键盘并回到初始状态
     */
    public void reset() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of the field's window, then returns the bar to idle.
        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        showCommentRoot();
    }

    /**
     * Back to the idle bar: the field loses focus and shows the hint of the current state
     * (comments open or closed). The typed text and the button label are left to the caller.
     */
    public void showCommentRoot() {
        etChat.clearFocus();
        // The hint follows isEnabled, so the enabled state must be set before this runs.
        etChat.setHint(etChat.isEnabled() ? "写评论..." : "评论已关闭");
    }

    /**
     * 禁止/允许评论: turns the field and the send button off or on.
     */
    public void setEditable(boolean isEnable) {
        // Enabled state is set first, because showCommentRoot reads it to pick the hint.
        etChat.setEnabled(isEnable);
        tvComment.setEnabled(isEnable);
        showCommentRoot();
    }
}
