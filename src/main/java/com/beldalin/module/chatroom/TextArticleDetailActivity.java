/*
 * Shows a single text article in a WebView together with its paged comment list, and lets the
 * reader comment, reply, like, open the chat room and subscribe. onCreate binds the views, and
 * setListener builds the WebView, the comment list and the input filters; loading, posting, liking
 * and deleting are handed to the presenter through getPresenter. Two pieces of state steer the
 * flow: offset is the comment page to ask for, and isComment together with commentObjectBean
 * decides whether the send button posts a new comment or a reply. The WebView is torn down by hand
 * in onDestroy.
 */
package com.beldalin.module.chatroom;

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
import com.beldalin.adapter.TextArticleCommentAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.SubscribeInfoEntity;
import com.beldalin.model.entity.TextArticleCommentEntity;
import com.beldalin.module.article.view.CommentKeyBoard;
import com.beldalin.module.chatroom.common.utils.EmojiRegexUtil;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.KeyboardUtils;
import com.beldalin.widget.ObservableScrollView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;
import okhttp3.Response;

@RequiresPresenter(TextArticleDetailPresenter.class)
public class TextArticleDetailActivity extends BaseActivity<TextArticleDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @InjectView(R.id.ivTeacherCover)
    RoundedImageView ivTeacherCover;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvAttention)
    RTextView tvAttention;
    @InjectView(R.id.rlTopbar)
    RelativeLayout rlTopbar;

    /**
     * Created in code rather than injected, so it stays null until initWebview runs; onDestroy
     * checks for that.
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
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @InjectView(R.id.tvEye)
    TextView tvEye;
    @InjectView(R.id.tvComment)
    TextView tvComment;
    @InjectView(R.id.tvZan)
    TextView tvZan;
    @InjectView(R.id.scrollView)
    ObservableScrollView scrollView;
    @InjectView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @InjectView(R.id.ivGoTop)
    ImageView ivGoTop;
    @InjectView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @InjectView(R.id.tvTips)
    TextView tvTips;
    @InjectView(R.id.rlSubscribe)
    RelativeLayout rlSubscribe;
    @InjectView(R.id.tvSubscribeTips)
    TextView tvSubscribeTips;
    TextArticleCommentAdapter articleCommentAdapter;
    /**
     * true means the send button posts a new comment on the article; a reply chosen in the adapter
     * sets it to false until that reply is sent.
     */
    boolean isComment = true;
    //评论数据对象，用于回复
    TextArticleCommentEntity.ObjectBean commentObjectBean;

    /**
     * Comment page number starting at 1; onRefresh sets it back to 1 and onLoadMore raises it
     * before asking, so the first load-more requests page 2.
     */
    int offset = 1;

    /**
     * The entity travels as an intent extra under the key reqEntity, so ArticleReqEntity has to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    public static void open(Context context, ArticleReqEntity articleReqEntity) {
        Intent intent = new Intent(context, TextArticleDetailActivity.class);
        intent.putExtra("reqEntity", articleReqEntity);
        context.startActivity(intent);
    }

    /**
     * Same as open, plus the boolean extra isFormSubscribe; any reader of the intent must use that
     * key exactly as spelled here.
     */
    public static void openFromSubscribe(Context context, ArticleReqEntity articleReqEntity) {
        Intent intent = new Intent(context, TextArticleDetailActivity.class);
        intent.putExtra("reqEntity", articleReqEntity);
        intent.putExtra("isFormSubscribe", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view and injection come before super.onCreate, so the fields are already
        // bound while the base class's onCreate runs.
        setContentView(R.layout.activity_text_article_detail);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    void initWebview() {
        // The application context keeps the WebView from holding this activity; the view is then
        // added as a child of llWebController.
        mWebView = new WebView(getApplicationContext());
        mWebView.setBackgroundColor(Color.WHITE);
        llWebController.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void setListener() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTopbar);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        // initWebview has to run before the touch listener is set on mWebView below, which would
        // otherwise hit a null field.
        initWebview();
        initRecycler();
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the article or the comment list collapses the comment keyboard;
                // returning false lets the touch go on to scrolling and clicks.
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
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // Vertical scroll threshold in pixels: at y = 3000 the back-to-top button appears,
                // at y = 2999 it is hidden again.
                if (y >= 3000) {
                    ivGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });

        // Rejects any insertion that contains an emoji: when the pattern finds a match in the
        // incoming text, the whole insertion is replaced with nothing, so pasting a sentence with
        // one emoji drops the entire sentence; returning null keeps the input unchanged.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile(EmojiRegexUtil.getFullEmojiRegex(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            @Override
            public CharSequence filter(CharSequence sequence, int start, int end, Spanned spanned, int destStart, int destEnd) {
                Matcher matcher = pattern.matcher(sequence);
                if (matcher.find()) return "";
                return null;
            }
        };
        // Filters run in array order, so text with an emoji is rejected before the 120-character
        // cap is checked.
        ekBar.getEtChat().setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(120)});
    }


    @Override
    public void initData() {

    }


    private void initRecycler() {
        recyclerComment.setNestedScrollingEnabled(false);
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerComment.setAdapter(articleCommentAdapter = new TextArticleCommentAdapter(this));
        // Adds a footer built from the given layout and registers this activity as the load-more
        // listener that drives onLoadMore.
        articleCommentAdapter.setMore(R.layout.beam_view_list_more, this);
        articleCommentAdapter.setReplyCallback(new TextArticleCommentAdapter.ReplyCallback() {
            @Override
            public void onReply(TextArticleCommentEntity.ObjectBean objectBean) {
                // Switches the input into reply mode: the target comment is kept for the send
                // button, the button text changes to the reply label and the keyboard opens on the
                // input field.
                commentObjectBean = objectBean;
                isComment = false;
                ekBar.getTvComment().setText("回复");
                KeyboardUtils.showKeyboard(ekBar.getEtChat());
            }
        });

        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Only the closing of the keyboard is handled: the list is redrawn and the input
                // panel returns to its comment layout.
                if (!isOpen) {
                    articleCommentAdapter.notifyDataSetChanged();
                    ekBar.showCommentRoot();
                }
            }
        });

        articleCommentAdapter.setDeleteCommentCalback(new TextArticleCommentAdapter.DeleteCommentCalback() {
            @Override
            public void onDelete(String commentId, int paradetail) {
                getPresenter().deleteComment(commentId, paradetail);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent first, then loading is stopped, JavaScript
            // is turned off and history and child views are cleared; destroy comes last because
            // the object must not be used after it.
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


    @Override
    public void onRefresh() {
        //刷新，评论重新从第一页开始
        offset = 1;
        getPresenter().initContent();
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request; the presenter lowers it if the request fails.
        offset++;
        getPresenter().queryComment(offset);
    }

    @OnClick({R.id.tvComment, R.id.tvZan, R.id.ivBack, R.id.tvAttention, R.id.tvSubscribeTips, R.id.ivGoTop, R.id.ivTeacherCover, R.id.tvEye})
    public void onViewClicked(View view) {
        // Every bound click arrives here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComment:
                // Whitespace-only input counts as empty and is refused with a toast before any
                // login check.
                String comment = ekBar.getEtChat().getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Utils.showToast("请输入评论内容");
                    return;
                }
                // When not logged in, the text stays in the box and the login screen opens
                // instead.
                if (getPresenter().isLogin()) {
                    if (isComment) {
                        getPresenter().articleComment(comment);
                    } else {
                        // Reply mode is cleared before the reply request, so the next send is a
                        // new comment again.
                        isComment = true;
                        getPresenter().reply(commentObjectBean, comment);
                    }
                } else {
                    LoginActivity.open(this);
                }
                break;
            case R.id.tvZan:
                if (getPresenter().isLogin()) {
                    getPresenter().articleLike();
                } else {
                    LoginActivity.open(this);
                }

                break;
            case R.id.tvAttention:
                getPresenter().openChatRoom();
                break;
            case R.id.ivGoTop:
                scrollView.smoothScrollTo(0, 0);
                break;

            case R.id.tvSubscribeTips:
                String subscribeTips = tvSubscribeTips.getText().toString().trim();
                // The label text picks the action, checked in this order: a subscribe label wins
                // over any rank name, then a label with the baron or nobility word queries the
                // baron rank, then marquis, then earl; a label matching none of them does nothing.
                if (subscribeTips.contains("订阅")) {
                    getSingleSubscribePrice();
                } else if (subscribeTips.contains("男爵") || subscribeTips.contains("贵族")) {
                    getPresenter().getTeacherNobilityInfo(getPresenter().teacherId, "男爵"); //查询老师爵位信息
                } else if (subscribeTips.contains("侯爵")) {
                    getPresenter().getTeacherNobilityInfo(getPresenter().teacherId, "侯爵"); //查询老师爵位信息
                } else if (subscribeTips.contains("伯爵")) {
                    getPresenter().getTeacherNobilityInfo(getPresenter().teacherId, "伯爵"); //查询老师爵位信息
                }
                break;
        }
    }

    /**
     * 单篇文章订阅
     */
    private void getSingleSubscribePrice() {
        // Fetches the price of subscribing to this one article, then fills the presenter's popup
        // with price, amount and article id before showing it; any exception on the way, such as a
        // response without data, is printed and the popup stays hidden.
        ChatRoomModel.getInstance().singleSubscribePrice(this, getPresenter().mArticleid, new DialogCallback<LzyResponse<SubscribeInfoEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<SubscribeInfoEntity> singleSubscibeEntityLzyResponse, Call call, Response response) {
                try {
                    SubscribeInfoEntity data = singleSubscibeEntityLzyResponse.data;
                    getPresenter().subscribePopup.setData(data.getNprice(), data.getIamount(), getPresenter().mArticleid);
                    getPresenter().subscribePopup.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
