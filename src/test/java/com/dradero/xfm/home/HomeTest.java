/*
 * Exercises MainActivity's home screen and the screens it opens: the recommended goods list with
 * paging and a tap through to goods detail, a goods reply delayed by a redirecting local server,
 * HomePresenter reply codes, the marquee ticker pausing, search with its history, mall categories,
 * the coupon zone, and locating the city. Requests reach the backend through the "xfm.server"
 * system property, which one test swaps and restores. Asynchronous replies are awaited with
 * Harness.waitUntil, and started screens are read from Harness.nextStarted and then built from
 * that intent.
 */
package com.dradero.xfm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.channel.MallChannelActivity;
import com.dradero.xfm.activity.history.GoodsHistoryActivity;
import com.dradero.xfm.activity.history.GoodsHistoryResultActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.GoodsListFragment;
import com.dradero.xfm.activity.home.presenter.HomePresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.ticket.XfmExchangeActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.bean.NotifyMessage;
import com.dradero.xfm.utils.SPUtil;
import com.dradero.xfm.view.UpMarqueeTextView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Home page, city, search, mall, coupon zone. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test so each starts from what Harness.backend prepares.
     */
    @Before
    public void setUp() {
        Harness.backend();
    }

    /** The geocoding service: every position lies in one city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Replaces Geocoder.getFromLocation only in tests that list this class in their Config
         * shadows. It ignores the coordinates and maxResults and returns one Address whose
         * locality is the city the location test waits for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    /**
     * These three permissions are granted in the location test and denied in the permission test;
     * the denial array there is sized from this array.
     */
    private static final String[] LOCATION = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Reads the name text of the list's attached child at this index. Child index counts laid-out
     * views, not adapter positions, so callers first wait until enough children are attached.
     */
    private static String name(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.item_home_list_name)).getText().toString();
    }

    /** Taps the header tile or row with this id, and returns the screen it starts. */
    private static Intent tapHeader(MainActivity main, int id) {
        // The tile is searched inside the header list, so it must already be bound and laid out
        // there.
        RecyclerView header = main.findViewById(R.id.xfm_home_recycler);
        header.findViewById(id).performClick();
        return Harness.nextStarted();
    }

    @Test
    public void homeListsRecommendedGoodsAndLoadsNextPage() {
        // Setup runs create, start and resume, so the goods fragment and its list exist when this
        // returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListFragment goods = (GoodsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.xfm_home_fl);
        RecyclerView list = goods.getView().findViewById(R.id.goods_list_recycler);
        // Ten items is the first page; at least one attached child is needed before name(list, 0)
        // can read it.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("无线蓝牙耳机", name(list, 0));

        // Scrolling far past the end reaches the last row, which is expected to request the next
        // page; three idle seconds let the scroll animation and any delayed callbacks run.
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Twelve items means the second page added two items to the first ten.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling to the last position and idling lays that row out, so
        // findViewHolderForAdapterPosition(11) returns a holder rather than null.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent detail = Harness.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The twelfth item's goods id must reach the detail screen as an extra.
        assertEquals("125", detail.getStringExtra("goodsId"));
    }

    /** Each request to this server waits 2 s and is then sent on to the backend replacement. */
    @Test
    public void goodsReplyTakingTwoSecondsStillArrives() throws IOException {
        // The current address is kept so the finally block can put it back.
        String backend = System.getProperty("xfm.server");
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so parallel requests each wait 2 s
        // instead of queueing behind one another.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the pool thread still sees it.
                Thread.currentThread().interrupt();
            }
            // A 307 sends the client to the same path and query on the real backend and keeps the
            // request method and body; a length of -1 means the reply has no body.
            exchange.getResponseHeaders().set("Location", backend + exchange.getRequestURI());
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        slow.start();
        try {
            // Set before the activity is built, so its requests go to the slow server.
            System.setProperty("xfm.server", "http://127.0.0.1:" + slow.getAddress().getPort());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GoodsListFragment goods = (GoodsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.xfm_home_fl);
            RecyclerView list = goods.getView().findViewById(R.id.goods_list_recycler);
            Harness.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        } finally {
            // Stopping with no grace delay and restoring the property in finally means later tests
            // use the real backend even if the wait above fails.
            slow.stop(0);
            System.setProperty("xfm.server", backend);
        }
    }

    @Test
    public void noticeRepliesLeaveTheHomeGoodsAlone() {
        // Collects the what code of every successful reply the presenter delivers.
        List<Integer> replies = new ArrayList<>();
        HomePresenter home = new HomePresenter(RuntimeEnvironment.getApplication(), new AllView() {
            @Override
            public void success(String data, int what) {
                replies.add(what);
            }

            @Override
            public void onError(String msg) {
            }
        });
        home.requestFirstData();
        // The first-data reply arrives with code 101, and the notice reply with code 102.
        Harness.waitUntil(() -> replies.contains(101));
        home.requestNoticeList();
        Harness.waitUntil(() -> replies.contains(102));
        // After the notice reply the presenter still holds the ten goods from the first reply, so
        // that reply did not replace or clear them.
        assertEquals(10, home.getGoodsListBeans().size());
    }

    /** Idles 4 s, a second at a time, and checks that the ticker shows the same message throughout. */
    private static void assertTickerStays(UpMarqueeTextView ticker) {
        // The position shown before idling must still be shown after each of the four one-second
        // steps.
        int shown = ticker.getPosition();
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, ticker.getPosition());
        }
    }

    @Test
    public void tickerStopsWhenCancelledAndWhileDetached() {
        // A plain Activity hosts the ticker, so nothing else on the screen drives it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NotifyMessage first = new NotifyMessage();
        first.setTitle("一");
        NotifyMessage second = new NotifyMessage();
        second.setTitle("二");
        UpMarqueeTextView ticker = new UpMarqueeTextView(screen);
        screen.setContentView(ticker);
        // With two messages the position can only be 0 or 1.
        ticker.setText(Arrays.asList(first, second), false);
        // One second lets the animation start before it is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ticker.canCelAnimation();
        assertTickerStays(ticker);

        UpMarqueeTextView running = new UpMarqueeTextView(screen);
        screen.setContentView(running);
        running.setText(Arrays.asList(first, second), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Swapping the content view detaches the running ticker, which must then hold its
        // position.
        screen.setContentView(new View(screen));
        assertTickerStays(running);
        int shown = running.getPosition();
        screen.setContentView(running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After reattaching and one more second the ticker must move on; with two messages, 1 -
        // shown maps 0 to 1 and 1 to 0.
        assertEquals(1 - shown, running.getPosition());
    }

    @Test
    public void searchShowsMatchingGoodsAndRecordsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xfm_home_search_item).performClick();
        // The search bar starts the history screen, which is built from the captured intent.
        GoodsHistoryActivity search = Robolectric.buildActivity(GoodsHistoryActivity.class, Harness.nextStarted()).setup().get();

        // The keyword is typed with a leading space, yet history and the result title later hold
        // it without that space.
        Harness.type(search.getWindow().getDecorView(), R.id.xfm_goods_search_input, " 蓝牙");
        ListView suggestions = search.findViewById(R.id.xfm_goods_search_list);
        // The suggestion adapter may still be null before the first reply, so it is checked before
        // its count.
        Harness.waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);

        search.findViewById(R.id.xfm_goods_search_tv).performClick();
        // The stored history holds exactly the one trimmed keyword.
        assertEquals(Arrays.asList("蓝牙"), SPUtil.readObject("sp_goods_history", "sp_goods_history"));
        Intent next = Harness.nextStarted();
        assertEquals("蓝牙", next.getStringExtra(GoodsHistoryResultActivity.SEARCH_TITLE));

        GoodsHistoryResultActivity result = Robolectric.buildActivity(GoodsHistoryResultActivity.class, next).setup().get();
        RecyclerView grid = result.findViewById(R.id.xfm_goods_search_recycle);
        // Exactly one match is expected, with its single view attached so name(grid, 0) can read
        // it.
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        assertEquals("无线蓝牙耳机", name(grid, 0));
        // The no-result hint stays hidden when there are matches.
        assertEquals(View.GONE, result.findViewById(R.id.xfm_goods_search_none).getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsRecommendations() {
        // A keyword with no matching goods.
        Intent intent = new Intent().putExtra(GoodsHistoryResultActivity.SEARCH_TITLE, "火星");
        GoodsHistoryResultActivity result = Robolectric.buildActivity(GoodsHistoryResultActivity.class, intent).setup().get();
        RecyclerView grid = result.findViewById(R.id.xfm_goods_search_recycle);
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        // Without matches the grid is filled with ten recommended goods and the no-result hint is
        // shown.
        assertEquals(View.VISIBLE, result.findViewById(R.id.xfm_goods_search_none).getVisibility());
    }

    @Test
    public void emptySearchIsRefused() {
        GoodsHistoryActivity search = Robolectric.buildActivity(GoodsHistoryActivity.class).setup().get();
        // Input of only spaces must be refused with a toast and must leave the stored history
        // null.
        Harness.type(search.getWindow().getDecorView(), R.id.xfm_goods_search_input, "  ");
        search.findViewById(R.id.xfm_goods_search_tv).performClick();
        assertEquals("请输入搜索内容", Harness.toast());
        assertEquals(null, SPUtil.readObject("sp_goods_history", "sp_goods_history"));
    }

    @Test
    public void mallShowsCategoriesAsTabsAndTheirGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent mallIntent = tapHeader(main, R.id.item_mall_channel_lay);
        MallChannelActivity mall = Robolectric.buildActivity(MallChannelActivity.class, mallIntent).setup().get();
        // Only the end of the title is checked.
        assertTrue(Harness.text(mall, R.id.activity_base_title).endsWith("商城"));
        // The tab strip's first child holds one view per tab; four tabs are expected once the
        // category reply arrives.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.xfm_mall_stl)).getChildAt(0);
        Harness.waitUntil(() -> tabs.getChildCount() == 4);
        assertEquals("食品生鲜", ((TextView) tabs.getChildAt(1)).getText().toString());

        // Tapping tab 1 must move the pager to page 1, whose fragment is then taken from fragment
        // index 1.
        tabs.getChildAt(1).performClick();
        ViewPager pager = mall.findViewById(R.id.xfm_mall_vp);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView grid = mall.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.item_mall_recycler);
        // Three goods belong to this category; the first must pass goods id 201 and goods type "2"
        // to the detail screen.
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Harness.nextStarted();
        assertEquals("201", detail.getStringExtra("goodsId"));
        assertEquals("2", detail.getStringExtra("goodsType"));
    }

    @Test
    public void couponZoneListsCouponGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The advert row in the header is expected to open the coupon zone screen.
        Intent zoneIntent = tapHeader(main, R.id.item_home_advert);
        assertEquals(XfmExchangeActivity.class.getName(), zoneIntent.getComponent().getClassName());
        XfmExchangeActivity zone = Robolectric.buildActivity(XfmExchangeActivity.class, zoneIntent).setup().get();
        assertEquals("礼券专区", Harness.text(zone, R.id.activity_base_title));
        RecyclerView grid = zone.findViewById(R.id.item_mall_recycler);
        Harness.waitUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        // The coupon item may be either of the two rows, so their order is not checked.
        assertTrue(Arrays.asList(name(grid, 0), name(grid, 1)).contains("礼券兑换 保温杯"));
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void cityTitleLocatesAndStoresTheCity() {
        // Granting the permissions on the application lets the app's runtime check pass without a
        // request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The enabled network provider returns this position as its last known location;
        // CityGeocoder ignores the coordinates, but the longitude is checked at the end.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = main.findViewById(R.id.xfm_home_city_title);
        // Before the tap the title shows the no-area string.
        assertEquals(main.getString(R.string.no_have_area), city.getText().toString());
        city.performClick();
        Harness.waitUntil(() -> "杭州市".equals(city.getText().toString()));
        // The located city is stored under "KL", and the application keeps the same position,
        // compared with a 1e-9 tolerance.
        LocationBean stored = (LocationBean) SPUtil.readObject("KL", "KL");
        assertEquals("杭州市", stored.getCity());
        assertEquals(120.15, BApplication.getInstance().getLocationBean().getLongitude(), 1e-9);
    }

    @Test
    public void deniedLocationPermissionOffersManualGrant() {
        // No permissions are granted here, so the tap makes the activity request them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xfm_home_city_title).performClick();
        // The request code is taken from the last request, so the result below matches what the
        // activity asked for.
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        int[] denied = new int[LOCATION.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every permission is reported as denied.
        main.onRequestPermissionsResult(request, LOCATION, denied);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("定位权限获取失败，是否手动授权？", ((TextView) dialog.findViewById(R.id.dialog_confirm_title)).getText().toString());
        // Declining manual grant with the left button must show the advice toast.
        dialog.findViewById(R.id.dialog_confirm_btn_left).performClick();
        assertEquals("为了您更好的体验，建议开启定位权限", Harness.toast());
    }
}
