/*
 * Covers the account settings screens under Robolectric with native graphics. It checks the
 * profile fields and their edit screens, password change, and the more-settings page with labels,
 * sex wheel, date picker and remark. It also follows an avatar through pick, crop, compression and
 * upload. Taps only record intents, so follow() builds the next screen from the recorded intent,
 * and server() reads the backend member's stored fields to show what each save wrote. Failed saves
 * are checked by their toast, by unchanged server fields and by edit screens that stay open.
 */
package com.beldalin.module.mine.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.main.fragment.MineTabTest;
import com.beldalin.widget.clipView.ClipImageActivity;
import com.contrarywind.view.WheelView;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps encode, decode and report real pixels, which the avatar test
 * reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppTestBase {

    private static String text(TextView tv) {
        return tv.getText().toString();
    }

    /** Starts the screen the intent names, the way the app's tap started it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) {
        // Reads the next started intent and builds the activity class named in its component. If
        // nothing was started, this throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The cast is unchecked, so a mismatch shows up as ClassCastException where the caller
            // assigns the result.
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Object server(String phone, String key) {
        // Reads under the backend state's monitor, the same one held where these tests touch that
        // state directly.
        synchronized (backend.state()) {
            return backend.member(phone).get(key);
        }
    }

    @Test
    public void settingsShowsProfileAndEditsAreSavedAndShownOnReturn() {
        login("13800000001", "123456");
        // The controller is kept so the screen can be paused and resumed later, as on returning
        // from the edit screens.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = c.get();
        assertEquals("小明", text(s.tvNickName));
        assertEquals("xiaoming@example.com", text(s.tvEmail));
        assertEquals("xm_wx", text(s.tvWechat));
        assertEquals("13800000001", text(s.tvPhone));

        // The three arrays are parallel: row i opens an edit screen, values[i] is typed into it,
        // and keys[i] names the backend field that must then hold it.
        int[] rows = {R.id.rlNickName, R.id.rlEmail, R.id.rlWechat};
        String[] values = {"明明", "ming@example.org", "ming_wx"};
        String[] keys = {"snickname", "semail", "swechatid"};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            Activity edit = follow(s);
            EditText edt = (EditText) edit.findViewById(R.id.edtContent);
            edt.setText(values[i]);
            edit.findViewById(R.id.tvSave).performClick();
            settle();
            assertEquals(values[i], server("13800000001", keys[i]));
            // A successful save closes the edit screen.
            assertTrue(edit.isFinishing());
        }
        c.pause().resume();
        assertEquals("明明", text(s.tvNickName));
        assertEquals("ming@example.org", text(s.tvEmail));
        assertEquals("ming_wx", text(s.tvWechat));
    }

    @Test
    public void editErrorsToastAndSaveNothing() {
        login("13800000001", "123456");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        // The stored nickname and email are read before the failing saves so they can be compared
        // afterwards.
        Object nick = server("13800000001", "snickname"), mail = server("13800000001", "semail");
        // Each case is a row, the text typed and the expected toast. 小红 is a nickname another
        // member already uses, and a wechat id of only spaces counts as empty.
        Object[][] cases = {
                {R.id.rlNickName, "", "昵称不能为空"},
                {R.id.rlNickName, "小红", "昵称已被使用"},
                {R.id.rlEmail, "", "邮件地址不能为空"},
                {R.id.rlEmail, "not-a-mail", "邮件地址格式错误"},
                {R.id.rlWechat, "  ", "微信号不能为空"},
        };
        for (Object[] k : cases) {
            s.findViewById((Integer) k[0]).performClick();
            Activity edit = follow(s);
            ((EditText) edit.findViewById(R.id.edtContent)).setText((String) k[1]);
            edit.findViewById(R.id.tvSave).performClick();
            settle();
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            // A failed save keeps the edit screen open.
            assertFalse(edit.isFinishing());
        }
        assertEquals(nick, server("13800000001", "snickname"));
        assertEquals(mail, server("13800000001", "semail"));

        // the phone screen's save does nothing
        s.findViewById(R.id.rlPhone).performClick();
        Activity mobile = follow(s);
        mobile.findViewById(R.id.tvSave).performClick();
        assertFalse(mobile.isFinishing());
        // The phone screen's save neither closes it nor starts another screen.
        assertNull(shadowOf(mobile).getNextStartedActivity());
    }

    @Test
    public void changePassword() {
        login("13800000002", "123456");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        s.findViewById(R.id.rlPwd).performClick();
        SetPwdActivity p = follow(s);
        // Each case is old, new and repeated password plus the expected toast: a blank field, a
        // repeat that differs, then a wrong old password.
        String[][] cases = {
                {"123456", "", "abc123", "请输入完整信息"},
                {"123456", "abc123", "abc124", "验证密码错误"},
                {"654321", "abc123", "abc123", "原密码错误"},
        };
        for (String[] k : cases) {
            p.edtOldPwd.setText(k[0]);
            p.edtNPwd.setText(k[1]);
            p.edtVPwd.setText(k[2]);
            p.findViewById(R.id.tvSave).performClick();
            settle();
            assertEquals(k[3], ShadowToast.getTextOfLatestToast());
            assertEquals("123456", server("13800000002", "spassword"));
        }
        // Failed changes keep the member logged in.
        assertNotNull(MemberModel.getInstance().getUserInfo());

        // Only the old password is corrected here. The new and repeat fields still hold abc123
        // from the last case, so this save changes the password to abc123.
        p.edtOldPwd.setText("123456");
        p.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change logs out and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears the screens above it.
        assertNull(MemberModel.getInstance().getUserInfo());
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // logged out, the edit screens close at once
        assertTrue(Robolectric.setupActivity(SetNickNameActivity.class).isFinishing());

        // The old password no longer logs in, while the new abc123 gives back member 1002.
        login("13800000002", "123456");
        assertNull(MemberModel.getInstance().getUserInfo());
        login("13800000002", "abc123");
        assertEquals("1002", MemberModel.getInstance().getUserInfo().getId());
    }

    @Test
    public void moreSettingsLabelsSexBirthdayRemarkSaved() {
        login("13800000001", "123456");
        ActivityController<MoreSettingActivity> c = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        MoreSettingActivity m = c.get();
        assertEquals("男", text(m.tvSex));
        assertEquals("1990-05-01", text(m.tvBirthday));
        assertEquals("短线,技术分析", text(m.tvLabel));
        assertEquals("学习中", text(m.edtContent));

        // labels: the pool comes from the server, the member's own ones are preselected
        m.findViewById(R.id.rlLabel).performClick();
        SetLabelActivity l = follow(m);
        settle();
        // The pool holds 10 labels. The member's 短线 and 技术分析 are preselected at indexes 0 and 4,
        // and index 1 is 中线.
        assertEquals(10, l.tagview.getChildCount());
        assertEquals("中线", text((TextView) l.tagview.getChildAt(1)));
        assertEquals("[0, 4]", l.tagview.getSelectedList().toString());
        // Selecting 中线 and then unselecting 短线 leaves 中线 and 技术分析, joined by a comma in pool
        // order.
        l.tagview.getChildAt(1).performClick();
        l.tagview.getChildAt(0).performClick();
        assertEquals("中线,技术分析", text(l.edtTag));
        l.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("中线,技术分析", server("13800000001", "slabel"));
        assertTrue(l.isFinishing());
        c.pause().resume();
        assertEquals("中线,技术分析", text(m.tvLabel));

        // sex from the wheel popup: finish at once keeps the shown first item, a drag picks the second
        m.findViewById(R.id.rlSex).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvFinish).performClick();
        assertEquals("男", text(m.tvSex));
        m.findViewById(R.id.rlSex).performClick();
        // Dragging up by 400 pixels moves the wheel from its first item to the second.
        drag(popup.findViewById(R.id.wheelView), -400);
        popup.findViewById(R.id.tvFinish).performClick();
        assertEquals("女", text(m.tvSex));

        // birthday from the date picker
        m.findViewById(R.id.rlBirthday).performClick();
        View picker = m.findViewById(R.id.timepicker);
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1991 - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(27);
        // The wheels above take zero-based indexes. The year is 1991 - 1900 = 91 on a wheel
        // starting at 1900, month index 1 is February and day index 27 is the 28th, which gives
        // 1991-02-28.
        m.findViewById(R.id.tv_finish).performClick();
        assertEquals("1991-02-28", text(m.tvBirthday));
        // Finishing removes the picker from the activity's views.
        assertNull(m.findViewById(R.id.timepicker));

        // The remark editor starts hidden and appears after its row is tapped.
        assertEquals(View.GONE, m.llRemark.getVisibility());
        m.findViewById(R.id.rlRemark).performClick();
        assertEquals(View.VISIBLE, m.llRemark.getVisibility());
        m.edtContent.setText("稳健为主");
        // One save sends sex, birthday and remark together; the labels were already stored by
        // their own screen.
        m.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Sex is stored as the number 0 for the 女 picked on the wheel, and the cached user info
        // holds the same value.
        assertEquals(0L, ((Number) server("13800000001", "isex")).longValue());
        assertEquals("1991-02-28", server("13800000001", "dbirthday"));
        assertEquals("中线,技术分析", server("13800000001", "slabel"));
        assertEquals("稳健为主", server("13800000001", "sremark"));
        assertEquals(0, MemberModel.getInstance().getUserInfo().getIsex());
        assertEquals("女", text(m.tvSex));
    }

    /** A finger drag on a wheel by dy pixels. */
    private static void drag(View wheel, float dy) {
        // Sends down, move and up events 100 ms apart at x 10, starting at y 500. A negative dy
        // moves the finger up.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    @Test
    public void changeAvatarPicksCropsCompressesAndUploads() throws Exception {
        login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first, and the cover tap is then expected to start a
        // chooser.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        s.findViewById(R.id.rlCover).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        // the user picks an image of 300x200
        File picked = new File(app.getCacheDir(), "picked.png");
        // A single-colour 300x200 image means any crop has the same colour, so the shown avatar
        // can be checked by its centre pixel.
        Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file to the settings screen as the result of the chooser request.
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // crop
        ShadowActivity.IntentForResult crop = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the app's own intent and confirmed. Its result intent is
        // then handed back to settings as the crop result.
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.tvConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(s).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        String path = null;
        // Settles up to 20 times while the path is still unset or still the old avatar/1001.jpg,
        // waiting for the upload to be recorded.
        for (int i = 0; i < 20 && (path == null || path.equals("avatar/1001.jpg")); i++) {
            settle();
            path = MemberModel.getInstance().getUserInfo().getLimgPath();
        }
        assertEquals(server("13800000001", "limgPath"), path);
        // The new path lies under upload/avatar and starts with the member id 1001 followed by a
        // suffix.
        assertTrue(path.startsWith("upload/avatar/1001_"));
        byte[] stored;
        synchronized (backend.state()) {
            stored = backend.state().uploads.get(path);
        }
        Bitmap up = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 300x200 pick arrives as a 200x200 square. Its first two bytes, FF D8, are the JPEG
        // start marker, so the PNG was re-encoded.
        assertEquals(200, up.getWidth());
        assertEquals(200, up.getHeight());
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        // the new cover is shown: the centre of the drawn avatar has the picked image's colour
        int pixel = 0;
        // Polls until the blue channel of the shown centre pixel passes 0xA0, or 20 tries. The
        // picked colour 0xFF3366CC has blue 0xCC and red 0x33.
        for (int i = 0; i < 20 && Color.blue(pixel) < 0xA0; i++) {
            settle();
            Bitmap shown = ((RoundedDrawable) s.ivCover.getDrawable()).getSourceBitmap();
            pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        }
        // A tolerance of 16 per channel allows for JPEG loss.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.blue(pixel) - 0xCC) < 16
                && Math.abs(Color.red(pixel) - 0x33) < 16);

        // a crop that is no image: nothing is uploaded
        File bad = new File(app.getCacheDir(), "bad.jpg");
        // A file holding plain text cannot be decoded as an image.
        Files.write(bad.toPath(), "no image".getBytes());
        shadowOf(s).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bad)));
        settle();
        assertEquals("上传新头像失败", ShadowToast.getTextOfLatestToast());
        // The failed upload leaves the path from the earlier upload in place.
        assertEquals(path, MemberModel.getInstance().getUserInfo().getLimgPath());
    }
}
