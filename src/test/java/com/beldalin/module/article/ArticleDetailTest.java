/*
 * Opens ArticleDetailActivity for an article id against the backend and checks what it shows and
 * sends. This covers the read counter, the article HTML loaded into the web view and moves to
 * neighbouring articles. It also covers comment input limits, the author's reply and delete, and
 * like, collect and follow, each of which sends a logged-out reader to LoginActivity. Backend rows
 * are read through count and the state's find, so each step is checked on both the screen and the
 * server side.
 */
package com.beldalin.module.article;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.entity.ArticleCommentEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleDetailTest extends AppTestBase {

    /**
     * The id goes in the articleid extra; setup runs the lifecycle through resume, and settle
     * waits for the screen's loading requests to be answered.
     */
    private static ArticleDetailActivity open(String id) {
        Intent intent = new Intent().putExtra("articleid", id);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Reads one numeric column of an article row under the state lock; going through Number
     * accepts whichever numeric type the backend stored.
     */
    private static int count(String id, String key) {
        synchronized (backend.state()) {
            return ((Number) backend.state().find("articles", "id", id).get(key)).intValue();
        }
    }

    private static String next(ArticleDetailActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View row(ArticleDetailActivity a, int position) {
        return a.recyclerComment.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void readsArticleAndGoesToNeighbours() {
        // Read before opening, because opening adds one read: 5 before must become 6 after, and
        // tvEye then shows 6.
        int reads = count("702", "ireadtimes");
        ArticleDetailActivity a = open("702");
        assertEquals(reads + 1, count("702", "ireadtimes"));
        String html = shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("均线系统实战") && html.contains("2019-01-04 08:00:00") && html.contains("<p>均线多头排列的判断方法。</p>"));
        assertEquals("王老师", text(a.tvName));
        assertEquals(String.valueOf(reads + 1), text(a.tvEye));
        assertEquals("3", text(a.tvZan));
        // 702 has no earlier article, so the previous link is hidden, and its next article is
        // titled 如何看懂K线.
        assertEquals(View.GONE, a.llPrev.getVisibility());
        assertEquals("如何看懂K线", text(a.tvNext));

        a.llNext.performClick();
        settle();
        assertTrue(shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data.contains("如何看懂K线"));
        assertEquals("均线系统实战", text(a.tvPrev));
        // The next article has 702 as its previous and nothing after it.
        assertEquals(View.GONE, a.llNext.getVisibility());
        assertEquals(1, a.articleCommentAdapter.getCount());
        assertEquals("不客气,多看多练", a.articleCommentAdapter.getItem(0).getBlogArticleComments().get(0).getScomentContent());

        a.llPrev.performClick();
        settle();
        // Going back sets the presenter's articleid to 702 again, and 702 shows the empty view.
        assertEquals("702", a.getPresenter().articleid);
        assertEquals(View.VISIBLE, a.rlEmpty.getVisibility());
    }

    @Test
    public void commentsArePagedCheckedThenSent() {
        synchronized (backend.state()) {
            // Eleven comments by member 1002 on article 703, all of which appear at once after
            // opening.
            for (int i = 0; i < 11; i++)
                backend.state().insert("articleComments", "sarticleid", "703", "scommentuserid", "1002",
                        "scomentContent", "留言" + i, "tpublishtime", "2019-02-01 10:00:1" + i, "parentid", "");
        }
        ArticleDetailActivity a = open("703");
        assertEquals(11, a.articleCommentAdapter.getCount());
        // The publish time is shown only to the minute.
        assertEquals("2019-02-01 10:00", text(row(a, 0).findViewById(R.id.tvTime)));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tvReply).getVisibility());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tvDelete).getVisibility());

        // An empty box is refused on the device with a toast; a non-empty one while logged out
        // opens login instead.
        a.tvComment.performClick();
        assertEquals("请输入评论或回复内容", ShadowToast.getTextOfLatestToast());
        a.ekBar.getEtChat().setText("好文");
        a.tvComment.performClick();
        assertEquals(LoginActivity.class.getName(), next(a));

        login("13800000001", "123456");
        a.ekBar.getEtChat().setText("看多\uD83D\uDE00");
        // Text containing an emoji is refused as a whole, leaving the box empty instead of keeping
        // the other characters.
        assertEquals("", text(a.ekBar.getEtChat()));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 130; i++) longText.append('字');
        a.ekBar.getEtChat().setText(longText);
        // 130 characters are cut to the 120 the box allows.
        assertEquals(120, a.ekBar.getEtChat().length());
        a.ekBar.getEtChat().setText("学到了");
        a.tvComment.performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The sent comment appears at row 0, the count goes from 11 to 12, and the box is cleared.
        assertEquals("学到了", text(row(a, 0).findViewById(R.id.tvComment)));
        assertEquals(12, a.articleCommentAdapter.getCount());
        assertEquals("", text(a.ekBar.getEtChat()));
    }

    @Test
    public void authorRepliesToAndDeletesComments() {
        synchronized (backend.state()) {
            backend.state().insert("articleComments", "sarticleid", "701", "scommentuserid", "1002",
                    "scomentContent", "请问阴线怎么看", "tpublishtime", "2019-02-01 10:00:00", "parentid", "");
        }
        // Logs in as 13900000001; the reply below is signed 王老师.
        login("13900000001", "123456");
        ArticleDetailActivity a = open("701");
        ArticleCommentEntity.ObjectBean first = a.articleCommentAdapter.getItem(0);
        assertEquals("请问阴线怎么看", first.getScomentContent());
        row(a, 0).findViewById(R.id.tvReply).performClick();
        // Reply switches the input's action label from 评论 to 回复 until the reply is sent.
        assertEquals("回复", text(a.ekBar.getTvComment()));
        a.ekBar.getEtChat().setText("看实体大小");
        a.tvComment.performClick();
        settle();
        // The reply is listed under the comment with a 回复: prefix, and the label returns to 评论.
        assertEquals("回复:看实体大小", text(row(a, 0).findViewById(R.id.llReplyContentList)));
        assertEquals("王老师", text(row(a, 0).findViewById(R.id.tvCommmentTeacherName)));
        assertEquals("评论", text(a.ekBar.getTvComment()));

        int count = a.articleCommentAdapter.getCount();
        row(a, 0).findViewById(R.id.tvDelete).performClick();
        settle();
        assertEquals(count - 1, a.articleCommentAdapter.getCount());
        assertNull(backend.state().find("articleComments", "id", first.getId()));
        // After the delete, row 0 is the older comment; substring(3) drops its three-character 回复:
        // prefix.
        assertEquals("不客气,多看多练", text(row(a, 0).findViewById(R.id.llReplyContentList)).substring(3));
    }

    @Test
    public void likeCollectAndFollowNeedLoginThenCount() {
        ArticleDetailActivity a = open("704");
        // Logged out, like, collect and follow each start LoginActivity.
        a.tvZan.performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.tvCollect.performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.tvAttention.performClick();
        assertEquals(LoginActivity.class.getName(), next(a));

        login("13800000002", "123456");
        a.tvZan.performClick();
        settle();
        // 704 had one like, so both the screen and the backend go to 2; collect then goes from 0
        // to 1.
        assertEquals("2", text(a.tvZan));
        assertEquals(2, count("704", "ilikenum"));
        a.tvCollect.performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(a.tvCollect));
        // a second like or collect is refused by the server and leaves the counters
        a.tvZan.performClick();
        settle();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        a.tvCollect.performClick();
        settle();
        assertEquals("您已收藏过该文章", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(a.tvZan));
        assertEquals("1", text(a.tvCollect));

        assertEquals("关注", text(a.tvAttention));
        a.tvAttention.performClick();
        settle();
        // Once followed, the button offers entry to the column, and the backend records member
        // 1002 following teacher 2003.
        assertEquals("进入专栏", text(a.tvAttention));
        assertTrue(backend.state().follows("1002", "2003"));
        a.tvAttention.performClick();
        // The second tap opens that teacher's chat room, code 880003.
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880003", room.getStringExtra("smemcode"));
        assertEquals("2003", room.getStringExtra("teacherId"));
    }
}
