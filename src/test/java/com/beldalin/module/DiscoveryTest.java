/*
 * Drives the home tab's search, notice, monthly-ranking and all-teachers screens under Robolectric
 * against the backend started by AppTestBase, with one extra teacher added for this class. Each
 * screen is started and settled so its first requests have been answered. Its list is then read
 * row by row as the visible texts joined by '|'. Taps on rows are checked by popping the next
 * started intent, which must open ChatRoomActivity with the expected member code and teacher id.
 */
package com.beldalin.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.github.zenlenix.utils.Utils;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.hongbang.HongBangActivity;
import com.beldalin.module.largeselection.LargeSelectionActivity;
import com.beldalin.module.notice.NoticeActivity;
import com.beldalin.module.search.SearchActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import me.yokeyword.indexablerv.IndexableLayout;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's ways out: search, notices, monthly ranking, all teachers. */
public class DiscoveryTest extends AppTestBase {


    /**
     * JUnit runs AppTestBase.startBackend first, so backend exists here, and the row is added once
     * for the whole class. Its pinyin, member code 880004 and monthamount of 100 are what let it
     * match "zhao" and "8800", rank fourth with 领先:100 and sit under Z with no introduction.
     */
    @BeforeClass
    public static void fourthTeacher() {
        synchronized (backend.state()) {
            backend.state().insert("members", "id", "2004", "smemcode", "880004", "snickname", "赵老师",
                    "snicknamepy", "zhaolaoshi", "imemtype", 20, "monthamount", 100, "limgPath", "teacher/2004.jpg");
        }
    }

    /**
     * Runs the lifecycle through resume, then settles so the screen's first requests and their
     * callbacks are done before any assertion.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.setupActivity(screen);
        settle();
        return activity;
    }

    /**
     * Maps an id to its RecyclerView whether the layout holds an EasyRecyclerView, an
     * IndexableLayout or a plain RecyclerView; any other view type fails the cast.
     */
    private static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof EasyRecyclerView) return ((EasyRecyclerView) v).getRecyclerView();
        return v instanceof IndexableLayout ? ((IndexableLayout) v).getRecyclerView() : (RecyclerView) v;
    }

    private static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds and binds a fresh holder for every position instead of reading on-screen
            // children, so rows the list has not laid out are counted too.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            b.append(visibleTexts(h.itemView)).append('\n');
        }
        return b.toString();
    }

    private static void assertRoom(Activity from, String smemcode, String teacherId) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // made after the previous check.
        Intent room = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(smemcode, room.getStringExtra("smemcode"));
        assertEquals(teacherId, room.getStringExtra("teacherId"));
    }

    @Test
    public void searchListsMatchesAsTypedAndOpensTheRoom() {
        SearchActivity search = start(SearchActivity.class);
        EditText edt = (EditText) search.findViewById(R.id.edtSearch);
        RecyclerView list = list(search, R.id.recycler);
        edt.setText("  ");
        settle();
        // Two spaces count as no keyword, so the list stays empty.
        assertEquals(0, list.getAdapter().getItemCount());

        edt.setText("王");
        settle();
        assertEquals("王老师|ID:880001|\n", rows(list));
        edt.setText("zhao");
        settle();
        assertEquals("赵老师|ID:880004|\n", rows(list));
        edt.setText("8800");
        settle();
        // All four member codes start with 8800, so this code prefix matches every teacher.
        assertEquals(4, list.getAdapter().getItemCount());

        // a new keystroke cancels the request still on its way: only the last keyword's teachers show
        edt.setText("李");
        edt.setText("张");
        settle();
        assertEquals("张老师|ID:880003|\n", rows(list));

        edt.setText("880002");
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertRoom(search, "880002", "2002");
        // with the keyboard up (the root shorter than the window) the room opens once it has closed
        View root = search.findViewById(R.id.activityRoot);
        root.getLayoutParams().height = root.getRootView().getHeight() - Utils.dip2px(250);
        root.requestLayout();
        // Lets the layout pass run so the activity sees the shorter root before the tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        root.requestLayout();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // No new click is made here: this start is the held-back one from the earlier tap,
        // released once the root is back to full height.
        assertRoom(search, "880002", "2002");
        search.findViewById(R.id.tvCancel).performClick();
        assertTrue(search.isFinishing());
        SearchActivity again = start(SearchActivity.class);
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void noticesListWithDatesAndLinkOpensRoom() {
        NoticeActivity notice = start(NoticeActivity.class);
        RecyclerView list = list(notice, R.id.recycler);
        // Rows come newest first, the 2019-01-05 notice above the 2019-01-04 one.
        assertEquals("王老师今晚20:00直播复盘|2019-01-05 09:00:00|\n新老师李老师入驻,欢迎关注|2019-01-04 09:00:00|\n", rows(list));
        // a notice links a teacher by member code only: the room opens by code, with no teacher id
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertRoom(notice, "880002", null);
    }

    @Test
    public void monthlyRankingTopThreeAndTheRest() {
        HongBangActivity rank = start(HongBangActivity.class);
        assertEquals("王老师", ((TextView) rank.findViewById(R.id.tvNo1Name)).getText().toString());
        // The top three fill dedicated views, each with its own 领先 amount, and the list below
        // starts at rank four.
        assertEquals("领先：1200", ((TextView) rank.findViewById(R.id.ivNo1Rank)).getText().toString());
        assertEquals("李老师", ((TextView) rank.findViewById(R.id.tvNo2Name)).getText().toString());
        assertEquals("领先：800", ((TextView) rank.findViewById(R.id.ivNo2Rank)).getText().toString());
        assertEquals("张老师", ((TextView) rank.findViewById(R.id.tvNo3Name)).getText().toString());
        assertEquals("领先：300", ((TextView) rank.findViewById(R.id.ivNo3Rank)).getText().toString());
        RecyclerView list = list(rank, R.id.recycler);
        // Only the fourth teacher is left for the list, numbered 4 and showing the 100 inserted
        // above.
        assertEquals("4|赵老师|领先:100|\n", rows(list));

        // rlNo2 is the second-place block, so the room opened is 李老师's, code 880002.
        rank.findViewById(R.id.rlNo2).performClick();
        assertRoom(rank, "880002", "2002");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertRoom(rank, "880004", "2004");
    }

    @Test
    public void allTeachersRecommendedStripAndIndexedList() {
        LargeSelectionActivity all = start(LargeSelectionActivity.class);
        RecyclerView strip = list(all, R.id.rv_list);
        assertTrue(rows(strip).startsWith("王老师|880001|2|简介：十年实战经验,专注短线技术分析。|关注|\n李老师|"));
        RecyclerView contacts = list(all, R.id.indexableLayout);
        // Letter headers take their own adapter positions, so position 1 below is 李老师 under L; the
        // fourth teacher, who has no introduction, shows an empty field between its last two '|'.
        assertEquals("L|\n李老师|ID:880002|基本面研究,中线布局。|\nW|\n王老师|ID:880001|十年实战经验,专注短线技术分析。|\n"
                + "Z|\n张老师|ID:880003|价值投资,长期持有。|\n赵老师|ID:880004||\n", rows(contacts));
        contacts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertRoom(all, "880002", "2002");
        // Position 0 of the recommended strip is 王老师, code 880001, teacher 2001.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertRoom(all, "880001", "2001");
    }
}
