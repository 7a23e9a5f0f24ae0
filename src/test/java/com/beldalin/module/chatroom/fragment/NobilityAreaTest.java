/*
 * Robolectric tests for the nobility-area and article tabs of ChatRoomActivity, run against the
 * in-process backend that AppTestBase provides. Each test follows the same pattern. It seeds rows
 * into backend.state() while holding that object's monitor. It builds the room with room(),
 * logging in first or staying a guest. It switches tab with tab() and then checks adapter
 * contents, icon visibility on laid-out rows, and the Intents the shadow activity recorded.
 * settle() follows every action that starts a load, so queued work finishes before the asserts
 * run. The last test also drives WriteArticleActivity through validation and publish, then passes
 * its result back to the room.
 */
package com.beldalin.module.chatroom.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.module.article.WriteArticleActivity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.chatroom.TextArticleDetailActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.myLive.MyLiveActivity;
import com.beldalin.module.video.player.MediaPlayActivity;
import com.beldalin.widget.flowlayout.TagFlowLayout;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen lets the RecyclerView lay out more rows at once. row() dereferences
 * findViewHolderForAdapterPosition, which returns null for positions that are not laid out, so
 * every position used below (up to 6 and 10) must have been bound.
 */
@Config(qualifiers = "h2000dp")
public class NobilityAreaTest extends AppTestBase {

    /**
     * Opens the chat room of the teacher with member code 880001 and id 2001. A non-null phone
     * logs in first with the shared test password, and the test fails if that login is refused.
     * Null skips the login step.
     */
    private static ChatRoomActivity room(String phone) {
        if (phone != null) assertTrue(login(phone, "123456"));
        Intent it = new Intent().putExtra("smemcode", "880001").putExtra("teacherId", "2001");
        // setup() takes the activity through create, start and resume. The settle() call that
        // follows lets the room's initial loads finish before callers look at it.
        ChatRoomActivity a = Robolectric.buildActivity(ChatRoomActivity.class, it).setup().get();
        settle();
        return a;
    }

    /**
     * Clicks the tab header with the given view id, then scans the activity's fragment manager for
     * the first fragment of the requested type. It returns null if none is attached, and callers
     * use the result without a check.
     */
    private static <F extends Fragment> F tab(ChatRoomActivity a, int id, Class<F> type) {
        a.findViewById(id).performClick();
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Throws a NullPointerException if position i has no bound view holder, for example when it is
     * off-screen or not loaded yet.
     */
    private static View row(EasyRecyclerView list, int i) {
        return list.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the Intent it returns from the shadow's queue. Each call
     * therefore sees what this click started, and gets null if the click started nothing.
     */
    private static Intent open(ChatRoomActivity a, EasyRecyclerView list, int i) {
        row(list, i).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void areaListsPagedPostsWithIcons() {
        synchronized (backend.state()) {
            // Adds six unpinned posts for teacher 2001 with ascending publish times. i=5 has the
            // latest time of the six, so with newest-first ordering it is the first of them.
            // Because these six are older than the teacher's other posts, it lands at index all-6.
            for (int i = 0; i < 6; i++)
                backend.state().insert("databank", "stitle", "旧帖" + i, "itype", 0, "iperlevel", 1, "sauthorid", "2001",
                        "sbelongtoteacher", "2001", "istate", 4, "bistop", 0, "tpublishtime", "2018-01-0" + (i + 1) + " 08:00:00");
        }
        NobilityAreaFragment f = tab(room("13800000002"), R.id.flNobilityArea, NobilityAreaFragment.class);
        // The expected count is read back from the backend, so it covers the teacher's fixture
        // rows plus the six just added. The adapter must end up holding every one of them.
        int all = backend.state().where("databank", "sbelongtoteacher", "2001").size();
        assertEquals(all, f.nobAreaAdapter.getCount());
        assertEquals("旧帖5", f.nobAreaAdapter.getItem(all - 6).getStitle());
        // A refresh must replace the list rather than append to it, so the count stays at all.
        f.onRefresh();
        settle();
        assertEquals(all, f.nobAreaAdapter.getCount());

        View pinned = row(f.recycler, 0);
        // Row 0 is the pinned post. Its stick icon is shown and its level badge hidden, and its
        // type icon was inflated from R.drawable.wenzi, which getCreatedFromResId reports.
        assertEquals("今日盘前提示", text(pinned, R.id.tvTitle));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.ivStick).getVisibility());
        assertEquals(View.GONE, pinned.findViewById(R.id.ivLevel).getVisibility());
        assertEquals(R.drawable.wenzi, shadowOf(((ImageView) pinned.findViewById(R.id.ivType)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row(f.recycler, 1).findViewById(R.id.ivLevel).getVisibility());
        // Row 3 hides the level badge but shows the subscribe label, unlike row 1, where the badge
        // is visible.
        View single = row(f.recycler, 3);
        assertEquals(View.GONE, single.findViewById(R.id.ivLevel).getVisibility());
        assertEquals(View.VISIBLE, single.findViewById(R.id.tvSubscribe).getVisibility());
        assertEquals(View.VISIBLE, row(f.recycler, 4).findViewById(R.id.llExtra).getVisibility());
        // Row 5's type icon is an animated GifDrawable rather than a resource drawable, so it is
        // checked by type instead of by resource id.
        assertTrue(((ImageView) row(f.recycler, 5).findViewById(R.id.ivType)).getDrawable() instanceof GifDrawable);
        assertEquals(R.drawable.bofng, shadowOf(((ImageView) row(f.recycler, 6).findViewById(R.id.ivType)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void itemsOpenPostVideoOrLiveAfterLogin() {
        ChatRoomActivity a = room(null);
        // A guest clicking the nobility tab is sent to LoginActivity, and the tab does not switch.
        a.findViewById(R.id.flNobilityArea).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        // The pager is moved to page 2 directly, because the header click was refused. tab() then
        // clicks the header once more, which queues a second login Intent.
        NobilityAreaFragment f = tab(a, R.id.flNobilityArea, NobilityAreaFragment.class);
        // Discards the login Intent from that second header click, so open() below sees only what
        // the row click started.
        shadowOf(a).getNextStartedActivity();
        // A guest tapping a post is also sent to LoginActivity instead of the post.
        assertEquals(LoginActivity.class.getName(), open(a, f.recycler, 0).getComponent().getClassName());

        a = room("13800000002");
        f = tab(a, R.id.flNobilityArea, NobilityAreaFragment.class);
        // A logged-in member opening text post row 1 gets TextArticleDetailActivity. The
        // ArticleReqEntity parcelled under "reqEntity" carries the article id, level, nobility
        // flag, and the teacher's id and name.
        Intent post = open(a, f.recycler, 1);
        assertEquals(TextArticleDetailActivity.class.getName(), post.getComponent().getClassName());
        ArticleReqEntity req = post.getParcelableExtra("reqEntity");
        assertEquals("802", req.getArticleid());
        assertEquals(9, req.getIperlevel());
        assertEquals(4, req.getNobflag());
        assertEquals("2001", req.getTeacherId());
        assertEquals("王老师", req.getTeacherName());
        // Row 5 is a live item and opens MyLiveActivity. Row 6 is a recorded video and opens
        // MediaPlayActivity with its record id.
        assertEquals(MyLiveActivity.class.getName(), open(a, f.recycler, 5).getComponent().getClassName());
        Intent video = open(a, f.recycler, 6);
        assertEquals(MediaPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("812", video.getStringExtra("recordId"));
    }

    @Test
    public void articlesTabPagesAndOpensArticle() {
        synchronized (backend.state()) {
            // Nine older articles by teacher 2001, dated with ascending days. i=0 is the oldest of
            // them.
            for (int i = 0; i < 9; i++)
                backend.state().insert("articles", "stitle", "旧文" + i, "sauthorid", "2001", "tpublishtime", "2018-02-0" + (i + 1) + " 08:00:00");
        }
        // The article tab needs no login, so a guest room is used.
        ChatRoomActivity a = room(null);
        ArticleFragment f = tab(a, R.id.flArticle, ArticleFragment.class);
        // Scrolling to position 10 reaches the end of the loaded list and triggers loading of the
        // next page.
        f.recycler.getRecyclerView().scrollToPosition(10);
        settle();
        // After paging there are 11 rows. The oldest seeded article, 旧文0, is last at index 10,
        // which confirms newest-first order across pages.
        assertEquals(11, f.articleAdapter.getCount());
        assertEquals("旧文0", f.articleAdapter.getItem(10).getStitle());
        Intent it = open(a, f.recycler, 0);
        assertEquals(ArticleDetailActivity.class.getName(), it.getComponent().getClassName());
        // Row 0 opens ArticleDetailActivity, with the article id passed as a plain string extra.
        assertEquals("702", it.getStringExtra("articleid"));
    }

    @Test
    public void onlyNoblesWritePostsThatThenShowInArea() {
        // Member 13800000001 is not a noble. Tapping write shows a refusal toast and starts no
        // activity.
        ChatRoomActivity a = room("13800000001");
        tab(a, R.id.flNobilityArea, NobilityAreaFragment.class);
        a.findViewById(R.id.rlWriteArticle).performClick();
        assertEquals("您不是贵族,没有发帖权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a = room("13800000002");
        NobilityAreaFragment f = tab(a, R.id.flNobilityArea, NobilityAreaFragment.class);
        a.findViewById(R.id.rlWriteArticle).performClick();
        // A member allowed to post gets WriteArticleActivity started for a result with request
        // code 35. The same Intent is later given to receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(35, started.requestCode);
        Intent it = started.intent;
        // The writer receives the room's member code as teacherCode.
        assertEquals("880001", it.getStringExtra("teacherCode"));
        // The write screen is built from the captured Intent, so it sees exactly the extras the
        // room sent.
        WriteArticleActivity w = Robolectric.buildActivity(WriteArticleActivity.class, it).setup().get();
        settle();
        TagFlowLayout tags = (TagFlowLayout) w.findViewById(R.id.tagview);
        assertEquals("大盘", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping tags 0 and 2 writes their texts into edtTag, joined by a comma, giving 大盘,板块.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        TextView tag = (TextView) w.findViewById(R.id.edtTag);
        assertEquals("大盘,板块", tag.getText().toString());

        TextView title = (TextView) w.findViewById(R.id.edtTitle), content = (TextView) w.findViewById(R.id.edtContent);
        View publish = w.findViewById(R.id.tvPublish);
        // Publishing with an empty title is refused with a toast.
        publish.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The text contains a surrogate pair, and the field ends up empty. The whole input is
        // dropped, not just the pair.
        title.setText("看多\uD83D\uDE00");
        assertEquals("", title.getText().toString());
        title.setText("午后观点");
        // With a title but no content, publishing is refused with the content toast.
        publish.performClick();
        assertEquals("帖子内容不能为空", ShadowToast.getTextOfLatestToast());
        content.setText("<p>逢低关注</p>");
        // Visibility defaults to 所有人 until it is changed through the eye-level popup.
        assertEquals("所有人", ((TextView) w.findViewById(R.id.tvVisiableLevel)).getText().toString());
        w.findViewById(R.id.rlEyeLevel).performClick();
        // The popup is found as the application's most recent PopupWindow. Choosing the
        // teacher-only row updates the label and dismisses the popup.
        PopupWindow eye = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        eye.getContentView().findViewById(R.id.rlTeacherEye).performClick();
        assertEquals("仅老师", ((TextView) w.findViewById(R.id.tvVisiableLevel)).getText().toString());
        assertTrue(!eye.isShowing());
        // Clicking rlTop and rlComment here leads to bistop 1 and biscomment 0 in the stored row.
        w.findViewById(R.id.rlTop).performClick();
        w.findViewById(R.id.rlComment).performClick();
        // A valid publish shows 发布成功 after settle() and finishes the write screen.
        publish.performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(w.isFinishing());

        Map<String, Object> post = backend.state().find("databank", "stitle", "午后观点");
        // The stored post carries the logged-in member's id as author, the level value for
        // teacher-only (91), the joined tags and both flags.
        assertEquals("1002", post.get("sauthorid"));
        assertEquals(91L, ((Number) post.get("iperlevel")).longValue());
        assertEquals("大盘,板块 1 0", post.get("slabel") + " " + post.get("bistop") + " " + post.get("biscomment"));
        // Delivers RESULT_OK for the original request to the room. The room must pass it on so the
        // nobility list reloads and the new post comes first.
        shadowOf(a).receiveResult(it, WriteArticleActivity.RESULT_OK, null);
        settle();
        assertEquals("午后观点", f.nobAreaAdapter.getItem(0).getStitle());
    }
}
