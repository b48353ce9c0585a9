/*
 * Drives account flows through LoginActivity and ForgetActivity against the Backend that
 * Harness.backend returns: registering with an SMS code and an invite code, password login,
 * SMS-code login, password reset, and errors refused on the screen or by the server. Views are
 * filled and clicked through Harness helpers, and each step waits for a toast or reads the next
 * started intent. SMS codes come from the backend's SsoApi for the same phone and purpose the
 * screen asked for. A successful login must leave an app token that the backend maps back to the
 * phone that logged in.
 */
package com.dradero.xfm.login;

import static com.dradero.xfm.Harness.click;
import static com.dradero.xfm.Harness.type;
import static com.dradero.xfm.Harness.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.login.ForgetActivity;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.view.SmsDownButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.SsoApi;

/** Register, password login, SMS-code login, password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Backend for the current test, set again before every test.
     */
    private Backend b;

    @Before
    public void setUp() {
        // Keeping the returned backend lets tests read SMS codes and members from it directly.
        b = Harness.backend();
    }

    /** LoginActivity as the login gates open it (no extras), its tab fragment committed. */
    private LoginActivity openLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String sms(String phone, String type) {
        // Returns the code the backend issued for this phone and purpose, so the purpose string
        // must match the one the screen sent, such as "register", "login" or "changePassWord".
        return b.api(SsoApi.class).smsCode(phone, type);
    }

    /** Logs in by password through the login screen; returns the activity the app started. */
    private Intent logInByPassword(String phone, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.xfm_login_phone1, phone);
        type(login, R.id.xfm_login_pass, password);
        click(login, R.id.login_pass_submit);
        // The started intent is taken before the checks so the caller can inspect where login led.
        Intent next = Harness.nextStarted();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        return next;
    }

    private String storedTokenPhone() {
        // Maps the token the application holds back to its member on the backend.
        return b.memberByToken(BApplication.getInstance().getAppToken().getToken()).phone;
    }

    @Test
    public void registerWithSmsCodeThenLogInWithThatPassword() {
        String phone = "13700000301";
        LoginActivity login = openLogin();
        click(login, R.id.xfm_register_layout);
        type(login, R.id.xfm_register_phone, phone);
        click(login, R.id.xfm_register_send);
        // Waiting for the sent toast makes sure a code exists before sms() asks for it.
        waitToast("短信已发送");
        type(login, R.id.xfm_register_code, sms(phone, "register"));
        type(login, R.id.xfm_register_pass, "pw0301");
        // The inviter check below shows that this invite code belongs to the Harness.PHONE member.
        type(login, R.id.xfm_invite_code, "666666");
        click(login, R.id.xfm_register_submit);
        waitToast("注册成功！");
        assertTrue(login.isFinishing());
        // Registering finishes the screen but does not log in.
        assertFalse(BApplication.getInstance().isLogin());
        assertEquals(b.memberByPhone(Harness.PHONE).id, (long) b.memberByPhone(phone).inviterId);

        Intent main = logInByPassword(phone, "pw0301");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(phone, storedTokenPhone());
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity login = openLogin();
        click(login, R.id.login_by_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.xfm_login_by_code_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.xfm_login_by_pass_layout).getVisibility());
        type(login, R.id.xfm_login_phone2, Harness.PHONE);
        click(login, R.id.xfm_login_send);
        waitToast("短信已发送");
        type(login, R.id.xfm_login_code, sms(Harness.PHONE, "login"));
        click(login, R.id.login_code_submit);
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Harness.PHONE, storedTokenPhone());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = "13700000306";
        // The member must exist before it can reset its password.
        Harness.newMember(phone);
        LoginActivity login = openLogin();
        click(login, R.id.login_forgot);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, Harness.nextStarted()).setup().get();
        type(forget, R.id.forget_phone, phone);
        click(forget, R.id.forget_down);
        SmsDownButton down = forget.findViewById(R.id.forget_down);
        // The countdown starting signals that the code request went through, so a code can be
        // read.
        Harness.waitUntil(down::isStarted);
        type(forget, R.id.forget_code, sms(phone, "changePassWord"));
        type(forget, R.id.forget_pass, "new0306");
        click(forget, R.id.forget_submit);
        waitToast("修改密码成功！");
        assertTrue(forget.isFinishing());

        logInByPassword(phone, "new0306");
        assertEquals(phone, storedTokenPhone());
    }

    @Test
    public void mistakesAreRefusedOnTheScreen() {
        LoginActivity login = openLogin();
        type(login, R.id.xfm_login_phone1, Harness.PHONE);
        // Without a password the screen refuses locally with a toast.
        click(login, R.id.login_pass_submit);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());

        click(login, R.id.xfm_register_layout);
        type(login, R.id.xfm_register_phone, "13700000399");
        type(login, R.id.xfm_register_code, "123456");
        type(login, R.id.xfm_register_pass, "pw0399");
        // Submitting without having requested a code is refused before any member is created, and
        // the screen stays open.
        click(login, R.id.xfm_register_submit);
        assertEquals("请先获取短信验证码！", ShadowToast.getTextOfLatestToast());
        assertNull(b.memberByPhone("13700000399"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsToastedFromTheServer() {
        LoginActivity login = openLogin();
        type(login, R.id.xfm_login_phone1, Harness.PHONE);
        type(login, R.id.xfm_login_pass, "wrong");
        click(login, R.id.login_pass_submit);
        // The server's rejection reaches the user as a toast, and the app stays logged out.
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(BApplication.getInstance().isLogin());
    }
}
