/*
 * Drives the app's start path under Robolectric: on first launch the splash screen leads to the
 * guide screen, and accepting the consent dialog and tapping the third guide page leads to
 * MainActivity and stores a welcome flag, after which splash goes straight to MainActivity. It
 * also checks that a link in the consent dialog opens WebViewActivity with the privacy page URL. A
 * last test checks that the web page's JavaScript bridge method appBack finishes the activity only
 * once a load of the store URL has started.
 */
package com.dradero.xfm.guidence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.guidence.GuidenceActivity;
import com.dradero.xfm.activity.guidence.SplashActivity;
import com.dradero.xfm.utils.SPUtil;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start chain and agreement links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test, so each test starts from whatever Harness.backend prepares instead
     * of relying on test order.
     */
    @Before
    public void setUp() {
        Harness.backend();
    }

    /**
     * Builds SplashActivity through create, start and resume, then moves the main looper clock on
     * 2.1 s so that navigation posted with a delay in that window runs. It returns the intent from
     * Harness.nextStarted, so calling it a second time reports where the next launch went.
     */
    private Intent splashThen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return Harness.nextStarted();
    }

    @Test
    public void firstLaunchShowsConsentAndGuideThenMain() {
        Intent next = splashThen();
        assertEquals(GuidenceActivity.class.getName(), next.getComponent().getClassName());

        // Passing the intent that splash started gives the guide screen the same extras it would
        // get in the app.
        GuidenceActivity guide = Robolectric.buildActivity(GuidenceActivity.class, next).setup().get();
        // The consent dialog must already be showing once setup returns, and its right button must
        // dismiss it.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertFalse(consent.isShowing());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        // There are three guide pages, so index 2 is the last one and the one that holds the start
        // button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling lets the pager's fragment transaction commit, so page 2's fragment has a view
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Taking fragment index 2 relies on the fragment manager listing the pages in pager order.
        guide.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.start_layout).performClick();
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The welcome flag is read with a default of false, so true proves the start tap wrote it.
        assertTrue((boolean) SPUtil.get("APP_WELCOME_KEY", "APP_WELCOME_KEY", false));

        // later launches skip the guide
        assertEquals(MainActivity.class.getName(), splashThen().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensWebView() {
        // Built without an intent, as on a fresh first launch, so the consent dialog shows.
        Robolectric.buildActivity(GuidenceActivity.class).setup();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_txt);
        // Collects every ClickableSpan in the agreement text in order; the second span is the one
        // expected to open the privacy page.
        ClickableSpan[] links = ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(text);
        Intent web = Harness.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wap.store.example/app/protocol/privacy?enter=app", web.getExtras().getString("url"));

        // Feeding the captured intent in lets the page read the same "url" extra the link put
        // there.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertNotNull(page.findViewById(R.id.actionbar_title_btnback));
        page.findViewById(R.id.actionbar_title_btnback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void storeBridgeActsOnlyWhileAStorePageIsShown() throws Exception {
        // The same store URL is used to open the page and later to report a page start.
        String store = "https://api.store.example/app/store/form";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", store)).setup().get();
        WebView web = page.findViewById(R.id.m_webview);
        // Gets the object the page registered with the WebView under the name "jsObj".
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        Method appBack = bridge.getClass().getMethod("appBack");
        // Reflection on a public method of a non-public class fails without setAccessible, so this
        // lets invoke work whatever the bridge class's access.
        appBack.setAccessible(true);

        // A page start for another URL must leave appBack with no effect.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example/page", null);
        appBack.invoke(bridge);
        assertFalse(page.isFinishing());

        // Once a load of the store URL has started, the same call must finish the activity.
        shadowOf(web).getWebViewClient().onPageStarted(web, store, null);
        appBack.invoke(bridge);
        assertTrue(page.isFinishing());
    }
}
