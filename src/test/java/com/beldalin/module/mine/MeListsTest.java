/*
 * Drives the member's personal list screens under Robolectric against the AppTestBase backend.
 * Each test logs in with a seeded phone number, then builds screens directly or from the intent a
 * tap recorded. Small helpers find a fragment's view, reach the RecyclerView inside an
 * EasyRecyclerView, and flatten the visible TextViews of a view tree into an ordered list of
 * strings, so a whole row can be compared as one joined string. Steps that start requests are
 * followed by settle() before anything is asserted. The call helper changes server state through
 * MemberModel before a screen opens, so the screen lists data it did not create itself.
 */
package com.beldalin.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.chatroom.TextArticleDetailActivity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.mine.assets.AssetsActivity;
import com.beldalin.module.mine.attention.AttentionActivity;
import com.beldalin.module.mine.attention.fragment.AttentionPersonFragment;
import com.beldalin.module.mine.attention.fragment.AttentionUpdateFragment;
import com.beldalin.module.mine.collect.CollectActivity;
import com.beldalin.module.mine.invite.InviteActivity;
import com.beldalin.module.mine.score.ScoreActivity;
import com.beldalin.module.mine.subscribe.SubscribeActivity;
import com.beldalin.module.mine.subscribe.fragment.BbsFragment;
import com.beldalin.module.mine.subscribe.fragment.NobilityFragment;
import com.beldalin.module.video.player.MediaPlayActivity;
import com.beldalin.module.web.WebAtivity;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;
import com.google.zxing.client.android.QrCodeUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" lists: assets, points, invite, collections, follows and subscriptions. */
public class MeListsTest extends AppTestBase {

    /**
     * Builds the activity from an explicit Intent naming its own class and runs setup() (create,
     * start, resume). It then settles, so callers read the screen after its start-up requests.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return a;
    }

    /**
     * Returns the view of the first attached support fragment that is an instance of cls. If none
     * matches, it throws an AssertionError carrying the class's simple name. A matching fragment
     * whose view is not yet created gives null.
     */
    private static View fragmentView(FragmentActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /** Visible texts under a view, in order. */
    private static List<String> texts(View v) {
        // Walks the tree depth-first in child order, so a row with a title and then a time yields
        // [title, time]. Assertions compare the list's toString() form, such as "[a, b]", as a
        // whole.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts under
        // INVISIBLE or GONE views never appear.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button extend TextView, so their texts are collected too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, and that
     * null would throw NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(View root) {
        // The root must contain an EasyRecyclerView with id recycler, otherwise the cast fails on
        // null.
        return ((EasyRecyclerView) root.findViewById(R.id.recycler)).getRecyclerView();
    }

    /** Items of a list, without the load-more footer. */
    private static int count(RecyclerView list) {
        // getItemCount() on the same adapter also counts the load-more footer, and the scroll test
        // compares the two values.
        return ((RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent from its record when it is read, so a second read for the
        // same tap returns null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Calls a member endpoint the way the app's popups and buttons do, and waits for the answer. */
    private static void call(String what, String key, String value) {
        // Builds a one-entry parameter map and a callback that ignores success, so a failed call
        // shows up only in later checks on the screen or backend.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        ResponseCallback<LzyResponse<Void>> cb = new ResponseCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(LzyResponse<Void> r, Call call, Response response) {
            }
        };
        // The what string both picks the MemberModel method and is passed to it as its first
        // argument. follow and nobility have their own methods; any other value, such as article
        // or video, goes to arttcleSubscribe.
        if ("follow".equals(what)) MemberModel.getInstance().addAttention(what, params, cb);
        else if ("nobility".equals(what)) MemberModel.getInstance().openTeacherNobility(what, params, cb);
        else MemberModel.getInstance().arttcleSubscribe(what, params, cb);
        // Settles so the request has been answered before the caller opens the screen that lists
        // it.
        settle();
    }

    @Test
    public void assetsFromMineShowCachedBalancesAndTransactions() {
        assertTrue(login("13800000001", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The mine tab is opened first; the assets entry is looked up on MainActivity only after
        // that.
        main.findViewById(R.id.tvTabMine).performClick();
        settle();
        main.findViewById(R.id.assets).performClick();
        // The tap only records an intent, and AssetsActivity is then built from that same intent
        // so any extras the app put on it reach the screen.
        Intent intent = next(main);
        assertEquals(AssetsActivity.class.getName(), intent.getComponent().getClassName());
        AssetsActivity a = Robolectric.buildActivity(AssetsActivity.class, intent).setup().get();
        settle();

        // The two totals are expected to differ, 800.0 against 500.0, so the screen reads two
        // separate values; both use Java's double formatting with one decimal.
        assertEquals("800.0", ((TextView) a.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("500.0", ((TextView) a.findViewById(R.id.tvAvailableBalance)).getText().toString());
        List<String> rows = texts(list(a.findViewById(android.R.id.content)));
        // Each row flattens to four texts: type, time, balance after the transaction and signed
        // amount. The newer row's 余额：500.0 equals the older row's 800.0 minus 300.0.
        assertEquals("[打赏, 2018-12-02 11:00:00, 余额：500.0, -300.0, 充值, 2018-12-01 11:00:00, 余额：800.0, 800.0]", rows.toString());
    }

    @Test
    public void emptyListsShowEmptyViewsAndAssetsPageOnScroll() {
        // This member starts with nothing, so every list below is empty.
        assertTrue(login("13900000003", "123456"));
        AssetsActivity a = open(AssetsActivity.class);
        EasyRecyclerView recycler = (EasyRecyclerView) a.findViewById(R.id.recycler);
        // Only the empty-view text is visible under the recycler, so the list shows no rows and no
        // footer.
        assertEquals("[暂无数据]", texts(recycler).toString());
        SubscribeActivity s = open(SubscribeActivity.class);
        assertEquals("[暂无数据]", texts(fragmentView(s, BbsFragment.class)).toString());
        // The nobility list is checked by its adapter instead: zero items, with no footer counted
        // either.
        assertEquals(0, list(fragmentView(s, NobilityFragment.class)).getAdapter().getItemCount());

        // 13 transactions: pull to refresh shows page 1 (10 rows), the end of the list loads page 2
        synchronized (backend.state()) {
            // Adds rows numbered 1 to 13, labelled 第1笔 to 第13笔, for this member through the
            // state's pay method.
            for (int i = 1; i <= 13; i++) backend.state().pay(backend.member("13900000003"), i, "收入", 6, "第" + i + "笔");
        }
        // A refresh loads page 1, which holds 10 of the 13 rows.
        a.onRefresh();
        settle();
        RecyclerView rv = recycler.getRecyclerView();
        assertEquals(10, count(rv));
        // Scrolling to the last adapter position, which is the footer, asks for the next page.
        // After settling, the second scroll reaches the new end and asks for page 3.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        // 10 rows from page 1 plus 3 from page 2 give 13.
        assertEquals(13, count(rv));
        // page 3 came back empty: no footer any more, and the list stays
        assertEquals(13, rv.getAdapter().getItemCount());
        // An empty last page must not bring up the empty view while the 13 loaded rows remain.
        assertFalse(texts(recycler).contains("暂无数据"));
    }

    @Test
    public void pointsShowTotalRecordsWithIconsAndHelpPage() {
        assertTrue(login("13800000001", "123456"));
        ScoreActivity a = open(ScoreActivity.class);
        // The expected total is read from the backend member's icredits field, so it follows
        // whatever the seed holds.
        int total = ((Number) backend.member("13800000001").get("icredits")).intValue();
        assertEquals("积分：" + total, ((TextView) a.findViewById(R.id.tvScore)).getText().toString());
        RecyclerView rv = list(a.findViewById(android.R.id.content));
        // Rows run newest first, so the two oldest seeded records sit at positions n - 1 and n -
        // 2.
        int n = count(rv);
        // oldest two from the seed: 注册 (type 1) and 每日登录 (type 2)
        assertEquals("[注册, 2018-12-01 10:00:00, +10]", texts(row(rv, n - 1)).toString());
        // getCreatedFromResId reports which drawable resource the ImageView was given. This ties
        // record type 1 to icon_score_usre and type 2 to icon_score_online.
        assertEquals(R.mipmap.icon_score_usre, shadowOf(((ImageView) row(rv, n - 1).findViewById(R.id.ivType)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_score_online, shadowOf(((ImageView) row(rv, n - 2).findViewById(R.id.ivType)).getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.tvScoreDesc).performClick();
        // The help link opens WebAtivity with the page address in the url extra.
        Intent web = next(a);
        assertEquals(WebAtivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://static.media-host.example/app/appintegral_help.html", web.getStringExtra("url"));
    }

    @Test
    public void inviteShowsUrlQrCodeInviteesAndShareResult() {
        assertTrue(login("13800000001", "123456"));
        InviteActivity a = open(InviteActivity.class);
        String url = "http://wap.app.example/reg?code=100001";
        assertEquals(url, ((TextView) a.findViewById(R.id.tvInviteUrl)).getText().toString());
        BitmapDrawable code = (BitmapDrawable) ((ImageView) a.findViewById(R.id.ivCode)).getDrawable();
        // Decodes the image on ivCode back to text, so the QR code must encode exactly the link
        // shown above it, not merely exist.
        assertEquals(url, QrCodeUtils.scanQrCode(code.getBitmap()).getText());
        // There is one invitee row: nickname, ID and time.
        assertEquals("[小红, ID：100002, 2018-12-20 09:30:00]", texts(list(a.findViewById(android.R.id.content))).toString());

        // The share result is set for the next share only. The second tap below has nothing set
        // and is expected to toast failure.
        SocialSDK.setNextResult(ShareBusEvent.TYPE_SUCCESS);
        a.findViewById(R.id.rlShare).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // tvShare is a second share trigger that goes through the same SDK and also reports
        // through a toast.
        a.findViewById(R.id.tvShare).performClick();
        settle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleCollectedInDetailShowsInCollectionsAndOpens() {
        assertTrue(login("13800000001", "123456"));
        // Opens article 702 through the articleid extra and collects it, so the collections list
        // holds it alongside what the member already had.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleid", "702")).setup().get();
        settle();
        detail.findViewById(R.id.tvCollect).performClick();
        settle();

        CollectActivity a = open(CollectActivity.class);
        // The list is searched inside the viewpager, so the first EasyRecyclerView among its pages
        // is used.
        RecyclerView rv = list(a.findViewById(R.id.viewpager));
        // Two rows: article 702, just collected, at position 0, and the older seeded article below
        // it.
        assertEquals(2, count(rv));
        assertTrue(texts(row(rv, 0)).contains("均线系统实战"));
        assertTrue(texts(row(rv, 1)).contains("如何看懂K线"));
        // Tapping the whole row opens the article, passing its id as the articleid extra.
        row(rv, 0).performClick();
        Intent intent = next(a);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("702", intent.getStringExtra("articleid"));
    }

    @Test
    public void followsOpenRoomAndUnfollowRemovesRowOnServer() {
        assertTrue(login("13800000002", "123456"));
        // Member 1002 follows teacher 2003 through the API before the screen opens. That makes
        // three follows, with the new one listed first.
        call("follow", "teacherid", "2003");
        AttentionActivity a = open(AttentionActivity.class);
        RecyclerView rv = list(fragmentView(a, AttentionPersonFragment.class));
        assertEquals(3, count(rv));
        assertEquals("[张老师, ID：880003, 已关注]", texts(row(rv, 0)).toString());

        // Row 1 opens the chat room with two different ids for the same teacher: the member code
        // in smemcode and the teacher id in teacherId.
        row(rv, 1).performClick();
        Intent room = next(a);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880002", room.getStringExtra("smemcode"));
        assertEquals("2002", room.getStringExtra("teacherId"));

        // The 已关注 button on row 0 unfollows. The count then drops from 3 to 2 and 李老师 moves up to
        // row 0.
        row(rv, 0).findViewById(R.id.tvAttention).performClick();
        settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The backend no longer has a follow from 1002 to 2003 but keeps the one to 2002.
        assertFalse(backend.state().follows("1002", "2003"));
        assertTrue(backend.state().follows("1002", "2002"));
        assertEquals(2, count(rv));
        assertEquals("[李老师, ID：880002, 已关注]", texts(row(rv, 0)).toString());
    }

    @Test
    public void followedTeachersUpdatesOpenTheArticle() {
        assertTrue(login("13800000001", "123456"));
        AttentionActivity a = open(AttentionActivity.class);
        // Tapping the top selector switches the pager to page 1, which holds the updates fragment.
        a.findViewById(R.id.topSelectView).performClick();
        settle();
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView rv = list(fragmentView(a, AttentionUpdateFragment.class));
        // 1001 follows 王老师 only: his two articles, newest first
        assertEquals(2, count(rv));
        assertTrue(texts(row(rv, 0)).contains("均线系统实战"));
        // Row 1 is the older of the two articles, id 701; only the extra is checked here, not the
        // target class.
        row(rv, 1).performClick();
        assertEquals("701", next(a).getStringExtra("articleid"));
    }

    @Test
    public void subscriptionsShowNobilitiesPostsAndVideosBoughtThroughTheApp() {
        assertTrue(login("13800000002", "123456"));
        // Three purchases are made through the API: nobility 311, and single articles 804 and 813,
        // the last one sent as video.
        call("nobility", "teachernobid", "311");
        call("article", "articleid", "804");
        call("video", "articleid", "813");
        SubscribeActivity a = open(SubscribeActivity.class);

        RecyclerView nob = list(fragmentView(a, NobilityFragment.class));
        assertEquals(2, count(nob));
        List<String> all = texts(nob);
        // The message argument prints the collected texts if the check fails. The four names may
        // be spread over both rows in any order.
        assertTrue(all.toString(), all.contains("李老师") && all.contains("王老师") && all.contains("伯爵") && all.contains("男爵"));
        // Row 0 opens the chat room of teacher 2002 with member code 880002, the same pair the
        // follow screen uses.
        row(nob, 0).performClick();
        Intent room = next(a);
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880002", room.getStringExtra("smemcode"));
        assertEquals("2002", room.getStringExtra("teacherId"));

        View bbs = fragmentView(a, BbsFragment.class);
        // BbsFragment holds two lists with their own ids, one for posts and one for videos,
        // instead of one under recycler.
        RecyclerView posts = (RecyclerView) bbs.findViewById(R.id.recyclerBBS);
        RecyclerView videos = (RecyclerView) bbs.findViewById(R.id.recyclerVideo);
        assertEquals(1, count(posts));
        assertEquals(1, count(videos));
        assertTrue(texts(posts).contains("单独订阅:年度策略"));
        row(posts, 0).performClick();
        Intent post = next(a);
        assertEquals(TextArticleDetailActivity.class.getName(), post.getComponent().getClassName());
        // The post opens with isFormSubscribe set to true and a parcelled ArticleReqEntity
        // carrying the id, not with the articleid extra used elsewhere.
        assertTrue(post.getBooleanExtra("isFormSubscribe", false));
        ArticleReqEntity req = post.getParcelableExtra("reqEntity");
        assertEquals("804", req.getArticleid());
        row(videos, 0).performClick();
        Intent video = next(a);
        assertEquals(MediaPlayActivity.class.getName(), video.getComponent().getClassName());
        // Videos open MediaPlayActivity with the id in recordId.
        assertEquals("813", video.getStringExtra("recordId"));
        // Each of the three taps started exactly one activity, so nothing is left in the record.
        assertNull(next(a));
    }
}
