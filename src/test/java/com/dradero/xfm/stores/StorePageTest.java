/*
 * Drives the store screens under Robolectric against the test backend. Each test opens
 * StoreInfoActivity or StoreDetailActivity with store id 1001, waits for the views that load after
 * setup, then clicks controls. It checks what they leave behind: the intent returned by
 * Harness.nextStarted, a toast, a dialog, the clipboard or the content resolver's recorded
 * inserts. The helpers open and goods hold the waiting, so tests read views only once they exist
 * and, for goods, have laid-out rows.
 */
package com.dradero.xfm.stores;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.channel.StoreGoodsDetailActivity;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.offline.StoreAuthActivity;
import com.dradero.xfm.activity.offline.StoreCodeActivity;
import com.dradero.xfm.activity.offline.StoreDetailActivity;
import com.dradero.xfm.activity.offline.StorePayActivity;
import com.dradero.xfm.activity.offline.bean.StorePayBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store page (info, goods by category, navigate, call, QR) and the store detail screen. */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    @Before
    public void setUp() {
        // Both calls run before every test; the distance texts such as 333m asserted below hold
        // only for the state they leave.
        Harness.backend();
        LocalStoresTest.inHangzhou();
    }

    /** The store page as a store list row opens it. */
    private static StoreInfoActivity open(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInfoActivity.class);
        // The page reads the store id from this extra; 1001 is the store whose name, address,
        // categories and goods the tests assert.
        intent.putExtra("car_store_key", storeId);
        // setup() drives the activity through create, start and resume, but the store header only
        // shows up afterwards, so the next line waits for it before returning.
        StoreInfoActivity page = Robolectric.buildActivity(StoreInfoActivity.class, intent).setup().get();
        Harness.waitUntil(() -> page.findViewById(R.id.item_store_info) != null);
        return page;
    }

    private static String text(View root, int id) {
        return LocalStoresTest.text(root, id);
    }

    /** The goods names of the pager's current page, once loaded. */
    private static RecyclerView goods(ViewPager vp) {
        // Takes the fragment for the pager's current index from the adapter and waits until it has
        // a view, since the list lives inside that view.
        Fragment page = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        Harness.waitUntil(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.store_info_recycler);
        // Both counts are needed: the adapter can already hold items before the RecyclerView has
        // laid out a child, and callers read getChildAt(0).
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void storePageShowsStoreAndGoodsByCategory() {
        StoreInfoActivity page = open("1001");
        View head = page.findViewById(R.id.item_store_info);
        assertEquals("车之美汽车服务中心", text(head, R.id.store_info_name));
        assertEquals("杭州市西湖区文三路100号", text(head, R.id.store_info_address));
        assertEquals("营业时间：08:30-20:00", text(head, R.id.store_info_time));
        // The distance text depends on the state set in setUp, not on anything in this test.
        assertEquals("距离您333m", text(head, R.id.store_info_location));
        GridView labels = head.findViewById(R.id.item_store_info_grid);
        // The header grid's adapter items are the store's service labels; item 0 is checked.
        assertEquals("洗车美容", labels.getAdapter().getItem(0));

        ViewPager vp = page.findViewById(R.id.bk_store_viewpager);
        Harness.waitUntil(() -> vp.getAdapter() != null);
        // Store 1001 has two goods categories, one pager page each, titled by category name.
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("洗车套餐", vp.getAdapter().getPageTitle(0));
        RecyclerView list = goods(vp);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("精致洗车（五座轿车）", text(row, R.id.item_store_name));
        assertEquals("29.9", text(row, R.id.item_store_price1));
        assertEquals("已售120", text(row, R.id.item_store_sale));

        // Switching to page 1 and calling goods again waits for the second category's fragment,
        // whose first row is a different package from page 0.
        vp.setCurrentItem(1);
        assertEquals("小保养套餐", text(goods(vp).getChildAt(0), R.id.item_store_name));

        // row still refers to the first category's first row, so the click opens the goods detail
        // for product 7001, passed under car_obj_key.
        row.performClick();
        Intent detail = Harness.nextStarted();
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("car_obj_key"));
    }

    /** Right after a login through the login screen: 本地 tab, a store, one of its products. */
    @Test
    public void aStoreProductOpensRightAfterALogin() {
        // The main screen is kept in a controller so it can be paused and stopped while the login
        // screen runs, then restarted with the intent login starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Nothing in setUp logs in, so tapping the Mine tab starts LoginActivity, as the next
        // assertion checks.
        main.findViewById(R.id.main_tab_mine).performClick();
        Intent toLogin = Harness.nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        controller.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Runs the work the login screen posted during setup before the fields are typed into.
        shadowOf(getMainLooper()).idle();
        Harness.type(login.getWindow().getDecorView(), R.id.xfm_login_phone1, Harness.PHONE);
        Harness.type(login.getWindow().getDecorView(), R.id.xfm_login_pass, Harness.PASSWORD);
        login.findViewById(R.id.login_pass_submit).performClick();
        // Hands the intent started by a successful login back to MainActivity as a new intent and
        // restarts and resumes it, as returning from login would.
        controller.newIntent(Harness.nextStarted()).restart().resume();

        main.findViewById(R.id.main_tab_offline).performClick();
        // The offline tab's pager only exists after the tab is selected, and its adapter is set
        // later still, hence two waits.
        Harness.waitUntil(() -> main.findViewById(R.id.activity_offline_vp) != null);
        ViewPager stores = main.findViewById(R.id.activity_offline_vp);
        Harness.waitUntil(() -> stores.getAdapter() != null);
        // Picks the row by store name, so the test does not depend on the order of the list.
        LocalStoresTest.storeRow(LocalStoresTest.page(stores), "车之美汽车服务中心").performClick();
        StoreInfoActivity page = Robolectric.buildActivity(StoreInfoActivity.class, Harness.nextStarted()).setup().get();
        ViewPager vp = page.findViewById(R.id.bk_store_viewpager);
        Harness.waitUntil(() -> vp.getAdapter() != null);
        goods(vp).getChildAt(0).performClick();
        StoreGoodsDetailActivity detail = Robolectric.buildActivity(StoreGoodsDetailActivity.class, Harness.nextStarted()).setup().get();
        // The goods detail fills in after setup; an empty name means it has not loaded yet.
        Harness.waitUntil(() -> !Harness.text(detail, R.id.store_detail_name).isEmpty());
        assertEquals("精致洗车（五座轿车）", Harness.text(detail, R.id.store_detail_name));
        // The detail screen shows the price with two decimals, 29.90, where the list row showed
        // 29.9.
        assertEquals("29.90", Harness.text(detail, R.id.store_detail_pay_price));
    }

    @Test
    public void navigateToastsForMissingMapAppAndOpensAnInstalledOne() {
        StoreInfoActivity page = open("1001");
        page.findViewById(R.id.store_info_map_layout).performClick();
        // The map choice dialog opened by tapping the navigate area.
        Dialog maps = ShadowDialog.getLatestDialog();
        maps.findViewById(R.id.rm_tv_map_option_amap).performClick();
        // No map app package is installed in Robolectric's package manager yet, so this option
        // only toasts, and the dialog is closed afterwards.
        assertEquals("请下载高德地图", ShadowToast.getTextOfLatestToast());
        assertFalse(maps.isShowing());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a PackageInfo with that package name makes the app see the map app as
        // installed, so the second attempt starts an intent instead of toasting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        page.findViewById(R.id.store_info_map_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rm_tv_map_option_baidumap).performClick();
        Intent nav = Harness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The destination query joins the store's coordinates and address as
        // latlng:lat,lng|name:address.
        assertEquals("latlng:30.277,120.13|name:杭州市西湖区文三路100号", nav.getData().getQueryParameter("destination"));
    }

    @Test
    public void callDialsTheStoreAndPayOpensStorePay() {
        StoreInfoActivity page = open("1001");
        page.findViewById(R.id.store_info_call_layout).performClick();
        Intent dial = Harness.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number, as a tel: URI, and places no call
        // itself.
        assertEquals("tel:0571-88000001", dial.getDataString());

        page.findViewById(R.id.item_store_info_order_layout).performClick();
        Intent pay = Harness.nextStarted();
        assertEquals(StorePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives a serializable StorePayBean under store_info_key whose store id
        // matches the opened store.
        assertEquals("1001", ((StorePayBean) pay.getSerializableExtra("store_info_key")).getStoreId());
    }

    @Test
    public void qrScreenSavesTheStoreCodeImage() {
        StoreInfoActivity page = open("1001");
        page.findViewById(R.id.item_store_info_code_layout).performClick();
        Intent qr = Harness.nextStarted();
        assertEquals(StoreCodeActivity.class.getName(), qr.getComponent().getClassName());
        // Only the store name is passed to the QR screen, under name_code_key.
        assertEquals("车之美汽车服务中心", qr.getStringExtra("name_code_key"));

        StoreCodeActivity code = Robolectric.buildActivity(StoreCodeActivity.class, qr).setup().get();
        assertEquals("车之美汽车服务中心", Harness.text(code, R.id.store_code_name));
        code.findViewById(R.id.store_code_save).performClick();
        assertEquals("图片已保存到相册", Harness.toast());
        // Robolectric's shadow content resolver records inserts, so the first recorded insert's
        // URI shows the image went into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void storeDetailShowsStoreAndOpensLicenceAndCopiesAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        // StoreDetailActivity takes the store id under car_obj_key, the key the goods detail uses
        // for a product id.
        intent.putExtra("car_obj_key", "1001");
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        Harness.waitUntil(() -> !Harness.text(detail, R.id.store_detail_name).isEmpty());
        assertEquals("车之美汽车服务中心", Harness.text(detail, R.id.store_detail_name));
        assertEquals("收藏数：36", Harness.text(detail, R.id.store_detail_collect));
        assertEquals("距您333m", Harness.text(detail, R.id.store_detail_address_location));
        // The gallery gets one child per store image; store 1001 has two.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.store_detail_gallery)).getChildCount());

        // A long click on the address copies it to the system clipboard, read back through
        // ClipboardManager.
        detail.findViewById(R.id.store_detail_address_show).performLongClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("杭州市西湖区文三路100号", clip.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.stroe_detail_aptitude_layout).performClick();
        // Runs the work the click posted, so the started intent can be read.
        shadowOf(getMainLooper()).idle();
        Intent auth = Harness.nextStarted();
        assertEquals(StoreAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("https://img.shop.example/store/1001/licence.png", auth.getStringExtra("img_obj_key"));
        // Building the licence screen from that intent checks that it starts with the image URL
        // extra.
        Robolectric.buildActivity(StoreAuthActivity.class, auth).setup();
    }
}
