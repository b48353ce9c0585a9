/*
 * Robolectric tests that drive cart checkout, buy now and the payment screen, and check both what
 * the screens show and what the server then reports. Each test first sets up server state through
 * Harness.api (addresses, cart rows, gift cards). It then builds the first activity directly and
 * follows each started intent with launch or nextStarted. Where one screen returns a result to
 * another, the test hands it back through shadowOf(...).receiveResult. The Alipay answer is a
 * static field changed by reflection, so the test that changes it restores it in a finally block.
 */
package com.dradero.xfm.checkout;

import static com.dradero.xfm.Harness.api;
import static com.dradero.xfm.Harness.nextClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.GoodsBuyActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.MyOrderActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.PayStateActivity;
import com.dradero.xfm.activity.home.bean.GoodsDetailSku;
import com.dradero.xfm.activity.shopping.ShoppingCartActivity;
import com.dradero.xfm.activity.ticket.MyTicketActivity;
import com.dradero.xfm.goods.GoodsTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.OrderApi;

/** Cart checkout, buy now, payment (and the zero-amount order). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        // Runs before each test so every test starts from whatever state Harness.backend()
        // prepares.
        Harness.backend();
    }

    /** Deletes the member's addresses, then adds one (not default) per consignee. */
    public static void onlyAddresses(String... names) {
        // Deleting every listed address first leaves only the names given, in the order given. The
        // tests read index 0 and 1 of the address list as the first and second name passed.
        // Calling with no names leaves none.
        for (JsonElement a : api("/member/address/list").getAsJsonArray()) {
            String id = a.getAsJsonObject().get("id").getAsString();
            api("/member/address/delete/" + id, "id", id);
        }
        // Each address is added with defaultStatus 0. With two addresses the confirm screen leaves
        // the choice to the user, while buy-now tests with a single address expect it to be filled
        // in by itself.
        for (String name : names) {
            api("/member/address/add", "name", name, "phoneNumber", "13800000001", "province", "广东省", "city", "广州市",
                    "region", "天河区", "detailAddress", "体育西路1号", "defaultStatus", "0");
        }
    }

    /** The member's online (sub-)orders of a parent order sn, from the order list. */
    static List<JsonObject> orders(String parentSn) {
        // One cart checkout makes several sub-orders that share a parentOrderSn, so filtering on
        // it returns all of them; for example, two goods give a list of two. Only rows within the
        // first 500 returned by the order list are seen.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : api("/order/orderList", "pageSize", "500").getAsJsonArray()) {
            if (parentSn.equals(row.getAsJsonObject().get("parentOrderSn").getAsString())) {
                out.add(row.getAsJsonObject());
            }
        }
        return out;
    }

    static <T extends android.app.Activity> T launch(Intent i, Class<T> cls) {
        // Checks the started intent targets the expected class before building it, so the wrong
        // screen fails with both class names instead of building an unrelated activity.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Lets the backend answer what the screen asked for when nothing visible changes (~0.3 s). */
    static void settle() {
        // Ten rounds of idling the main looper and sleeping 30 ms give answers arriving off the
        // main thread time to be posted and run. The final idle runs whatever the last sleep let
        // in.
        for (int n = 0; n < 10; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView goodsRows(GoodsBuyActivity buy) {
        ListView list = buy.findViewById(R.id.activity_goods_buy_list);
        // Waits until the confirm screen's goods list has at least one row, so callers can read
        // rows or compare the count at once.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The intent OrderPayActivity gets from GoodsBuyActivity, for an order made on the server. */
    static Intent payIntent(String productId, String skuId, String money) {
        // Uses the first listed address, so callers must have added at least one with
        // onlyAddresses beforehand. The order is made on the server with quantity 1, skipping the
        // confirm screen.
        String addressId = api("/member/address/list").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        JsonObject order = api("/order/createGoodsOrder", "memberReceiveAddressId", addressId, "productId", productId,
                "skuId", skuId, "quantity", "1").getAsJsonObject();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        // The money string is passed through as given, such as 149.0; the pay screen formats it,
        // and the Alipay test expects 149.00 on screen.
        i.putExtra("pay_money_key", money);
        i.putExtra("order_sn_key", order.get("orderSn").getAsString());
        i.putExtra("order_type_key", order.get("businessType").getAsString());
        i.putExtra("activity_type_key", "online");
        return i;
    }

    /** Switches the Alipay stand-in between paid ("9000") and unpaid ("6001"); only tests do this. */
    static void alipayAnswers(String status) {
        try {
            // The field is static, since set is called with a null target, so the value outlives
            // the test that sets it. That is why the paid test puts 6001 back in its finally
            // block.
            Field f = PayTask.class.getDeclaredField("resultStatus");
            f.setAccessible(true);
            f.set(null, status);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cartCheckoutWithAChosenAddressMakesTheOrder() {
        // Starts from an empty cart so the two rows added next are the only ones and the list can
        // be waited on for exactly 2.
        GoodsTest.loginWithEmptyCart();
        onlyAddresses("张三", "李四");
        api("/cart/add", "productId", "201", "productSkuId", "2011", "quantity", "1");
        api("/cart/add", "productId", "202", "productSkuId", "2021", "quantity", "1");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Harness.waitUntil(() -> ((RecyclerView) cart.findViewById(R.id.shopping_cart_recycler)).getAdapter().getItemCount() == 2);
        // Checks every row before submitting; nextClick separates the following tap from this one.
        cart.findViewById(R.id.shoppping_cart_all_check).performClick();
        nextClick();
        cart.findViewById(R.id.shoppping_cart_submit).performClick();

        GoodsBuyActivity buy = launch(Harness.nextStarted(), GoodsBuyActivity.class);
        assertEquals("确认订单", Harness.text(buy, R.id.activity_base_title));
        ListView rows = goodsRows(buy);
        assertEquals(2, rows.getAdapter().getCount());

        // two addresses, none default: the user picks one
        buy.findViewById(R.id.activity_confirm_order_address_rl).performClick();
        Intent select = Harness.nextStarted();
        android.app.Activity picker = launch(select, com.dradero.xfm.activity.address.SelectAddressActivity.class);
        assertEquals("选择收货地址", Harness.text(picker, R.id.activity_base_title));
        ListView addresses = picker.findViewById(R.id.lv_address);
        Harness.waitUntil(() -> addresses.getAdapter().getCount() == 2);
        // Position 1 picks the second address added, so the confirm screen should then show the
        // second consignee.
        addresses.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // The picker and the confirm screen are built separately, so the picker's result is
        // delivered by hand to the confirm screen.
        shadowOf(buy).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李四", Harness.text(buy, R.id.activity_confirm_order_addr_name));
        // reopened, the picker is told which address is the current one
        nextClick();
        buy.findViewById(R.id.activity_confirm_order_address_rl).performClick();
        assertEquals(api("/member/address/list").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString(),
                Harness.nextStarted().getStringExtra("address_id"));

        // one more 每日坚果礼盒 (89.00) besides 东北五常大米 (59.90)
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.activity_confirm_order_btn_plus).performClick();
        assertEquals("237.90", Harness.text(buy, R.id.activity_confirm_order_goods_total));
        nextClick();
        buy.findViewById(R.id.activity_confirm_order_btn_submit).performClick();

        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The intent carries the amount in the form 237.9, without the trailing zero the screen
        // shows.
        assertEquals("237.9", pay.getStringExtra("pay_money_key"));
        assertEquals("online", pay.getStringExtra("activity_type_key"));
        List<JsonObject> made = orders(pay.getStringExtra("order_sn_key"));
        assertEquals(2, made.size());
        // Each sub-order must be unpaid (status 0), and the payAmounts of the two must add to
        // 237.90 within 0.001.
        double total = 0;
        for (JsonObject o : made) {
            assertEquals("0", o.get("status").getAsString());
            total += o.get("payAmount").getAsDouble();
        }
        assertEquals(237.90, total, 0.001);
        // The receiver on a made order is the address chosen in the picker, not the first one
        // listed.
        JsonObject detail = api("/order/orderDetail", "orderSn", made.get(0).get("orderSn").getAsString()).getAsJsonObject();
        assertEquals("李四", detail.get("receiverName").getAsString());
        // Checking out from the cart removes the checked rows, and here that is all of them.
        assertEquals(0, api("/cart/list").getAsJsonArray().size());
    }

    @Test
    public void buyNowOrdersTheSku() {
        // Buy now does not go through the cart, so a plain login is enough.
        Harness.login();
        onlyAddresses("王五");
        GoodsDetailActivity detail = GoodsTest.openDetail("101");
        View skuPicker = GoodsTest.openPicker(detail, R.id.activity_goods_detail_buy);
        GoodsTest.tapValue(skuPicker, "黑色");
        skuPicker.findViewById(R.id.selector_attr_confirm).performClick();

        GoodsBuyActivity buy = launch(Harness.nextStarted(), GoodsBuyActivity.class);
        assertEquals(1, goodsRows(buy).getAdapter().getCount());
        // With a single address the confirm screen fills it in itself; the wait covers the address
        // list loading.
        Harness.waitUntil(() -> "王五".equals(Harness.text(buy, R.id.activity_confirm_order_addr_name)));
        assertEquals("199.00", Harness.text(buy, R.id.activity_confirm_order_goods_total));
        buy.findViewById(R.id.activity_confirm_order_btn_submit).performClick();

        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // As with the cart checkout, the intent form is 199.0 while the screen shows 199.00.
        assertEquals("199.0", pay.getStringExtra("pay_money_key"));
        List<JsonObject> made = orders(pay.getStringExtra("order_sn_key"));
        assertEquals(1, made.size());
        // Picking 黑色 on product 101 gives SKU 1012, the same SKU the add-to-cart test expects.
        assertEquals("1012", made.get(0).get("productSkuId").getAsString());
        assertEquals("199.00", made.get(0).get("payAmount").getAsString());
    }

    @Test
    public void alipayEndsUnpaidUntilThePaymentServiceSaysPaid() {
        Harness.login();
        onlyAddresses("赵六");
        Intent intent = payIntent("102", "1021", "149.0");
        String sn = intent.getStringExtra("order_sn_key");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // The pay screen reformats the 149.0 from the intent to two decimals, and Alipay is the
        // method selected at first.
        assertEquals("149.00", Harness.text(pay, R.id.activity_pay_order_total));
        assertTrue(pay.findViewById(R.id.activity_pay_order_alipay_select).isSelected());

        // With the unpaid answer the screen shows the failure toast and the order stays at status
        // 0.
        pay.findViewById(R.id.activity_pay_order_submit).performClick();
        assertEquals("支付失败，请稍后重试！", Harness.toast());
        assertEquals("0", orders(sn).get(0).get("status").getAsString());

        alipayAnswers("9000");
        try {
            // Lets the second tap on the same submit button count as a separate click.
            nextClick();
            pay.findViewById(R.id.activity_pay_order_submit).performClick();
            Intent state = Harness.nextStarted();
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());
            // the payment service tells the server
            assertTrue(Harness.backend().api(OrderApi.class).markPaid(sn));
            assertEquals("1", orders(sn).get(0).get("status").getAsString());

            PayStateActivity done = launch(state, PayStateActivity.class);
            assertEquals("支付完成", Harness.text(done, R.id.activity_base_title));
            done.findViewById(R.id.paystate_seeorder).performClick();
            Intent mine = Harness.nextStarted();
            assertEquals(MyOrderActivity.class.getName(), mine.getComponent().getClassName());
            // The order screen is opened on page 2 from the see-order button.
            assertEquals(2, mine.getIntExtra("check_page_key", 0));
        } finally {
            // Restores the unpaid answer even when an assertion fails, so later tests in the same
            // JVM do not see payments succeed.
            alipayAnswers("6001");
        }
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() {
        Harness.login();
        onlyAddresses("孙八");
        Intent intent = payIntent("201", "2012", "109.0");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // Choosing WeChat Pay marks its selector; the submit tap then fails with the install
        // prompt and the order stays unpaid.
        pay.findViewById(R.id.activity_pay_order_rl_wxpay).performClick();
        assertTrue(pay.findViewById(R.id.activity_pay_order_wxpay_select).isSelected());
        nextClick();
        pay.findViewById(R.id.activity_pay_order_submit).performClick();
        assertEquals("请安装最新版微信", Harness.toast());
        assertEquals("0", orders(intent.getStringExtra("order_sn_key")).get(0).get("status").getAsString());

        // back asks first; 再想想 stays
        pay.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您将取消支付，是否继续？", ((TextView) ask.findViewById(R.id.dialog_confirm_title)).getText().toString());
        // The right-hand button of the confirm dialog keeps the pay screen open.
        ask.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aCouponCoveringThePriceIsPaidByTheServer() {
        Harness.login();
        onlyAddresses("周九");
        // Reuses a qualifying card if the member already has one. Otherwise it activates cards
        // with codes ending 5 down to 1, stopping as soon as one qualifies.
        JsonObject card = usableCard();
        for (int n = 5; card == null && n >= 1; n--) {
            Harness.call("/cardAlive/activation", "cardPwd", "XFM-CARD-000" + n);
            card = usableCard();
        }
        GoodsDetailActivity detail = GoodsTest.openDetail("702");
        View skuPicker = GoodsTest.openPicker(detail, R.id.activity_goods_detail_buy);
        // No value is tapped, so the SKU the picker starts with is bought.
        skuPicker.findViewById(R.id.selector_attr_confirm).performClick();
        GoodsBuyActivity buy = launch(Harness.nextStarted(), GoodsBuyActivity.class);
        goodsRows(buy);
        Harness.waitUntil(() -> "周九".equals(Harness.text(buy, R.id.activity_confirm_order_addr_name)));

        buy.findViewById(R.id.activity_goods_buy_ticket_layout).performClick();
        Intent tickets = Harness.nextStarted();
        assertEquals(MyTicketActivity.class.getName(), tickets.getComponent().getClassName());
        // The ticket screen is asked for xr001 cards, the same type usableCard searches.
        assertEquals("xr001", tickets.getStringExtra("xfm_ticket_key"));
        Intent picked = new Intent().putExtra("ticketId", card.get("cardId").getAsString()).putExtra("ticketMoney", card.get("money").getAsString());
        // The chosen card is handed back as the ticket screen's result. Its money, at least 49,
        // covers the 49.00 price, so the total becomes 0.00.
        shadowOf(buy).receiveResult(tickets, 6021, picked);
        assertEquals("0.00", Harness.text(buy, R.id.activity_confirm_order_goods_total));

        nextClick();
        buy.findViewById(R.id.activity_confirm_order_btn_submit).performClick();
        // A zero-amount order skips OrderPayActivity and goes straight to the pay state screen.
        assertEquals(PayStateActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Takes the first paid order as the one just made and checks it is product 702 with a
        // payAmount of 0.00.
        JsonObject order = api("/order/orderList", "status", "1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("702", order.get("productId").getAsString());
        assertEquals("0.00", order.get("payAmount").getAsString());
    }

    /** An active xr001 gift card worth at least the 49.00 of 礼券兑换 保温杯, or null. */
    static JsonObject usableCard() {
        // Returns the first active xr001 card whose money is at least 49, or null. For example, a
        // card of 50 qualifies and one of 30 does not.
        for (JsonElement c : api("/cardAlive/list", "cardType", "xr001", "status", "1", "pageSize", "50").getAsJsonObject().getAsJsonArray("list")) {
            if (c.getAsJsonObject().get("money").getAsDouble() >= 49) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void submitWithoutAddressIsRefused() {
        Harness.login();
        onlyAddresses();
        // Builds by hand the SKU the detail screen would pass under car_sku_key, so the confirm
        // screen opens without going through goods detail.
        GoodsDetailSku sku = new GoodsDetailSku();
        sku.setId("2021");
        sku.setProductId("202");
        sku.setPrice("89.00");
        sku.setSpData("[{\"key\":\"规格\",\"value\":\"30袋\"}]");
        sku.setProductName("每日坚果礼盒");
        sku.setProductType("xfm_n");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsBuyActivity.class);
        i.putExtra("car_sku_key", sku);
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, i).setup().get();
        goodsRows(buy);
        settle(); // the (empty) address list has answered
        // No address was added, so submitting must show the toast and start nothing.
        buy.findViewById(R.id.activity_confirm_order_btn_submit).performClick();
        assertEquals("请先选择收货地址！", Harness.toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
