/*
 * Robolectric tests that drive the teacher index activity against the backend state shared through
 * AppTestBase, covering the profile fields, the paged article list, the follow toggle and the
 * QR-code popup. Each test opens the page through open(), which sends the member-code and
 * teacher-id extras and then settles so that network answers reach the views before any assertion.
 * Backend data is seeded or read under the lock on backend.state(). Some steps call login() before
 * reopening the page, so what a test expects depends on which session is active when open() runs.
 */
package com.beldalin.module.teacher;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.elbbbird.android.socialsdk.SocialSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's page (王老师, 880001) as the chat room opens it; native graphics so the QR image really decodes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherIndexTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, but its requests answer
     * asynchronously. Without settle() the text views asserted afterwards would still be empty.
     */
    private static TeacherIndexActivity open() {
        Intent intent = new Intent().putExtra("smemcode", "880001").putExtra("teacherId", "2001");
        TeacherIndexActivity a = Robolectric.buildActivity(TeacherIndexActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    /**
     * Returns the latest PopupWindow that the application shadow recorded, even a dismissed one,
     * so callers check isShowing() themselves.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsTheProfileAndPagesTheArticles() {
        // The nine articles are written under the state's lock so the thread serving requests
        // never reads a half-filled table. Loop index i gives publish day i + 1, so "复盘8" carries
        // the latest date.
        synchronized (backend.state()) {
            for (int i = 0; i < 9; i++)
                backend.state().insert("articles", "stitle", "复盘" + i, "smaincontent", "复盘", "sauthorid", "2001",
                        "tpublishtime", "2019-02-0" + (i + 1) + " 08:00:00", "ireadtimes", 0, "ilikenum", 0, "itype", 1);
        }
        TeacherIndexActivity a = open();
        assertEquals("王老师", text(a.tvName));
        assertEquals("ID:880001", text(a.tvId));
        // The expected count is read back from the backend rather than hard-coded, so the check
        // holds whatever the seed data holds.
        assertEquals("粉丝 " + backend.state().fans("2001"), text(a.tvFans));
        assertEquals("9", text(a.tvLevel));
        assertEquals(3, a.llLabel.getChildCount());
        assertTrue(text(a.tvDesc).endsWith("十年实战经验,专注短线技术分析。"));
        assertEquals("老师公众号", text(a.tvWechat));
        assertEquals("+关注", text(a.tvAttention));
        assertNotNull(a.ivCover.getDrawable());
        assertEquals("http://static.media-cdn.example/qr/880001.png", a.teacherCodePopup.getCodeSrc());

        // The first page holds 10 rows, which is more than the nine inserted, so other articles by
        // this author exist. Rows are newest first, which puts "复盘8" (day 9) at position 0.
        assertEquals(10, a.chatRoomArticleAdapter.getCount());
        assertEquals("复盘8", a.chatRoomArticleAdapter.getItem(0).getStitle());
        // Clicking a row must start the article detail activity, with that row's id in the
        // "articleid" extra.
        a.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.chatRoomArticleAdapter.getItem(0).getId(), next.getStringExtra("articleid"));
        // Scrolling past the last loaded row makes the adapter fetch the next page. The count
        // rises only from 10 to 11, so one older article was left.
        a.recycler.scrollToPosition(10);
        settle();
        assertEquals(11, a.chatRoomArticleAdapter.getCount());

        // The chat-room button ends this page, and the test checks that through isFinishing().
        a.findViewById(R.id.openChatRoom).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void followAndUnfollowButNotOnesOwnPage() {
        // With no one logged in, the follow row sends the user to LoginActivity and calls nothing
        // on the backend.
        TeacherIndexActivity a = open();
        a.rlAttention.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // This account (member 1002 in the follows check) already follows teacher 2001 when the
        // page opens. Each tap, after settling, flips both the label and the backend relation.
        assertTrue(login("13800000002", "123456"));
        a = open();
        assertEquals("已关注", text(a.tvAttention));
        a.rlAttention.performClick();
        settle();
        assertEquals("+关注", text(a.tvAttention));
        assertEquals(false, backend.state().follows("1002", "2001"));
        a.rlAttention.performClick();
        settle();
        assertEquals("已关注", text(a.tvAttention));
        assertEquals(true, backend.state().follows("1002", "2001"));

        // After switching accounts the page is opened again, and for this account the follow row
        // must be GONE.
        assertTrue(login("13900000001", "123456"));
        assertEquals(View.GONE, open().rlAttention.getVisibility());
    }

    @Test
    public void qrCodeIsSavedToTheGalleryAndSentToWeChat() {
        // Granting storage permissions first lets the save path write at once, with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counting the files already there keeps the "+1" check valid when earlier runs left
        // images. The exists() guard avoids calling list() on a directory that is missing.
        int saved = pictures.exists() ? pictures.list().length : 0;
        TeacherIndexActivity a = open();
        a.findViewById(R.id.rlCode).performClick();
        assertTrue(popup().isShowing());
        // Saving must add exactly one picture, show the toast and dismiss the popup.
        popup().getContentView().findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("已保存到手机相册！", ShadowToast.getTextOfLatestToast());
        assertEquals(saved + 1, pictures.list().length);
        assertTrue(!popup().isShowing());

        // The popup is opened again, because saving closed it. Sending goes through SocialSDK,
        // whose last recorded scene gives the type and thumbnail URL to compare.
        a.findViewById(R.id.rlCode).performClick();
        popup().getContentView().findViewById(R.id.tvSend).performClick();
        settle();
        assertEquals(2, SocialSDK.lastScene().getType());
        assertEquals("http://wap.app.example/wx/880001", SocialSDK.lastScene().getThumbnail());
    }
}
