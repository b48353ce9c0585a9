package com.dradero.xfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.AppToken;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;
import butterknife.internal.DebouncingOnClickListener;

/** Shared test helper: the backend replacement and calls to it, members and logins, screens, the main looper. */
public final class Harness {
    public static final String PHONE = "13900000000";
    public static final String PASSWORD = "123456";
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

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

    /**
     * Calls the backend replacement as the logged-in member, as a second device of theirs would
     * (the key-value pairs as query parameters); returns the reply's envelope.
     */
    public static JsonObject call(String path, String... keyValues) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(backend().url() + path + q).openConnection();
            con.setRequestProperty("Authorization", "Bearer " + BApplication.getInstance().getAppToken().getToken());
            try (InputStream in = con.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** As call, for a request that must succeed; returns the envelope's data. */
    public static JsonElement api(String path, String... keyValues) {
        JsonObject env = call(path, keyValues);
        if (env.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + env);
        }
        return env.get("data");
    }

    /** Starts an activity as the system does on intent i; closeOpened ends it after the test. */
    public static <T extends Activity> T open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Runs what clicks posted (ButterKnife re-enables clicks by a posted task), then ends what open started. */
    public static void closeOpened() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Clicks, then idles so that ButterKnife's debouncing lets the next click through. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time pass that the app's guards against double taps wait for. */
    public static void nextClick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Waits until the latest toast reads text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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

    /** The first TextView under v that shows exactly text, or null. */
    public static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }
}
