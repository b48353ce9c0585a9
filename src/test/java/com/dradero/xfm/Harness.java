package com.dradero.xfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.AppToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;
import butterknife.internal.DebouncingOnClickListener;

/** Shared test helper: the backend replacement, a logged-in member, the main looper. */
public final class Harness {
    public static final String PHONE = "13900000000";
    public static final String PASSWORD = "123456";

    private Harness() {
    }

    /**
     * Starts the backend replacement (once per JVM) and points the app at it. Also lets ButterKnife
     * take clicks again: it drops them until the main looper runs its re-enable post, which a test
     * that ends right after a click never runs.
     */
    public static Backend backend() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Backend b = Backend.get();
        System.setProperty("xfm.server", b.url());
        return b;
    }

    /** Logs the seed member in. */
    public static void login() {
        login(backend().memberByPhone(PHONE));
    }

    /** Logs m in, as the login screen does: the token is stored in the app. */
    public static Member login(Member m) {
        AppToken token = new AppToken();
        token.setToken(backend().newToken(m));
        BApplication.getInstance().setAppToken(token);
        return m;
    }

    /**
     * A new member of a test's own, so that no other test sees its changes: password PASSWORD,
     * nickname 昵称 and the phone's last four digits, invite code its last six.
     */
    public static Member newMember(String phone) {
        Backend b = backend();
        Member m = new Member();
        synchronized (b) {
            m.id = b.nextId();
            m.phone = phone;
            m.password = PASSWORD;
            m.nickname = "昵称" + phone.substring(7);
            m.inviteCode = phone.substring(5);
            m.createTime = new Date();
            b.members.add(m);
        }
        return m;
    }

    /**
     * Runs the main looper while the backend replacement answers, until no request is left in
     * flight or undelivered and cond holds (at most ~5 s). Waiting for all replies keeps a late
     * reply from landing after the check.
     */
    public static void waitUntil(BooleanSupplier cond) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
            if (requests.runningCallsCount() + requests.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle() && cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Waits until a toast shows, and returns its text. */
    public static String toast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, once it has. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
