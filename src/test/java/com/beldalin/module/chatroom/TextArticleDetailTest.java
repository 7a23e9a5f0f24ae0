/*
 * Checks the text-post detail screen reached from teacher 880001's nobility area. Access by grade,
 * single subscription, comments, replies, deletion, likes and following are compared against the
 * backend's state. area() logs in, opens the room and collects the five post intents in list
 * order. read() opens one with toasts reset, and page() reports the HTML loaded into the web view,
 * or null. Posts 801 to 805 sit at indices 0 to 4.
 */
package com.beldalin.module.chatroom;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.module.mine.subscribe.SubscribeActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A very tall screen so all five area rows and the comment rows are laid out and
 * findViewHolderForAdapterPosition does not return null for them.
 */
@Config(qualifiers = "h2000dp")
public class TextArticleDetailTest extends AppTestBase {

    /** Logs in, opens teacher 880001's nobility area and taps each text post (801..805), as the app does. */
    private static List<Intent> area(String phone) {
        // Fails straight away if the login does not succeed, rather than later on the post checks.
        assertTrue(login(phone, "123456"));
        Intent it = new Intent().putExtra("smemcode", "880001").putExtra("teacherId", "2001");
        ChatRoomActivity a = Robolectric.buildActivity(ChatRoomActivity.class, it).setup().get();
        settle();
        a.findViewById(R.id.flNobilityArea).performClick();
        settle();
        RecyclerView list = ((EasyRecyclerView) a.nobAreaFragment.getView().findViewById(R.id.recycler)).getRecyclerView();
        List<Intent> posts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each tap starts the detail activity; the intent is captured in tap order, so index i
            // is the i-th post.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            posts.add(shadowOf(a).getNextStartedActivity());
        }
        return posts;
    }

    private static TextArticleDetailActivity read(Intent post) {
        // Resets toasts so a toast from an earlier read cannot satisfy the next assertion.
        ShadowToast.reset();
        TextArticleDetailActivity d = Robolectric.buildActivity(TextArticleDetailActivity.class, post).setup().get();
        settle();
        return d;
    }

    private static String page(TextArticleDetailActivity d) {
        // Null when the web view was never given data, which is how a locked post is recognised.
        return shadowOf(d.mWebView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(d.mWebView).getLastLoadDataWithBaseURL().data;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View row(TextArticleDetailActivity d, int i) {
        return d.recyclerComment.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void nonNobleReadsOpenPostsOnly() {
        List<Intent> posts = area("13800000001");
        assertTrue(page(read(posts.get(0))).contains("今日盘前提示"));
        TextArticleDetailActivity d = read(posts.get(1));
        // A locked post shows the grade tip instead of loading its page.
        assertTrue(d.tvSubscribeTips.isShown());
        assertEquals("该帖子需要男爵权限 立即开通", text(d.tvSubscribeTips));
        assertNull(page(d));
        assertEquals("该帖子需要侯爵权限 立即开通", text(read(posts.get(2)).tvSubscribeTips));
        d = read(posts.get(4));
        // The teacher-only post is refused with a toast and loads nothing.
        assertEquals("该帖子仅老师可见", ShadowToast.getTextOfLatestToast());
        assertNull(page(d));
    }

    @Test
    public void nobleReadsByGradeAndTeacherReadsAll() {
        List<Intent> posts = area("13800000002");
        assertTrue(page(read(posts.get(1))).contains("贵族内参:板块轮动"));
        TextArticleDetailActivity d = read(posts.get(2));
        assertEquals("该帖子需要侯爵权限 立即开通", text(d.tvSubscribeTips));
        // Tapping the grade tip opens the nobility purchase popup, which is dismissed so later
        // lookups of the latest popup do not find it.
        d.tvSubscribeTips.performClick();
        settle();
        PopupWindow nob = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(nob.isShowing());
        nob.dismiss();
        // the client lets nobles try a teacher-only post; the server keeps it for the teacher
        d = read(posts.get(4));
        assertEquals("该帖子仅老师可见", ShadowToast.getTextOfLatestToast());
        assertNull(page(d));

        // Phone 13900000001 is the teacher, who reads the teacher-only post and the subscription
        // post without paying.
        posts = area("13900000001");
        assertTrue(page(read(posts.get(4))).contains("仅老师可见:草稿思路"));
        d = read(posts.get(3));
        assertTrue(page(d).contains("单独订阅:年度策略"));
        // Post 804 has comments turned off: the tip is shown and the input is disabled.
        assertTrue(d.tvTips.isShown());
        assertEquals("该贴未开通评论功能哦~", text(d.tvTips));
        assertFalse(d.ekBar.getEtChat().isEnabled());
    }

    @Test
    public void singleSubscriptionUnlocksPostAndSubscriptionsOpenIt() {
        List<Intent> posts = area("13800000002");
        TextArticleDetailActivity d = read(posts.get(3));
        // Before subscribing, post 804 shows the single-subscription tip and no page.
        assertEquals("该文字帖需要单独订阅 立即订阅", text(d.tvSubscribeTips));
        assertNull(page(d));
        d.tvSubscribeTips.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the popup subscribes. The same activity then loads the page and swaps the
        // subscribe panel for the refresh view.
        popup.getContentView().findViewById(R.id.tagCommit).performClick();
        settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page(d).contains("单独订阅:年度策略"));
        assertFalse(d.rlSubscribe.isShown());
        assertTrue(d.refresh.isShown());
        // A fresh read also unlocks, so the subscription is held on the server and not only in
        // this activity.
        assertTrue(page(read(posts.get(3))).contains("单独订阅:年度策略"));

        SubscribeActivity s = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ((ViewPager) s.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        ((RecyclerView) s.findViewById(R.id.recyclerBBS)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromSubs = shadowOf(s).getNextStartedActivity();
        assertTrue(fromSubs.getBooleanExtra("isFormSubscribe", false));
        assertTrue(page(read(fromSubs)).contains("单独订阅:年度策略"));
    }

    @Test
    public void commentsAreListedCheckedAndWritten() {
        TextArticleDetailActivity d = read(area("13800000002").get(0));
        // Post 801 starts with one seeded comment that has no reply button for this member.
        assertEquals(1, d.articleCommentAdapter.getCount());
        assertEquals("收到,谢谢老师", text(row(d, 0).findViewById(R.id.tvComment)));
        assertEquals(View.GONE, row(d, 0).findViewById(R.id.tvReply).getVisibility());
        d.tvComment.performClick();
        // Commenting with empty input only toasts.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        d.ekBar.getEtChat().setText("看多\uD83D\uDE00");
        // Input with a character outside the Basic Multilingual Plane is cleared whole, as in the
        // chat bar.
        assertEquals("", text(d.ekBar.getEtChat()));
        d.ekBar.getEtChat().setText("学习了");
        d.tvComment.performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, d.articleCommentAdapter.getCount());
        // The new comment goes to position 0, so the list is newest first, and the server now
        // holds two for 801.
        assertEquals("学习了", d.articleCommentAdapter.getItem(0).getScomentContent());
        assertEquals(2, backend.state().where("databankComments", "sdatabankid", "801").size());
    }

    @Test
    public void teacherRepliesToAndDeletesComments() {
        // Seeds a member's comment on 802 so the teacher sees it at row 0 with reply and delete
        // controls.
        synchronized (backend.state()) {
            backend.state().insert("databankComments", "sdatabankid", "802", "scommentuserid", "1002",
                    "scomentContent", "板块怎么选", "tpublishtime", "2019-02-01 10:00:00", "parentid", "");
        }
        TextArticleDetailActivity d = read(area("13900000001").get(1));
        String id = d.articleCommentAdapter.getItem(0).getId();
        row(d, 0).findViewById(R.id.tvReply).performClick();
        // Reply mode relabels the send button; after the reply is sent it returns to the comment
        // label.
        assertEquals("回复", text(d.ekBar.getTvComment()));
        d.ekBar.getEtChat().setText("看资金流向");
        d.tvComment.performClick();
        settle();
        assertEquals("回复:看资金流向", text(row(d, 0).findViewById(R.id.llReplyContentList)));
        assertEquals("评论", text(d.ekBar.getTvComment()));

        // Deleting removes the comment from the adapter and from the server, looked up by id.
        row(d, 0).findViewById(R.id.tvDelete).performClick();
        settle();
        assertEquals(0, d.articleCommentAdapter.getCount());
        assertTrue(backend.state().where("databankComments", "sdatabankid", "802").isEmpty());
        assertNull(backend.state().find("databankComments", "id", id));
    }

    @Test
    public void likeCountsOnceAndFollowThenEnterColumn() {
        synchronized (backend.state()) {
            // Removes user 1001's follows under the state lock so the follow button starts
            // unfollowed.
            backend.state().tab("follows").removeIf(f -> "1001".equals(f.get("sfansid")));
        }
        TextArticleDetailActivity d = read(area("13800000001").get(0));
        String likes = text(d.tvZan);
        d.tvZan.performClick();
        settle();
        // One click adds exactly one to the count read before it. For example, 7 becomes 8.
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(d.tvZan));
        d.tvZan.performClick();
        settle();
        // A second like only toasts and leaves the count unchanged.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(d.tvZan));

        assertEquals("关注", text(d.tvAttention));
        d.tvAttention.performClick();
        settle();
        assertEquals("进入专栏", text(d.tvAttention));
        // Following is stored on the server and turns the button into the column entry.
        assertTrue(backend.state().follows("1001", "2001"));
        d.tvAttention.performClick();
        // Once following, the button opens the teacher's chat room with member code 880001 and
        // teacher id 2001.
        Intent room = shadowOf(d).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880001", room.getStringExtra("smemcode"));
        assertEquals("2001", room.getStringExtra("teacherId"));
    }
}
