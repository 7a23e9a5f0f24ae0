/*
 * Shows one article in a WebView with its paged comment list beneath, and lets the user like,
 * collect, comment, reply, delete comments and move to the previous or next article.
 * `ArticleDetailPresenter` does the loading. The activity binds views in `onCreate`, and
 * `setListener` then builds the WebView, the list, the touch and scroll listeners and the input
 * filters. Refresh and prev/next navigation reset `offset` to 1 and reload the detail; load-more
 * advances `offset` and requests that comment page. `isComment` and `commentObjectBean` hold the
 * send mode chosen by a reply tap.
 */
package com.beldalin.module.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.beldalin.R;
import com.beldalin.adapter.ArticleCommentAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.entity.ArticleCommentEntity;
import com.beldalin.module.article.view.CommentKeyBoard;
import com.beldalin.module.chatroom.common.utils.EmojiRegexUtil;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.KeyboardUtils;
import com.beldalin.widget.ObservableScrollView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Fixes the presenter type, so `getPresenter()` returns an `ArticleDetailPresenter` whose
 * `articleid`, `prevArticleId` and `nextArticleId` fields this activity reads and writes directly.
 */
@RequiresPresenter(ArticleDetailPresenter.class)

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @InjectView(R.id.ivTeacherCover)
    RoundedImageView ivTeacherCover;

    @InjectView(R.id.tvName)
    TextView tvName;

    @InjectView(R.id.tvAttention)
    RTextView tvAttention;

    @InjectView(R.id.rlTopbar)
    RelativeLayout rlTopbar;

    /**
     * Not injected: it is created in `initWebview` and added into `llWebController`. It stays null
     * until `setListener` runs, which is why `onDestroy` checks it.
     */
    WebView mWebView;

    @InjectView(R.id.llWebController)
    LinearLayout llWebController;

    @InjectView(R.id.recyclerComment)
    RecyclerView recyclerComment;

    @InjectView(R.id.rlDisableCommentTips)
    RelativeLayout rlDisableCommentTips;

    @InjectView(R.id.ekBar)
    CommentKeyBoard ekBar;
    /**
     * When true, the send button posts a new comment on the article. `onReply` sets it to false,
     * and the send button then replies to `commentObjectBean` instead.
     */
    boolean isComment = true;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @InjectView(R.id.tvEye)
    TextView tvEye;
    @InjectView(R.id.tvCollect)
    TextView tvCollect;
    @InjectView(R.id.tvComment)
    TextView tvComment;
    @InjectView(R.id.tvZan)
    TextView tvZan;
    @InjectView(R.id.tvPrev)
    TextView tvPrev;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.llNext)
    LinearLayout llNext;
    @InjectView(R.id.llPrev)
    LinearLayout llPrev;
    @InjectView(R.id.scrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @InjectView(R.id.ivGoTop)
    ImageView ivGoTop;
    @InjectView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    ArticleCommentAdapter articleCommentAdapter;
    /**
     * Starts the detail screen for one article, passing its id under the extra key "articleid".
     */
    public static void open(Context context,String articleid) {
        Intent intent=new Intent(context,ArticleDetailActivity.class);
        intent.putExtra("articleid",articleid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout and view binding run before `super.onCreate`, so the injected fields are
        // already set when the base class's `onCreate` runs.
        setContentView(R.layout.activity_article_detail);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    void initWebview(){
        // Built with the application context rather than the activity, so the WebView keeps no
        // reference to this activity.
        mWebView = new WebView(this.getApplicationContext());
        llWebController.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTopbar);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);

        initWebview();
        initRecycler();
        // Pull-to-refresh calls `onRefresh`, which reloads the article detail from page one.
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Collapses the comment keyboard on any touch of the article. Returning false
                // leaves the touch unconsumed, so the WebView still scrolls and handles taps.
                ekBar.reset();
                return false;
            }
        });
        recyclerComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ekBar.reset();
                return false;
            }
        });
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View view, int x, int y, int oldx, int oldy) {
                // The go-top button appears once the vertical scroll offset reaches 3000 and hides
                // below it. For example, y = 2999 hides it and y = 3000 shows it.
                if( y >= 3000 ){
                    ivGoTop.setVisibility(View.VISIBLE);
                }else{
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });

        // Rejects a whole insertion if it contains any emoji match: returning "" drops the
        // inserted text, while null accepts it unchanged. For example, pasting a word followed by
        // one emoji inserts nothing at all. Only the new text is checked, not what is already in
        // the field.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(EmojiRegexUtil.getFullEmojiRegex(), Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if(matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the emoji check runs before the 120-character length cap.
        ekBar.getEtChat().setFilters( new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(120)});
    }

    private void initRecycler() {
        // With nested scrolling off, the list scrolls as part of the outer `scrollView` instead of
        // on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        recyclerComment.setLayoutManager(new LinearLayoutManager(ArticleDetailActivity.this));
        recyclerComment.setAdapter(articleCommentAdapter =new ArticleCommentAdapter(ArticleDetailActivity.this));
        // Shows the load-more footer and calls this activity's `onLoadMore` when the footer is
        // reached.
        articleCommentAdapter.setMore(R.layout.beam_view_list_more, this);
        articleCommentAdapter.setReplyCallback(new ArticleCommentAdapter.ReplyCallback() {
            @Override
            public void onReply(ArticleCommentEntity.ObjectBean objectBean) {
                // Remembers which comment is being answered, opens the keyboard on the input,
                // relabels the send button and sets `isComment` to false, so the next send takes
                // the reply branch of `onViewClicked`.
                commentObjectBean = objectBean;
                KeyboardUtils.showKeyboard(ekBar.getEtChat());
                ekBar.getTvComment().setText("回复");
                isComment = false;
            }
        });
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if(!isOpen){
                    // When the keyboard closes, the list is redrawn and the keyboard bar goes back
                    // to its comment view.
                    articleCommentAdapter.notifyDataSetChanged();
                    ekBar.showCommentRoot();;
                }
            }
        });

        articleCommentAdapter.setDeleteCommentCalback(new ArticleCommentAdapter.DeleteCommentCalback() {
            @Override
            public void onDelete(String id, int position) {
                // Passes both the comment id and its list position to the presenter, which deletes
                // the comment.
                getPresenter().deleteComment(id,position);
            }
        });
    }

    @Override public void initData() {
    }

    @Override
    protected void onDestroy() {

        // The WebView exists only if `setListener` ran. It is detached from its parent before it
        // is stopped, cleared and destroyed, and `destroy` is the last call made on it.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Comment page number, starting at 1. `onRefresh` resets it, and `onLoadMore` increments it
     * before requesting, so the first load-more asks for page 2.
     */
    int offset = 1;

    @Override
    public void onRefresh() {
        offset = 1;
        // Reloads the article detail for whatever `articleid` the presenter currently holds.
        getPresenter().articleDetail();
    }

    @Override
    public void onLoadMore() {
        offset++;
        getPresenter().articleCommentList(offset);
    }

    @OnClick({R.id.tvCollect, R.id.tvComment, R.id.tvZan, R.id.ivTeacherCover, R.id.tvEye, R.id.llNext, R.id.llPrev, R.id.ivGoTop, R.id.ivBack, R.id.tvAttention})
    public void onViewClicked(View view) {
        // One handler serves every clickable view bound in `ArticleDetailActivity$$ViewInjector`,
        // and each branch is chosen by the clicked view's id. Collect and like require login;
        // otherwise the login screen opens.
        switch (view.getId()) {
            case R.id.tvCollect:
                if(getPresenter().isLogin())
                    getPresenter().articleCollect();
                else
                    LoginActivity.open(this);
                break;
            case R.id.tvZan:
                if(getPresenter().isLogin())
                    getPresenter().articleLike();
                else
                    LoginActivity.open(this);
                break;
            case R.id.llPrev:
                showLoading();
                // Switches the presenter to the previous article's id, then reloads through
                // `onRefresh`, so the comment page also resets to 1. The `llNext` case does the
                // same with `nextArticleId`.
                getPresenter().articleid=getPresenter().prevArticleId;
                onRefresh();
                break;
            case R.id.llNext:
                showLoading();
                getPresenter().articleid=getPresenter().nextArticleId;
                onRefresh();
                break;
            case R.id.ivGoTop:
                scrollView.smoothScrollTo(0,0);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAttention:
                getPresenter().openChatRoom();
                break;
            case R.id.tvComment:
                // The text is trimmed, so input made only of spaces counts as empty. The empty
                // check runs before the login check, so the toast shows even for users who are
                // logged out.
                String comment=ekBar.getEtChat().getText().toString().trim();
                if(TextUtils.isEmpty(comment))
                {
                    Utils.showToast("请输入评论或回复内容");
                    return;
                }
                if(getPresenter().isLogin()) {

                    // `isComment` picks the action: a new comment on the article, or a reply to
                    // the comment stored by `onReply`.
                    if(isComment){
                        getPresenter().articleComment(comment);
                    }else
                    {
                        getPresenter().reply(commentObjectBean,comment);
                    }
                }
                else
                    LoginActivity.open(this);
                break;
        }
    }
    /**
     * The comment chosen through the adapter's reply callback; it is passed to `reply` when
     * `isComment` is false.
     */
    ArticleCommentEntity.ObjectBean commentObjectBean;
}
