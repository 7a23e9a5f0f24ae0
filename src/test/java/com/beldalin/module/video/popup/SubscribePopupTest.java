/*
 * Robolectric tests of the paid unlock flows: buying a nobility tier in a chat room, unlocking a
 * video with one, and single subscriptions to a text post and to a video. Each test seeds the
 * member's balance in the backend, logs in, opens the screen and taps through the popup the app
 * shows. It then checks the toast, the backend balance, subscription records and which views are
 * hidden or shown. When the balance is short the app either starts RechargeActivity or shows a
 * refusal toast, depending on whether the cached or the server balance falls short. Helpers read
 * the latest popup's views and touch backend data only under the lock on backend.state().
 */
package com.beldalin.module.video.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.ArticleReqEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.chatroom.TextArticleDetailActivity;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.module.video.player.MediaPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscribePopupTest extends AppTestBase {

    /** Seeds the member's balance on the stand-in, then logs in (which caches it). */
    private static void loginWith(String phone, double balance) {
        // The balance must be set before login, because login copies the member into the app's
        // cache. A later change reaches the cache only through updateUserInfo().
        synchronized (backend.state()) {
            backend.member(phone).put("navailablemoney", balance);
        }
        assertTrue(login(phone, "123456"));
    }

    /**
     * Changes the backend copy only, so the cached balance and the server balance can differ on
     * purpose.
     */
    private static void setBalance(String phone, double balance) {
        synchronized (backend.state()) {
            backend.member(phone).put("navailablemoney", balance);
        }
    }

    /**
     * Searches the latest popup's content view. It throws a NullPointerException if no popup was
     * ever shown.
     */
    private static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Reading the next started intent consumes it, so a later call sees only activities started
     * after this one.
     */
    private static boolean startedRecharge(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next != null && RechargeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Tapping the cover starts playback (the mask goes) only when the video is unlocked. */
    private static void assertPlays(MediaPlayActivity a) {
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewMask).getVisibility());
        a.findViewById(R.id.ivPlayIcon).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.viewMask).getVisibility());
    }

    /**
     * Gives 1 when the backend holds a card subscription for that member and item, else 0.
     */
    private static int cardsubs(String memberId, String itemId) {
        synchronized (backend.state()) {
            return backend.state().cardsub(memberId, itemId) == null ? 0 : 1;
        }
    }

    @Test
    public void buyNobilityInTheRoom() {
        // With 500 in the balance the room shows the open-nobility row. The popup starts at the
        // 200 tier, and tagMarquess raises it to 1200 for six months, which exceeds 500.
        loginWith("13800000001", 500);
        Intent it = new Intent().putExtra("smemcode", "880002").putExtra("teacherId", "2002");
        ChatRoomActivity a = Robolectric.buildActivity(ChatRoomActivity.class, it).setup().get();
        settle();
        View open = a.findViewById(R.id.llOpenNobility);
        assertEquals(View.VISIBLE, open.getVisibility());

        open.performClick();
        settle();
        assertEquals("200鱼豆,1个月享受以下特权", text(popupView(R.id.tvPrice)));
        popupView(R.id.tagMarquess).performClick();
        assertEquals("1200鱼豆,6个月享受以下特权", text(popupView(R.id.tvPrice)));
        popupView(R.id.tagCommit).performClick();
        settle();
        // The short cached balance sends the user to recharge before any purchase, so the backend
        // still shows 500.
        assertTrue(startedRecharge(a));
        assertEquals(500, backend.balance("13800000001"), 0);

        // Back on the 200 tier the purchase goes through: 500 − 200 = 300 on both the backend and
        // the cached user.
        popupView(R.id.tagBaron).performClick();
        popupView(R.id.tagCommit).performClick();
        settle();
        settle();
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(300, backend.balance("13800000001"), 0);
        assertEquals(300, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0);
        // Success swaps the open row for the renewal row and shows the expiry label.
        assertEquals(View.GONE, open.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llRenewal).getVisibility());
        assertTrue(text(a.findViewById(R.id.tvExpireTime)).startsWith("贵族有效期:"));
    }

    @Test
    public void nobilityUnlocksTheTeachersVideo() {
        // Record 812 is locked for this member. The popup offers the 300 tier for one month, and
        // buying it leaves 500 − 300 = 200.
        loginWith("13800000001", 500);
        MediaPlayActivity a = Robolectric.buildActivity(MediaPlayActivity.class, new Intent().putExtra("recordId", "812")).setup().get();
        settle();
        assertEquals("您没有观看权限, 开通男爵观看更多", text(a.findViewById(R.id.tvPrivilegeDesc)));

        a.findViewById(R.id.tvOpenPrivilege).performClick();
        settle();
        assertEquals("300鱼豆,1个月享受以下特权", text(popupView(R.id.tvPrice)));
        popupView(R.id.tagCommit).performClick();
        settle();
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, backend.balance("13800000001"), 0);
        // Unlocking hides the privilege row and shows the play icon. assertPlays then confirms
        // that tapping removes the mask.
        assertEquals(View.GONE, a.findViewById(R.id.llPrivilege).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivPlay).getVisibility());
        assertPlays(a);
    }

    @Test
    public void singleSubscriptionUnlocksThePost() {
        // The balance of 30 is below the 50.0 single price, so committing opens recharge and
        // creates no subscription.
        loginWith("13800000002", 30);
        ArticleReqEntity req = new ArticleReqEntity();
        req.setArticleid("804");
        // These fields are copied into the request that the detail screen is started with and are
        // passed on as they are.
        req.setIperlevel(99);
        req.setNobflag(4);
        req.setAuthorid("2001");
        req.setTeacherId("2001");
        req.setTeacherName("王老师");
        req.setTeacherCover("teacher/2001.jpg");
        TextArticleDetailActivity a = Robolectric.buildActivity(TextArticleDetailActivity.class,
                new Intent().putExtra("reqEntity", req)).setup().get();
        settle();
        TextView tips = a.findViewById(R.id.tvSubscribeTips);
        assertEquals("该文字帖需要单独订阅 立即订阅", text(tips));

        tips.performClick();
        settle();
        assertEquals("1个月", text(popupView(R.id.tagDeadline)));
        assertEquals("50.0鱼豆", text(popupView(R.id.tvPrice)));
        popupView(R.id.tagCommit).performClick();
        settle();
        assertTrue(startedRecharge(a));
        assertEquals(0, cardsubs("1002", "804"));

        // Raising the backend balance and calling updateUserInfo() refreshes the cache. The popup,
        // still showing, can then commit again, leaving 100 − 50 = 50 and one subscription record.
        setBalance("13800000002", 100);
        MemberModel.getInstance().updateUserInfo();
        settle();
        popupView(R.id.tagCommit).performClick();
        settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cardsubs("1002", "804"));
        assertEquals(50, backend.balance("13800000002"), 0);
        assertEquals(View.GONE, a.findViewById(R.id.rlSubscribe).getVisibility());
        // After subscribing, the content is loaded again into the first child of llWebController.
        // Its HTML must carry the subscribed post's text.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.llWebController)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("单独订阅:年度策略"));
    }

    @Test
    public void singleSubscriptionOfAVideoIsRefusedWhenTheServerBalanceIsShort() {
        // Record 813 needs its own subscription, priced 80.0 for three months. A cached 500 covers
        // that, so the popup commits straight to the server.
        loginWith("13800000002", 500);
        MediaPlayActivity a = Robolectric.buildActivity(MediaPlayActivity.class, new Intent().putExtra("recordId", "813")).setup().get();
        settle();
        assertEquals("该视频帖需要单独订阅", text(a.findViewById(R.id.tvPrivilegeDesc)));
        a.findViewById(R.id.tvOpenPrivilege).performClick();
        settle();
        assertEquals("3个月", text(popupView(R.id.tagDeadline)));
        assertEquals("80.0鱼豆", text(popupView(R.id.tvPrice)));

        // Spent elsewhere: the cached balance still covers the price, the server refuses.
        setBalance("13800000002", 10);
        // The server holds only 10, which is below 80, so it refuses with a toast. The client
        // starts no recharge and the video stays locked.
        popupView(R.id.tagCommit).performClick();
        settle();
        assertEquals("余额不足,请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPrivilege).getVisibility());

        // With the server back at 500 the same popup succeeds, leaving 500 − 80 = 420, and
        // playback unlocks.
        setBalance("13800000002", 500);
        popupView(R.id.tagCommit).performClick();
        settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals(420, backend.balance("13800000002"), 0);
        assertEquals(View.GONE, a.findViewById(R.id.llPrivilege).getVisibility());
        assertPlays(a);
    }
}
