/*
 * Checks the offline voucher order list and detail screens against the test backend. Orders are
 * made through the same createOrder call the confirm screen uses, and can be marked paid on
 * StoreApi directly. The list activity holds one OfflineOrderListFragment per status tab. row
 * finds a tab's fragment by its status argument, forces its RecyclerView to lay out, and searches
 * the rows by product name. Actions taken on screen are then checked against the order status held
 * by the backend.
 */
package com.dradero.xfm.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.offline.OfflineOrderDetailActivity;
import com.dradero.xfm.activity.offline.OfflineOrderListActivity;
import com.dradero.xfm.activity.offline.OfflineOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.StoreApi;

/** The offline order list, an offline order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OfflineOrderTest {
    /** The status of each tab of the list, in tab order. */
    private static final String[] STATUS = {"", "0", "1", "2", "3", "4", "5"};
    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
        // Logs in a default member before each test, so all orders made here belong to that
        // member.
        Harness.login();
    }

    /** A voucher order of the member for one of productId, as the confirm screen creates it; its orderSn. */
    private String order(String productId, boolean paid) {
        // The createOrder answer is a JSON object whose orderSn field identifies the order. Paid
        // orders are marked on StoreApi directly, skipping the payment screen.
        String sn = Harness.api("/OfflineOrder/createOrder", "quantity", "1", "productId", productId)
                .getAsJsonObject().get("orderSn").getAsString();
        if (paid) {
            backend.api(StoreApi.class).markPaid(sn);
        }
        return sn;
    }

    /** The list of the tab at index, laid out; the row showing name, or null. */
    private static View row(OfflineOrderListActivity list, int index, String name) {
        // Tab index i maps to the fragment whose status argument equals STATUS[i]; for example,
        // index 2 maps to status 1. get() throws if no fragment matches.
        Fragment tab = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OfflineOrderListFragment && STATUS[index].equals(f.getArguments().getString("status"))).findFirst().get();
        RecyclerView rv = tab.getView().findViewById(R.id.xfm_offline_recycler);
        // Without a measure and layout pass, the RecyclerView has no child views to search. The
        // 320x4000 px area leaves room for many rows, but only rows laid out inside it can be
        // found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.item_offline_order_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static OfflineOrderListActivity openList(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineOrderListActivity.class);
        // check_page_key picks the tab shown first, the same extra the Mine order entries pass.
        intent.putExtra("check_page_key", page);
        return Robolectric.buildActivity(OfflineOrderListActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsOrdersByStatusAndCancelsOne() throws Exception {
        String unpaid = order("7005", false);
        order("7006", true);
        OfflineOrderListActivity list = openList(1);
        // The unpaid order must appear only under tab 1, labelled 待付款, and the paid one under tab
        // 2, labelled 待使用.
        Harness.waitUntil(() -> row(list, 1, "招牌牛肉面") != null && row(list, 2, "双人套餐") != null);
        assertNull(row(list, 1, "双人套餐"));
        View toUse = row(list, 2, "双人套餐");
        assertEquals("待使用", ((TextView) toUse.findViewById(R.id.item_offline_order_status)).getText().toString());

        View toPay = row(list, 1, "招牌牛肉面");
        assertEquals("待付款", ((TextView) toPay.findViewById(R.id.item_offline_order_status)).getText().toString());
        // Cancelling the unpaid order must show a toast and remove its row, and the backend status
        // must end at 4.
        toPay.findViewById(R.id.item_offline_order_cancel).performClick();
        assertEquals("取消成功!", Harness.toast());
        Harness.waitUntil(() -> row(list, 1, "招牌牛肉面") == null);
        assertEquals(4, backend.api(StoreApi.class).status(unpaid));
    }

    /** The detail of the 待使用 row showing name, opened from the list as a tap does. */
    private OfflineOrderDetailActivity detail(String name) {
        OfflineOrderListActivity list = openList(2);
        Harness.waitUntil(() -> row(list, 2, name) != null);
        // Tapping the row's list area must start OfflineOrderDetailActivity. The detail is built
        // from that intent and returned once it shows 待使用.
        row(list, 2, name).findViewById(R.id.item_offline_order_list).performClick();
        Intent next = Harness.nextStarted();
        assertEquals(OfflineOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OfflineOrderDetailActivity d = Robolectric.buildActivity(OfflineOrderDetailActivity.class, next).setup().get();
        Harness.waitUntil(() -> Harness.text(d, R.id.xfm_order_detail_status_name).equals("待使用"));
        return d;
    }

    @Test
    public void detailRedeemsOneVoucherAndAsksARefundOfAnother() throws Exception {
        String used = order("7008", true);
        String refunded = order("7011", true);

        OfflineOrderDetailActivity d = detail("下午场欢唱3小时");
        assertEquals("立即使用", Harness.text(d, R.id.offline_order_detail_submit));
        // The redemption code must be 12 characters. The confirm dialog's right button redeems it,
        // and the backend status must then be 2.
        assertEquals(12, Harness.text(d, R.id.offline_order_detail_code_number).length());
        d.findViewById(R.id.offline_order_detail_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertEquals("使用成功!", Harness.toast());
        Harness.waitUntil(() -> Harness.text(d, R.id.xfm_order_detail_status_name).equals("已使用"));
        assertEquals(2, backend.api(StoreApi.class).status(used));

        OfflineOrderDetailActivity r = detail("50元代金券");
        r.findViewById(R.id.offline_order_detail_cancel).performClick();
        // The reasons dialog is kept in a variable because tapping its reason field opens a picker
        // dialog on top, which getLatestDialog then returns. Item 5 must set the reason text to
        // 不想要了.
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.dialog_shipment_express).performClick();
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.add_item_lv);
        picker.performItemClick(null, 5, 5);
        assertEquals("不想要了", ((TextView) reasons.findViewById(R.id.dialog_shipment_express)).getText().toString());
        // Lets 1.1 s of main-looper time pass before confirming. Confirming must show a toast,
        // switch the status to refund pending, and leave a pending refund on the backend.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        reasons.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertEquals("申请退款成功，请耐心等待！", Harness.toast());
        Harness.waitUntil(() -> Harness.text(r, R.id.xfm_order_detail_status_name).equals("申请退款处理中"));
        assertTrue(backend.api(StoreApi.class).refundPending(refunded));
    }
}
