/*
 * Exercises the coupon screens against the test backend, logging in before each test and closing
 * opened activities after it. Coupons are created either through the activation API directly or
 * through ActiveTicketActivity, and newestCoupon reads back element 0 of the status 1 coupon list
 * to compare ids and amounts. tickets opens MyTicketActivity in two modes. With no extras it
 * behaves as the Mine screen opens it. With xfm_ticket_key set it is a picker, where tapping a row
 * finishes the screen with result code 6021 and the coupon's id and amount.
 */
package com.dradero.xfm.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.ticket.ActiveTicketActivity;
import com.dradero.xfm.activity.ticket.MyTicketActivity;
import com.dradero.xfm.activity.ticket.XfmExchangeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A coupon picked at checkout, my coupons and activating a card secret. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Before
    public void setUp() {
        Harness.login();
    }

    @After
    public void tearDown() {
        // Runs after every test, pairing with the Harness.open calls the tests make.
        Harness.closeOpened();
    }

    /** My coupons as Mine opens it (no extras), or as checkout's picker (xfm_ticket_key = the product's cardType). */
    private MyTicketActivity tickets(String cardType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyTicketActivity.class);
        // Passing null leaves the key out of the intent, which gives the non-picker mode.
        if (cardType != null) {
            i.putExtra("xfm_ticket_key", cardType);
        }
        return Harness.open(MyTicketActivity.class, i);
    }

    /** The top (newest) coupon row once the list has loaded. */
    private static View topRow(MyTicketActivity a) {
        RecyclerView list = a.findViewById(R.id.xfm_ticket_recycler);
        // findViewHolderForAdapterPosition returns null until that row is laid out, so this waits
        // for the row rather than for the adapter count.
        Harness.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject newestCoupon() {
        // Element 0 is taken as the newest coupon; the tests compare it with the one they just
        // activated.
        return Harness.api("/cardAlive/list", "status", "1").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void couponPickedForCheckoutIsHandedBack() {
        // Activated through the API, not the screen, so the picker has this coupon to show.
        Harness.api("/cardAlive/activation", "cardPwd", "XFM-CARD-0802");
        String cardId = newestCoupon().get("cardId").getAsString();

        // The cardType extra puts the screen in picker mode.
        MyTicketActivity picker = tickets("xr001");
        View row = topRow(picker);
        assertEquals("20.00元", text(row, R.id.item_ticket_money));
        row.findViewById(R.id.item_ticket_list).performClick();
        // In picker mode a row click finishes the screen and hands back the id and the amount,
        // without the 元 suffix the row shows.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(6021, shadow.getResultCode());
        assertEquals(cardId, shadow.getResultIntent().getStringExtra("ticketId"));
        assertEquals("20.00", shadow.getResultIntent().getStringExtra("ticketMoney"));
    }

    @Test
    public void activatingCardSecretAddsCoupon() {
        MyTicketActivity mine = tickets(null);
        assertEquals("我的礼券", Harness.text(mine, R.id.activity_base_title));
        // The right action-bar button starts activation for a result with request code 1001.
        mine.findViewById(R.id.actionbar_title_btn_right).performClick();
        ShadowActivity.IntentForResult toActive = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(1001, toActive.requestCode);

        ActiveTicketActivity active = Harness.open(ActiveTicketActivity.class, toActive.intent);
        Harness.type(active.getWindow().getDecorView(), R.id.xfm_active_number, "XFM-CARD-0801");
        active.findViewById(R.id.xfm_active_confirm).performClick();
        assertEquals("激活成功！", Harness.toast());
        assertTrue(active.isFinishing());
        // Activation finishes with result code 1001, matching the request code.
        assertEquals(1001, shadowOf(active).getResultCode());
        assertEquals("30.00", newestCoupon().get("money").getAsString());

        // back on my coupons the list reloads with it; 使用 leads to the coupon zone
        shadowOf(mine).receiveResult(toActive.intent, 1001, null);
        // topRow is read again inside the wait because the reload can replace the row's view.
        Harness.waitUntil(() -> "30.00元".equals(text(topRow(mine), R.id.item_ticket_money)));
        topRow(mine).findViewById(R.id.item_ticket_using).performClick();
        assertEquals(XfmExchangeActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptySecretIsRefused() {
        ActiveTicketActivity active = Harness.open(ActiveTicketActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActiveTicketActivity.class));
        active.findViewById(R.id.xfm_active_confirm).performClick();
        // An empty secret is refused on the screen with a toast, and the screen stays open.
        assertEquals("请输入卡密！", Harness.toast());
        assertFalse(active.isFinishing());
    }

    @Test
    public void usedSecretIsRefusedByTheServer() {
        // The secret is used once through the API first, so the screen's attempt with it is
        // refused by the server and the screen stays open.
        Harness.api("/cardAlive/activation", "cardPwd", "XFM-CARD-0803");
        ActiveTicketActivity active = Harness.open(ActiveTicketActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActiveTicketActivity.class));
        Harness.type(active.getWindow().getDecorView(), R.id.xfm_active_number, "XFM-CARD-0803");
        active.findViewById(R.id.xfm_active_confirm).performClick();
        assertEquals("该卡密已被使用", Harness.toast());
        assertFalse(active.isFinishing());
    }
}
