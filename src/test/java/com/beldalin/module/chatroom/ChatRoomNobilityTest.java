/*
 * Checks which chat features open up for members with a nobility grade: the nobility tab, the
 * noble-only message type, questions to the room's teacher, big emoticons and picture upload.
 * Phone 13800000001 logs in as a plain member and 13800000002 as a noble, and cases switch between
 * them by logging in again and opening a new activity. Helpers open the emoticon panel and tap
 * grid pages by index. question() seeds the backend's questions table under its lock before the
 * room loads.
 */
package com.beldalin.module.chatroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import sj.keyboard.data.EmoticonEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatRoomNobilityTest extends ChatRoomTestBase {

    /** The emoticon grid page whose first emoticon is the given tag, or null. */
    static GridView grid(ChatRoomActivity a, String first) {
        // Clicks the emoticon button on every call so the pages exist, then scans them. Every page
        // child is cast to GridView, and the result is null when no page starts with that content.
        a.ekBar.findViewById(R.id.btn_emoticon).performClick();
        settle();
        ViewGroup pages = a.ekBar.getEmoticonsFuncView();
        for (int i = 0; i < pages.getChildCount(); i++) {
            GridView g = (GridView) pages.getChildAt(i);
            if (first.equals(((EmoticonEntity) g.getAdapter().getItem(0)).getContent())) return g;
        }
        return null;
    }

    static void tap(GridView g, int i) {
        // Builds the item view from the adapter and passes i as both position and id, the way a
        // real tap on that cell would.
        g.performItemClick(g.getAdapter().getView(i, null, g), i, i);
        settle();
    }

    @Test
    public void nobilityTabOffersPurchaseToOthersAndOpensTheNobleRoomForNobles() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880001");
        a.findViewById(R.id.flNobilitySpace).performClick();
        settle();
        // A plain member stays on tab 0 and gets the purchase popup, recognised by its baron tag
        // view.
        assertEquals(0, a.viewPager.getCurrentItem());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tagBaron));

        // Both peers join before the noble's room opens, one with nobflag "4" and one with "0", so
        // the noble message's reach can be compared.
        Peer noble = peer("room880001", "4"), plain = peer("room880001", "0");
        login("13800000002");
        a = open("880001");
        a.findViewById(R.id.flNobilitySpace).performClick();
        settle();
        assertEquals(1, a.viewPager.getCurrentItem());
        MessageAdapter rows = rows(a.nobFragment);
        assertEquals("贵族区报到", rows.getItem(0).getChatcontent());
        type(a, "贵族你好");
        JsonObject got = noble.next();
        assertEquals("20", got.get("itype").getAsString());
        assertEquals("贵族你好", got.get("chatcontent").getAsString());
        assertEquals("贵族你好", last(a.nobFragment));
        // poll() without a timeout returns at once. By now the noble peer has already received the
        // message, so null shows the plain peer got nothing.
        assertNull(plain.got.poll());
        List<Map<String, Object>> stored = backend.messages("room880001");
        assertEquals("20", stored.get(stored.size() - 1).get("itype"));

        // a noble message that arrives on the area tab counts once on the nobility tab's badge
        a.findViewById(R.id.flNobilityArea).performClick();
        settle();
        noble.say("1002", "20", "贵族区新话");
        noble.next();
        settle();
        assertEquals(1, a.nobMsgCount);
    }

    @Test
    public void nobilityTabQuestionsAreTodaysOfTheRoomTeacher() throws Exception {
        // Of the three questions only one is both for teacher 2001 and from today, so the filtered
        // list should hold exactly that one.
        question("别的老师的问题", "2002", today());
        question("贵族的问题", "2001", today());
        question("昨天的问题", "2001", "2019-01-01 10:00:00");
        login("13800000002");
        ChatRoomActivity a = open("880001");
        a.findViewById(R.id.flNobilitySpace).performClick();
        settle();
        // Applies the "my ask" filter through the shared helper in ChatRoomHistoryTest.
        ChatRoomHistoryTest.filter(a, R.id.rlMyAsk);
        MessageAdapter rows = rows(a.nobFragment);
        assertEquals(1, rows.getCount());
        assertEquals("贵族的问题", rows.getItem(0).getSaskcontent());
    }

    @Test
    public void smallEmoticonsInsertTextAndOnlyNoblesSendBigOnesShownAsImages() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880001");
        tap(grid(a, "[微笑]"), 0);
        assertEquals("[微笑]", a.ekBar.getEtChat().getText().toString());
        // A plain member's panel has no page starting with the big emoticon, so grid returns null.
        assertNull(grid(a, "[鲜花]"));

        Peer other = peer("room880001", "0");
        login("13800000002");
        a = open("880001");
        tap(grid(a, "[鲜花]"), 0);
        // Tapping a big emoticon sends it at once; there is no text inserted for the user to send.
        assertEquals("[鲜花]", other.next().get("chatcontent").getAsString());
        MessageAdapter rows = rows(a.everyBodyFragment);
        int last = rows.getCount() - 1;
        assertEquals("[鲜花]", rows.getItem(last).getChatcontent());
        View row = list(a.everyBodyFragment).findViewHolderForAdapterPosition(last).itemView;
        // Rows whose content is a big emoticon show the image view and hide the text view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivBigImage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvMsg).getVisibility());
    }

    @Test
    public void nobleSendsAPictureUploadedAndSentAsUpimg() throws Exception {
        login("13800000002");
        ChatRoomActivity a = open("880001");
        // Grants storage permissions before the tap, so the picker opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picture button is the last child of the toolbar's innermost group, reached by taking
        // the first child twice.
        ViewGroup tools = (ViewGroup) ((ViewGroup) a.ekBar.getEmoticonsToolBarView().getChildAt(0)).getChildAt(0);
        tools.getChildAt(tools.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(23, pick.requestCode);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
        // Writes a real 400 by 300 JPEG into the cache dir so the upload has a decodable file
        // behind the returned Uri.
        Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Settles twice so work queued during the first pass also runs before the stored message
        // is read.
        settle();
        settle();
        List<Map<String, Object>> stored = backend.messages("room880001");
        String content = (String) stored.get(stored.size() - 1).get("chatcontent");
        assertTrue(content, content.startsWith("[upimg]http://static.chatroom.example/upload/chat/"));
        // Removing the static host prefix leaves the upload's key, for example "upload/chat/…",
        // which must be present in the backend's uploads.
        assertTrue(backend.state().uploads.containsKey(content.substring("[upimg]http://static.chatroom.example/".length())));
        assertEquals(content, last(a.everyBodyFragment));
    }

    /** A noble's question to a teacher, stored on the server as the ask endpoint does. */
    static void question(String text, String teacherId, String time) {
        // Locks the backend state while inserting, as the other cases do when changing it
        // directly.
        synchronized (backend.state()) {
            backend.state().insert("questions", "istate", 0, "saskcontent", text, "saskmanname", "小红", "saskmanid", "1002",
                    "saskmanlevel", 5, "saskmannobgrade", 4, "steacherid", teacherId, "tasktime", time);
        }
    }

    static String today() {
        // Formats the current time in the default time zone, so the seeded question falls on the
        // same day as the room's check.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
