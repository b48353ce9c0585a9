/*
 * Checks the order detail screen against the backend's own order detail: goods, address, totals,
 * the service code with its QR image, copying the order number, refund requests and the actions on
 * an unpaid order. Orders are made through Shop as a second device would, moved to the paid state
 * on the backend with markPaid, and then opened the way the order list opens them. Every test logs
 * in first and closes what Harness opened afterwards. Clicks go through a local helper that calls
 * Harness.nextClick before each performClick.
 */
package com.dradero.xfm.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.OrderDetailActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order detail (items, address, totals, service code), copy number, refund request. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        Harness.login();
    }

    @After
    public void tearDown() {
        Harness.closeOpened();
    }

    /** Opens the detail as the order list does: car_obj_key = orderSn; waits for the detail. */
    private OrderDetailActivity open(String orderSn) {
        // The detail screen takes the order number from the car_obj_key extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("car_obj_key", orderSn);
        OrderDetailActivity a = Harness.open(OrderDetailActivity.class, i);
        // The order number text is filled only once the detail has loaded, so waiting on it keeps
        // the assertions from reading an unfilled layout.
        Harness.waitUntil(() -> orderSn.equals(Harness.text(a, R.id.order_detail_bianhao)));
        return a;
    }

    private static void click(OrderDetailActivity a, int id) {
        // Every click in these tests goes through this helper, so Harness.nextClick is always
        // called before performClick.
        Harness.nextClick();
        a.findViewById(id).performClick();
    }

    @Test
    public void detailShowsItemAddressTotalsAndServiceCode() throws Exception {
        // Product 701 is bought with a car remark, which the detail must show verbatim.
        JsonObject row = Shop.buy("701", "7011", "奥迪 A4L 2023款 豪华型");
        String sn = row.get("orderSn").getAsString();
        // The order is marked paid before the detail is read, so d holds the paid order's amounts
        // that the screen must repeat.
        Shop.orders().markPaid(sn);
        JsonObject d = Shop.detail(sn);

        OrderDetailActivity a = open(sn);
        assertEquals("订单详情", Harness.text(a, R.id.activity_base_title));
        assertEquals("等待卖家发货", Harness.text(a, R.id.order_detail_status_type));
        assertEquals("汽车精致洗车", Harness.text(a, R.id.order_detail_goods_title));
        assertEquals("规格：轿车", Harness.text(a, R.id.order_detail_goods_sub_title));
        assertEquals("X 1", Harness.text(a, R.id.order_detail_goods_number));
        assertEquals("奥迪 A4L 2023款 豪华型", Harness.text(a, R.id.order_detail_car_remark));
        assertEquals(d.get("receiverName").getAsString(), Harness.text(a, R.id.order_detail_kuaidi_name));
        // The screen joins province, city, region and street address with no separators.
        assertEquals(d.get("receiverProvince").getAsString() + d.get("receiverCity").getAsString()
                        + d.get("receiverRegion").getAsString() + d.get("receiverDetailAddress").getAsString(),
                Harness.text(a, R.id.order_detail_kuadi_address));
        assertEquals(d.get("totalAmount").getAsString(), Harness.text(a, R.id.order_detail_total_price));
        // No coupon was used, so the discount line shows - 0.00.
        assertEquals("- 0.00", Harness.text(a, R.id.order_detail_ticket_price));
        assertEquals(d.get("payAmount").getAsString(), Harness.text(a, R.id.order_detail_pay_price));
        assertEquals("支付宝支付", Harness.text(a, R.id.order_detail_pay_way));
        // A paid order offers the refund button.
        assertTrue(a.findViewById(R.id.order_detail_btn_send).isShown());

        // the service code and its QR, which reads back as the code's link
        JsonObject code = Harness.api("/order/getOrderVerifyCode", "orderSn", sn).getAsJsonObject();
        ImageView qr = a.findViewById(R.id.order_detail_code_img);
        // The QR bitmap is made asynchronously; the wait ends once the ImageView holds a
        // BitmapDrawable, which the cast in the decode below requires.
        Harness.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(a.findViewById(R.id.order_detail_code_layout).isShown());
        assertEquals(code.get("verifyCode").getAsString(), Harness.text(a, R.id.order_detail_code_number));
        assertTrue(Harness.text(a, R.id.order_detail_code_time).endsWith(" 到期"));
        // Reading the drawn QR back proves the image encodes codeUrl, not merely that some image
        // is shown.
        assertEquals(code.get("codeUrl").getAsString(), decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        click(a, R.id.order_detail_bianhao_copy);
        assertEquals("已复制到剪贴板", Harness.toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare order number.
        assertEquals(sn, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void refundRequestReachesServer() {
        String sn = Shop.buy("202", "2021", null).get("orderSn").getAsString();
        Shop.orders().markPaid(sn);
        OrderDetailActivity a = open(sn);
        // The refund button appears only after the detail has loaded the paid state.
        Harness.waitUntil(() -> a.findViewById(R.id.order_detail_btn_send).isShown());

        click(a, R.id.order_detail_btn_send);
        Dialog refund = ShadowDialog.getLatestDialog();
        // Tapping the reason field opens a second dialog holding the reason list, so the test
        // waits for that list to exist before reading it.
        refund.findViewById(R.id.dialog_shipment_express).performClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.add_item_lv) != null);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.add_item_lv);
        assertEquals(6, reasons.getAdapter().getCount());
        // Position 5 is the last of the six reasons; picking it writes the reason text back into
        // the refund dialog's field.
        reasons.performItemClick(null, 5, 5);
        assertEquals("不想要了", ((TextView) refund.findViewById(R.id.dialog_shipment_express)).getText().toString());
        // Confirming closes the dialog and sends the request, which the toast acknowledges.
        refund.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertFalse(refund.isShowing());
        assertEquals("申请退款成功，请耐心等待！", Harness.toast());

        // The backend's returnApply must carry the chosen reason with status 0.
        JsonObject apply = Shop.detail(sn).getAsJsonObject("returnApply");
        assertEquals("不想要了", apply.get("reason").getAsString());
        assertEquals(0, apply.get("status").getAsInt());
        // The screen reloads into the refund-pending state, shows the buyer's reason and hides the
        // refund button.
        Harness.waitUntil(() -> "申请退款处理中".equals(Harness.text(a, R.id.order_detail_status_type)));
        assertEquals("不想要了", Harness.text(a, R.id.order_detail_buyer_refund));
        assertFalse(a.findViewById(R.id.order_detail_btn_send).isShown());
    }

    @Test
    public void refundWithoutReasonIsRefused() {
        String sn = Shop.buy("202", "2021", null).get("orderSn").getAsString();
        Shop.orders().markPaid(sn);
        OrderDetailActivity a = open(sn);

        click(a, R.id.order_detail_btn_send);
        Dialog refund = ShadowDialog.getLatestDialog();
        // With no reason chosen, confirm is refused, the dialog stays open, and the backend holds
        // no returnApply; a missing key and a JSON null are both accepted.
        refund.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertEquals("请选择退款原因", Harness.toast());
        assertTrue(refund.isShowing());
        assertTrue(Shop.detail(sn).get("returnApply") == null || Shop.detail(sn).get("returnApply").isJsonNull());
    }

    @Test
    public void unpaidOrderOffersPayAndCancelWhileTheServerAllows() {
        String sn = Shop.buy("102", "1021", null).get("orderSn").getAsString();
        OrderDetailActivity a = open(sn);
        assertEquals("等待买家付款", Harness.text(a, R.id.order_detail_status_type));
        // An unpaid order offers no refund button.
        assertFalse(a.findViewById(R.id.order_detail_btn_send).isShown());

        click(a, R.id.order_detail_btn_payment);
        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order number and the backend's payAmount for it.
        assertEquals(sn, pay.getStringExtra("order_sn_key"));
        assertEquals(Shop.detail(sn).get("payAmount").getAsString(), pay.getStringExtra("pay_money_key"));

        // paid meanwhile (another device): the server refuses the cancel, and says why
        Shop.orders().markPaid(sn);
        click(a, R.id.order_detail_btn_cancel);
        assertEquals("订单状态已变更", Harness.toast());
        // The backend still has status 1, the paid state markPaid set, after refusing the cancel.
        assertEquals(1, Shop.detail(sn).get("status").getAsInt());
    }

    private static String decode(Bitmap bm) throws Exception {
        // Copies the bitmap's pixels row by row, with the row stride equal to the width, into one
        // array that RGBLuminanceSource turns into grey levels and HybridBinarizer thresholds for
        // the reader; a bitmap holding no readable QR makes decode throw and fails the test.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
    }
}
