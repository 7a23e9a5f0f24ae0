/*
 * Exercises the account screens under Robolectric against the backend from AppTestBase: logging
 * in, registering with an SMS code, resetting a forgotten password and opening the registration
 * agreement. Small helpers type into fields, click and settle, read a field's inline message and
 * take the next started intent. Each test chains screens by building the next activity from the
 * intent the previous one started. Results are checked on screen through toasts and inline
 * messages, and on the backend through members, SMS codes, tokens and the request log. Each flow
 * ends by logging in with the resulting credentials.
 */
package com.beldalin.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.user.forget.ForgetPwdActivity;
import com.beldalin.module.user.forget.RestPwdActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.user.reg.FinishRegActivity;
import com.beldalin.module.user.reg.RegActivity;
import com.beldalin.module.web.WebAtivity;
import com.beldalin.widget.LoginEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password and the registration agreement, through the screens. */
public class AccountTest extends AppTestBase {

    /**
     * Text goes into the inner EditText of a LoginEditView, or straight into the view when it is
     * an EditText itself; any other view type fails the cast.
     */
    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        (v instanceof LoginEditView ? ((LoginEditView) v).getEdtContent() : (EditText) v).setText(text);
    }

    /**
     * Reads the tvDesc text inside a compound field, where a screen shows a message about that
     * field, such as a wrong password.
     */
    static String desc(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tvDesc)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling after the click lets the click's handling, including a backend reply, run
        // before the caller asserts.
        settle();
    }

    static Intent next(Activity a) {
        // Removes and returns the oldest intent the activity started, or null when it started
        // none, so each call sees a different intent.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loginChecksInputShowsServerErrorAndCachesTheUser() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A phone field holding only spaces counts as empty and gets the input toast.
        type(login, R.id.edtPhone, "  ");
        type(login, R.id.edtPwd, "123456");
        click(login, R.id.tvLogin);
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edtPhone, "138000000019");  // the phone field takes 11 characters
        // With the 11-character limit the 12-digit text becomes 13800000001, a real account, so
        // this failure comes from the password; the same phone stays in the field for the
        // successful login below.
        type(login, R.id.edtPwd, "wrong");
        click(login, R.id.tvLogin);
        assertEquals("用户名或密码错误", desc(login, R.id.edtPwd));
        // A failed login caches no user and leaves the screen open.
        assertNull(MemberModel.getInstance().getUserInfo());
        assertFalse(login.isFinishing());

        // the name and password go in the body of a POST, not in the URL
        PrintStream out = System.out;
        // System.out is swapped for a buffer during the click so the backend's request log line
        // can be read, and the finally block restores the old stream even if the click throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        type(login, R.id.edtPwd, "123456");
        try {
            click(login, R.id.tvLogin);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("[backend] POST /member/login"));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        MemberInfoEntity user = MemberModel.getInstance().getUserInfo();
        assertEquals("13800000001", user.getSmobilePhone());
        // The backend's token table maps the token the app received to this member's id, so the
        // token is live on the server.
        assertEquals(user.getId(), backend.state().tokens.get(user.getUsertoken()));
        // Login also sends the JPush device id to the server and tags the device with the member
        // id.
        assertEquals(JPushInterface.getUdid(login), backend.member("13800000001").get("deviceId"));
        assertTrue(JPushInterface.getTags().contains(user.getId()));

        // a later request carries the token: /hy/info answers for this member
        final String[] nick = new String[1];
        // The one-element array lets the anonymous callback hand its result out, since it can
        // capture only effectively final locals; settle() must run before the value is read.
        MemberModel.getInstance().getUserinfoOnline(this, new ResponseCallback<LzyResponse<MemberInfoEntity>>() {
            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> r, Call call, Response response) {
                nick[0] = r.data.getSnickname();
            }
        });
        settle();
        assertEquals(backend.member("13800000001").get("snickname"), nick[0]);

        // A fresh login screen fills in the phone number of the last logged-in user.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13800000001", ((LoginEditView) again.findViewById(R.id.edtPhone)).getEdtContent().getText().toString());
    }

    @Test
    public void registerNewPhoneThenLogIn() {
        String phone = "13700000077";
        RegActivity reg = Robolectric.setupActivity(RegActivity.class);
        type(reg, R.id.edtPhone, phone);
        // With a phone but no nickname, the code request is refused before the backend makes any
        // SMS code.
        click(reg, R.id.tvGetCode);
        assertEquals("请填写昵称和手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode(phone));

        type(reg, R.id.tvNickName, "新学员");
        click(reg, R.id.tvGetCode);
        // Now the backend holds a code for this phone, and the button turns into a disabled
        // 60-second countdown.
        String code = backend.smsCode(phone);
        assertNotNull(code);
        TextView getCode = (TextView) reg.findViewById(R.id.tvGetCode);
        assertFalse(getCode.isEnabled());
        assertEquals("60秒重新获取", getCode.getText().toString());
        // Advancing the main looper 61 seconds runs the whole countdown, after which the button is
        // enabled again with the retry text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());

        // Picks whichever of 000000 and 111111 differs from the real code, so the guess is wrong
        // for any code: a code of 000000 gets 111111, and any other code gets 000000.
        type(reg, R.id.edtVCode, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.tvReg);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no next screen.
        assertNull(next(reg));

        type(reg, R.id.edtVCode, code);
        click(reg, R.id.tvReg);
        Intent finishIntent = next(reg);
        assertEquals(FinishRegActivity.class.getName(), finishIntent.getComponent().getClassName());

        // The finish screen is built from the intent RegActivity started, so it gets whatever
        // extras that screen put on it.
        FinishRegActivity finish = Robolectric.buildActivity(FinishRegActivity.class, finishIntent).setup().get();
        type(finish, R.id.edtPwd, "abc123");
        type(finish, R.id.edtVPwd, "abc12");
        click(finish, R.id.tvFinish);
        // A password mismatch is shown on the confirm field and creates no member.
        assertEquals("两次密码输入不同！", desc(finish, R.id.edtVPwd));
        assertNull(backend.member(phone));

        type(finish, R.id.edtVPwd, "abc123");
        click(finish, R.id.tvFinish);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新学员", backend.member(phone).get("snickname"));
        Intent back = next(finish);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP means that when a login screen is already in the task, the screens above it
        // are closed instead of a new one being stacked.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(login(phone, "abc123"));
    }

    @Test
    public void forgottenPasswordSetsTheNewOne() {
        String phone = "13800000002";
        ForgetPwdActivity forget = Robolectric.setupActivity(ForgetPwdActivity.class);
        // Without a phone number, no code is sent.
        click(forget, R.id.tvGetCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.edtPhone, phone);
        click(forget, R.id.tvGetCode);
        String code = backend.smsCode(phone);
        assertEquals("60秒重新获取", ((TextView) forget.findViewById(R.id.tvGetCode)).getText().toString());
        type(forget, R.id.edtVCode, code);
        click(forget, R.id.tvNext);
        Intent resetIntent = next(forget);
        assertEquals(RestPwdActivity.class.getName(), resetIntent.getComponent().getClassName());

        // Built from the started intent, so the reset screen receives what the code step passed
        // on.
        RestPwdActivity reset = Robolectric.buildActivity(RestPwdActivity.class, resetIntent).setup().get();
        // An empty password is refused before the two fields are compared.
        click(reset, R.id.tvFinish);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edtPwd, "654321");
        type(reset, R.id.edtVPwd, "65432");
        click(reset, R.id.tvFinish);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.edtVPwd, "654321");
        click(reset, R.id.tvFinish);
        assertEquals("密码找回成功", ShadowToast.getTextOfLatestToast());
        // Success moves on to the main screen, and on the backend the old password 123456 stops
        // working while the new one works.
        assertEquals(MainActivity.class.getName(), next(reset).getComponent().getClassName());
        assertFalse(login(phone, "123456"));
        assertTrue(login(phone, "654321"));
    }

    @Test
    public void agreementOpensInWebScreen() {
        RegActivity reg = Robolectric.setupActivity(RegActivity.class);
        // The agreement link starts the web screen; building that screen from the same intent
        // shows which URL its WebView was given.
        click(reg, R.id.tvRegProtocol);
        Intent web = next(reg);
        assertEquals(WebAtivity.class.getName(), web.getComponent().getClassName());
        WebAtivity page = Robolectric.buildActivity(WebAtivity.class, web).setup().get();
        assertEquals("http://static.regsite.example/app/appreg_agree.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
