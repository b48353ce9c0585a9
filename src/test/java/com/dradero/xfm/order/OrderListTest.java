/*
 * Exercises the order list screen: orders made through Shop on the backend must appear under the
 * tab for their status, and the buttons on a row must start payment, cancel, confirm receipt or
 * open the detail. open() starts the screen on a given tab index, and topRow() polls the screen's
 * fragments until the one whose status argument matches has bound its first row. Tab index and
 * status differ, as the tests use them: index 1 shows status 0 (unpaid) and index 3 shows status 2
 * (shipped).
 */
package com.dradero.xfm.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.MyOrderActivity;
import com.dradero.xfm.activity.home.OrderDetailActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My orders by status; cancel, confirm receipt and open the detail from the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        Harness.login();
    }

    @After
    public void tearDown() {
        Harness.closeOpened();
    }

    /** Opens 我的订单 on tab index page, as Mine, PayState and OrderPay do. */
    private MyOrderActivity open(int page) {
        // The tab index goes in a Bundle under check_page_key, as the screens named above pass it.
        Bundle b = new Bundle();
        b.putInt("check_page_key", page);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtras(b);
        return Harness.open(MyOrderActivity.class, i);
    }

    /** The top row (the newest order) of the tab whose fragment has this status, once loaded. */
    private View topRow(MyOrderActivity a, String status) {
        // One-element array so the polling lambda can hand the found row out.
        View[] row = new View[1];
        Harness.waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped, which is why the tests move the pager to a
                // tab before reading its row.
                if (f.getView() != null && status.equals(f.getArguments().getString("status"))) {
                    RecyclerView rv = f.getView().findViewById(R.id.my_order_recycler);
                    // Position 0 holds the newest order; its holder stays null until the list has
                    // loaded and laid out that row, so polling continues until then.
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
                    row[0] = h == null ? null : h.itemView;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowUnderTheirStatusTabs() {
        JsonObject unpaid = Shop.buy("102", "1021", null);
        Shop.shipped("201", "2011");

        MyOrderActivity a = open(1);
        assertEquals("我的订单", Harness.text(a, R.id.activity_base_title));
        // Seven status tabs; index 1 is the unpaid tab, read below as status 0.
        assertEquals(7, ((ViewPager) a.findViewById(R.id.activity_my_order_vp)).getAdapter().getCount());
        View row = topRow(a, "0");
        assertEquals("智能运动手环", text(row, R.id.item_order_name));
        assertEquals("等待买家付款", text(row, R.id.item_order_status));
        // The total line reads as the item count followed by the backend's payAmount.
        assertEquals("共1件商品 合计：￥" + unpaid.get("payAmount").getAsString(), text(row, R.id.item_order_total));
        assertEquals("立即付款", text(row, R.id.item_order_submit));

        ((ViewPager) a.findViewById(R.id.activity_my_order_vp)).setCurrentItem(3);
        // The pager was moved to index 3 so the status-2 fragment has a view to read.
        View shipped = topRow(a, "2");
        assertEquals("东北五常大米", text(shipped, R.id.item_order_name));
        assertEquals("等待买家收货", text(shipped, R.id.item_order_status));
        assertEquals("确认收货", text(shipped, R.id.item_order_submit));

        // a row opens its detail by the order number
        ((ViewPager) a.findViewById(R.id.activity_my_order_vp)).setCurrentItem(1);
        topRow(a, "0").performClick();
        Intent next = Harness.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is opened with the order number under car_obj_key.
        assertEquals(unpaid.get("orderSn").getAsString(), next.getStringExtra("car_obj_key"));
    }

    @Test
    public void cancelUnpaidOrderFromList() {
        JsonObject unpaid = Shop.buy("102", "1021", null);
        MyOrderActivity a = open(1);
        View row = topRow(a, "0");
        // 立即付款 pays this sub-order
        row.findViewById(R.id.item_order_submit).performClick();
        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("orderSn").getAsString(), pay.getStringExtra("order_sn_key"));
        // List rows are sub-orders of the parent order Shop.buy created, so the pay screen is told
        // online and is_suborder true.
        assertEquals("online", pay.getStringExtra("activity_type_key"));
        assertTrue(pay.getBooleanExtra("is_suborder", false));

        // The row stays usable after starting payment; cancelling from it moves the backend status
        // to 4.
        assertTrue(row.findViewById(R.id.item_order_cancel).isShown());
        row.findViewById(R.id.item_order_cancel).performClick();
        assertEquals("取消成功！", Harness.toast());
        assertEquals(4, Shop.detail(unpaid.get("orderSn").getAsString()).get("status").getAsInt());
    }

    @Test
    public void confirmReceiptOfShippedOrderFromList() {
        JsonObject shipped = Shop.shipped("201", "2011");
        MyOrderActivity a = open(3);
        View row = topRow(a, "2");
        // A shipped order's row shows no cancel button.
        assertTrue(!row.findViewById(R.id.item_order_cancel).isShown());
        row.findViewById(R.id.item_order_submit).performClick();
        assertEquals("操作成功！", Harness.toast());
        // Confirming receipt moves the backend status from 2 to 3.
        assertEquals(3, Shop.detail(shipped.get("orderSn").getAsString()).get("status").getAsInt());
    }
}
