package com.beldalin.module.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.main.fragment.MineTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    private static String text(TextView tv) {
        return tv.getText().toString();
    }

    /** Starts the screen the intent names, the way the app's tap started it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Object server(String phone, String key) {
        synchronized (backend.state()) {
            return backend.member(phone).get(key);
        }
    }

    @Test
    public void settingsShowsProfileAndEditsAreSavedAndShownOnReturn() {
        MineTabTest.login("13800000001", "123456");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = c.get();
        assertEquals("小明", text(s.tvNickName));
        assertEquals("xiaoming@example.com", text(s.tvEmail));
        assertEquals("xm_wx", text(s.tvWechat));
        assertEquals("13800000001", text(s.tvPhone));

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
            assertTrue(edit.isFinishing());
        }
        c.pause().resume();
        assertEquals("明明", text(s.tvNickName));
        assertEquals("ming@example.org", text(s.tvEmail));
        assertEquals("ming_wx", text(s.tvWechat));
    }

    @Test
    public void editErrorsToastAndSaveNothing() {
        MineTabTest.login("13800000001", "123456");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        Object nick = server("13800000001", "snickname"), mail = server("13800000001", "semail");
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
            assertFalse(edit.isFinishing());
        }
        assertEquals(nick, server("13800000001", "snickname"));
        assertEquals(mail, server("13800000001", "semail"));

        // the phone screen's save does nothing
        s.findViewById(R.id.rlPhone).performClick();
        Activity mobile = follow(s);
        mobile.findViewById(R.id.tvSave).performClick();
        assertFalse(mobile.isFinishing());
        assertNull(shadowOf(mobile).getNextStartedActivity());
    }

    @Test
    public void changePassword() {
        MineTabTest.login("13800000002", "123456");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        s.findViewById(R.id.rlPwd).performClick();
        SetPwdActivity p = follow(s);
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
        assertNotNull(MemberModel.getInstance().getUserInfo());

        p.edtOldPwd.setText("123456");
        p.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(MemberModel.getInstance().getUserInfo());
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        MineTabTest.login("13800000002", "123456");
        assertNull(MemberModel.getInstance().getUserInfo());
        MineTabTest.login("13800000002", "abc123");
        assertEquals("1002", MemberModel.getInstance().getUserInfo().getId());
    }
}
