/*
 * Drives the store purchase and scan-to-pay flows through Robolectric activities against the test
 * backend, checking each screen's text and the extras it passes to the next. Each test starts
 * logged in, and confirm() walks from MainActivity through a product page to the order-confirm
 * screen that the buy and limit tests start from. The scan test gives CaptureActivity a generated
 * QR image through a system property, then hands the capture result back to MainActivity by hand.
 * Amounts are checked both in the pay intent and, through StoreApi.payAmount, in what the backend
 * recorded for the order.
 */
package com.dradero.xfm.offline;

import static com.dradero.xfm.Harness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.channel.StoreGoodsDetailActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.offline.StoreOrderConfirmActivity;
import com.dradero.xfm.activity.offline.StorePayActivity;
import com.dradero.xfm.activity.offline.bean.StorePayBean;
import com.dradero.xfm.application.BApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.StoreApi;

/** Buying a store product, paying a store an amount. */
@RunWith(RobolectricTestRunner.class)
public class StoreBuyTest {
    /**
     * Set before each test; the tests read the amounts the backend recorded for store orders
     * through its StoreApi.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
        Harness.login();
    }

    /** MainActivity as a login brings it back: its Mine page caches the profile. */
    private static MainActivity main() {
        // setup() runs the activity up to resumed, and the wait then holds until the profile load
        // has put user info on the application, so later screens start with it cached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitUntil(() -> BApplication.getInstance().getUserInfo() != null);
        return main;
    }

    /** The product page of productId as a store list opens it, then 立即购买. */
    private StoreOrderConfirmActivity confirm(String productId, String name) {
        // Called only for its side effect: the profile must be cached before the product and order
        // pages open.
        main();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreGoodsDetailActivity.class);
        // The product page takes its product id from the car_obj_key extra.
        intent.putExtra("car_obj_key", productId);
        StoreGoodsDetailActivity detail = Robolectric.buildActivity(StoreGoodsDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the test waits for the expected product name to
        // appear instead of reading the fields straight away.
        Harness.waitUntil(() -> Harness.text(detail, R.id.store_detail_name).equals(name));
        // Every product these tests open must show exactly three entries in the second detail
        // list.
        assertEquals(3, ((ListView) detail.findViewById(R.id.store_goods_detail_list2)).getAdapter().getCount());
        detail.findViewById(R.id.store_detail_submit).performClick();
        // The click only records the started intent; the confirm screen is then built from that
        // same intent, so its extras carry over unchanged.
        Intent next = Harness.nextStarted();
        assertEquals(StoreOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StoreOrderConfirmActivity.class, next).setup().get();
    }

    @Test
    public void buyTwoOfAStoreProduct() {
        StoreOrderConfirmActivity c = confirm("7003", "打蜡抛光");
        // One unit at 128.00; a single plus tap raises the count to 2 and the pay total to 2 ×
        // 128.00 = 256.00.
        assertEquals("128.00", Harness.text(c, R.id.store_order_confirm_price));
        assertEquals(Harness.PHONE, Harness.text(c, R.id.store_order_confirm_phone));
        click(c, R.id.view_num_add_or_sub_btn_plus);
        assertEquals("2", Harness.text(c, R.id.view_num_add_or_sub_number));
        assertEquals("256.00", Harness.text(c, R.id.store_order_confirm_pay_price));
        click(c, R.id.store_order_confirm_submit);

        // The confirm screen hands off to the shared OrderPayActivity tagged offline, and the
        // amount the backend recorded for the order number must match the amount shown.
        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("offline", pay.getStringExtra("activity_type_key"));
        assertEquals("256.00", pay.getStringExtra("pay_money_key"));
        assertEquals("256.00", backend.api(StoreApi.class).payAmount(pay.getStringExtra("order_sn_key")));
    }

    @Test
    public void scanAStoreCodeAndPayAnAmount() throws Exception {
        // The store name is percent-encoded as UTF-8 so the Chinese name survives inside the query
        // string.
        String url = "https://wap.shop.example/app/store/pay?storeId=1003&storeName="
                + URLEncoder.encode("老街面馆", "UTF-8") + "&businessType=scan";
        // Must be set before the capture screen is created, since that screen decodes the image at
        // this path in place of a camera frame.
        System.setProperty(CaptureActivity.IMAGE_PROPERTY, qrImage(url).getPath());
        // Granted up front so the scan tile goes straight to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main();
        // the Home list as a screen of room lays it out
        RecyclerView list = main.findViewById(R.id.xfm_home_recycler);
        // A RecyclerView binds no rows until it is measured and laid out; the 320 by 1200 box
        // gives it room to bind the row holding the scan tile, so findViewById can reach that
        // tile.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1200);
        list.findViewById(R.id.item_scan_classify_lay).performClick();

        Intent camera = Harness.nextStarted();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // Only create() is run, and the result is read straight afterwards, so the capture screen
        // must have decoded the image and set its result by the end of create.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).create().get();
        // Robolectric does not pass results between activities, so the capture result is delivered
        // to MainActivity's onActivityResult by hand.
        shadowOf(main).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Intent next = Harness.nextStarted();
        assertEquals(StorePayActivity.class.getName(), next.getComponent().getClassName());
        StorePayActivity pay = Robolectric.buildActivity(StorePayActivity.class, next).setup().get();
        assertEquals("老街面馆", Harness.text(pay, R.id.store_pay_name));
        // Typed as 36.5: the pay intent carries the text exactly as typed, while the backend
        // records it as 36.50.
        Harness.type(pay.getWindow().getDecorView(), R.id.store_pay_money, "36.5");
        click(pay, R.id.store_pay_submit);

        Intent order = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("scan", order.getStringExtra("activity_type_key"));
        assertEquals("36.5", order.getStringExtra("pay_money_key"));
        assertEquals("36.50", backend.api(StoreApi.class).payAmount(order.getStringExtra("order_sn_key")));
    }

    @Test
    public void payWithoutAnAmountIsRefused() {
        // Opens the pay screen directly with the bean a scan would pass under store_info_key,
        // skipping the scan flow.
        StorePayBean store = new StorePayBean();
        store.setStoreId("1003");
        store.setStoreName("老街面馆");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePayActivity.class);
        intent.putExtra("store_info_key", store);
        StorePayActivity pay = Robolectric.buildActivity(StorePayActivity.class, intent).setup().get();
        click(pay, R.id.store_pay_submit);
        // With the amount field left empty, the submit is refused with this toast.
        assertEquals("请输入支付金额！", Harness.toast());
    }

    /** A PNG of a QR code holding text, standing for what the camera sees. */
    private static File qrImage(String text) throws Exception {
        // Width and height are both 300, so the matrix and the image below match pixel for pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set bits become black and clear bits white, the dark-on-light contrast a QR
                // reader expects.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A fresh temp file each call; its path is what the capture screen is pointed at.
        File f = File.createTempFile("store-qr", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    @Test
    public void plusPastTheLimitIsRefused() {
        // Product 7007 allows one piece, so the first plus tap is refused with the limit toast and
        // the count stays at 1.
        StoreOrderConfirmActivity c = confirm("7007", "6寸奶油蛋糕");
        click(c, R.id.view_num_add_or_sub_btn_plus);
        assertEquals("最大可购买1件", Harness.toast());
        assertEquals("1", Harness.text(c, R.id.view_num_add_or_sub_number));
    }

    @Test
    public void theLimitHoldsAcrossOrders() {
        // The first order of 7010 must reach the pay screen; the per-person limit then counts that
        // order against the second attempt.
        click(confirm("7010", "数学试听课"), R.id.store_order_confirm_submit);
        assertEquals(OrderPayActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        StoreOrderConfirmActivity again = confirm("7010", "数学试听课");
        click(again, R.id.store_order_confirm_submit);
        assertEquals("每人限购1件", Harness.toast());
        // The refused submit leaves the confirm screen open.
        assertFalse(again.isFinishing());
    }
}
