/*
 * Tests the wallet screens: the five detail screens chosen by show_info_key, coin transfer between
 * members, binding a withdrawal account, withdrawing, and input checks. Members are created with
 * set money and coin balances and logged in. Screen text is compared with what the same API
 * endpoints return, or with the members' balances after a flow. capital opens CapitalInfoActivity
 * and waits until its data has arrived. Screens reached by a click are built from
 * Harness.nextStarted through launch, which first asserts the intent targets the expected class.
 */
package com.dradero.xfm.wallet;

import static com.dradero.xfm.Harness.api;
import static com.dradero.xfm.Harness.click;
import static com.dradero.xfm.Harness.type;
import static com.dradero.xfm.Harness.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.mine.BindingAlipayActivity;
import com.dradero.xfm.activity.mine.CapitalGiveActivity;
import com.dradero.xfm.activity.mine.CapitalInfoActivity;
import com.dradero.xfm.activity.mine.DrawMoneyActivity;
import com.dradero.xfm.activity.mine.bean.BindingBean;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.SmsDownButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;
import backend.SsoApi;

/** Wallet details, coin transfer, bind Alipay, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Set before every test; tests read SMS codes the backend issued through it.
     */
    private Backend b;

    @Before
    public void setUp() {
        b = Harness.backend();
    }

    /** A member of the test's own with these balances. */
    private static Member member(String phone, double money, double coin) {
        Member m = Harness.newMember(phone);
        // Balances are written straight onto the backend member, so screens opened after login
        // read them.
        m.money = money;
        m.coin = coin;
        return m;
    }

    /**
     * A null extras bundle leaves the intent without extras; callers cast null to Bundle to choose
     * this overload over the Intent one.
     */
    private static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            i.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent started) {
        // Fails early if the click started a different screen than the one expected.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** CapitalInfoActivity as Mine's balances and Home's tiles open it, once balance and list have come. */
    private CapitalInfoActivity capital(int type) {
        Bundle extras = new Bundle();
        extras.putInt("show_info_key", type);
        CapitalInfoActivity a = launch(CapitalInfoActivity.class, extras);
        RecyclerView list = a.findViewById(R.id.xfm_capital_recycler);
        // Waits for three things. The total must be filled. The list must have rows or show the
        // no-data view. For type 3 only, the action label must no longer equal that binding prompt
        // text.
        Harness.waitUntil(() -> !Harness.text(a, R.id.xfm_capital_total).isEmpty()
                && (list.getAdapter().getItemCount() > 0 || a.findViewById(R.id.xfm_capital_no_data).getVisibility() == View.VISIBLE)
                && (type != 3 || !Harness.text(a, R.id.xfm_capital_give).equals("绑定支付宝，便于提现")));
        // Runs looper work scheduled within the next 100 ms before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    @Test
    public void detailsListTheServersRecordsForEachType() throws Exception {
        Harness.login();
        // show_info_key, title, list endpoint and its filter, balance field shown as the total
        String[][] screens = {
                {"1", "M豆明细", "/m/bean/info", "type", "0", "totalMbean"},
                {"2", "M币明细", "/m/coin/info", "pageNum", "1", "mcurrency"},
                {"3", "资金明细", "/money/history/info", "pageNum", "1", "bonusFree"},
                {"4", "今日M豆明细", "/m/bean/info", "type", "1", "todayMbeanIncome"},
                {"5", "存入记录", "/m/bean/info", "category", "income", "mbeanCount"}};
        // For each screen, the total must equal the named field of /money/statistics, and the list
        // must hold as many rows as the endpoint's first page of 20.
        for (String[] s : screens) {
            int type = Integer.parseInt(s[0]);
            CapitalInfoActivity a = capital(type);
            assertEquals(s[1], Harness.text(a, R.id.xfm_capital_title_show));
            JsonObject stats = api("/money/statistics").getAsJsonObject();
            // The field name is the assertion message, so a failure names the balance that
            // differs.
            assertEquals(s[5], stats.get(s[5]).getAsString(), Harness.text(a, R.id.xfm_capital_total));

            JsonArray rows = api(s[2], s[3], s[4], "pageSize", "20").getAsJsonObject().getAsJsonArray("list");
            RecyclerView list = a.findViewById(R.id.xfm_capital_recycler);
            assertEquals(s[1], rows.size(), list.getAdapter().getItemCount());
            // Only type 4 may come back empty; then the no-data view must be visible and the row
            // checks are skipped.
            assertTrue(s[1], rows.size() > 0 || type == 4);
            if (rows.size() == 0) {
                assertEquals(View.VISIBLE, a.findViewById(R.id.xfm_capital_no_data).getVisibility());
                continue;
            }
            JsonObject first = rows.get(0).getAsJsonObject();
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // Type 3 rows take their title from des and their amount from money; other types use
            // remark and amount.
            assertEquals(first.get(type == 3 ? "des" : "remark").getAsString(),
                    ((android.widget.TextView) row.findViewById(R.id.item_capital_title)).getText().toString());
            String num = ((android.widget.TextView) row.findViewById(R.id.item_capital_num)).getText().toString();
            // Type 3 counts type 1 as income; the others count category income. An income of 5
            // shows "+ 5", anything else "- 5".
            boolean in = type == 3 ? first.get("type").getAsInt() == 1 : "income".equals(first.get("category").getAsString());
            assertEquals((in ? "+ " : "- ") + first.get(type == 3 ? "money" : "amount").getAsString(), num);
        }
    }

    @Test
    public void transferCoinsMovesTheBalanceBetweenTwoMembers() {
        // The sender starts with 30 coins and the receiver with none.
        Member from = member("13700001301", 0, 30);
        Member to = member("13700001302", 0, 0);
        Harness.login(from);
        CapitalInfoActivity info = capital(2);
        assertEquals("转赠", Harness.text(info, R.id.xfm_capital_give));
        assertEquals("30.00", Harness.text(info, R.id.xfm_capital_total));
        click(info, R.id.xfm_capital_give);

        CapitalGiveActivity give = launch(CapitalGiveActivity.class, Harness.nextStarted());
        type(give, R.id.capital_give_number, "12");
        type(give, R.id.capital_give_phone, to.phone);
        click(give, R.id.capital_give_send);
        SmsDownButton send = give.findViewById(R.id.capital_give_send);
        // The code is only read once the countdown button has started, which means the send
        // request went through.
        Harness.waitUntil(send::isStarted);
        // The code is the one issued to the sender's own phone, not the recipient's.
        type(give, R.id.capital_give_code, b.api(SsoApi.class).smsCode(from.phone, SsoApi.OWN_PHONE));
        click(give, R.id.capital_give_submit);
        waitToast("赠送成功！");
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        // 30 minus 12 leaves 18, and the receiver gains exactly 12.
        assertEquals(18, from.coin, 0.001);
        assertEquals(12, to.coin, 0.001);
    }

    @Test
    public void bindAlipayRecordsTheAccountAndOffersAWithdrawal() throws Exception {
        // Money 200, so the withdraw screen later offers 200.00.
        Member m = member("13700001401", 200, 0);
        Harness.login(m);
        CapitalInfoActivity info = capital(3);
        assertEquals("绑定支付宝,便于提现", Harness.text(info, R.id.xfm_capital_give));
        click(info, R.id.xfm_capital_give);

        BindingAlipayActivity bind = launch(BindingAlipayActivity.class, Harness.nextStarted());
        type(bind, R.id.binding_alipay_account, "m1401@example.com");
        type(bind, R.id.binding_alipay_name, "张三丰");
        type(bind, R.id.binding_alipay_phone, m.phone);
        click(bind, R.id.binding_alipay_send);
        SmsDownButton send = bind.findViewById(R.id.binding_alipay_send);
        Harness.waitUntil(send::isStarted);
        // The code is read for the member's phone under the withdraw type.
        type(bind, R.id.binding_alipay_code, b.api(SsoApi.class).smsCode(m.phone, "withdraw"));
        click(bind, R.id.binding_alipay_submit);
        // A successful binding ends in a ConfirmDialog; after that the bound name and account can
        // be read through /withdraw/check/bank.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        JsonObject bound = api("/withdraw/check/bank").getAsJsonObject();
        assertEquals("张三丰", bound.get("cnname").getAsString());
        assertEquals("m1401@example.com", bound.get("bankNumber").getAsString());

        // "恭喜您,绑定成功\n是否立即提现?" -> 确认: withdraw right away
        Dialog offer = ShadowDialog.getLatestDialog();
        // Confirming the offer starts DrawMoneyActivity and finishes the binding screen.
        offer.findViewById(R.id.dialog_confirm_btn_right).performClick();
        DrawMoneyActivity draw = launch(DrawMoneyActivity.class, Harness.nextStarted());
        assertTrue(bind.isFinishing());
        // The name keeps its first and last character. The account keeps its first three and last
        // four characters around four asterisks: m14 and .com.
        assertEquals("张*丰", Harness.text(draw, R.id.draw_money_name));
        assertEquals("m14****.com", Harness.text(draw, R.id.draw_money_phone));
        assertEquals("可提现金额：200.00", Harness.text(draw, R.id.draw_money_total));
        type(draw, R.id.draw_money_amount, "50");
        click(draw, R.id.draw_money_apply);
        waitToast("申请成功,审批通过后将到账支付宝!");
        // 200 minus the 50 applied for leaves 150.
        assertEquals(150, m.money, 0.001);
    }

    @Test
    public void withdrawLowersTheWithdrawableBalance() throws Exception {
        Member m = member("13700001501", 200, 0);
        Harness.login(m);
        // Requests a withdraw SMS code, then binds an account straight through the API with it, so
        // the detail screen opens offering a withdrawal rather than a binding.
        api("/sso/getAuthCodeForPhone", "telephone", m.phone, "sendMsgType", "withdraw");
        api("/withdraw/add/bank", "memberType", "consumer", "cnname", "李四", "type", "ZFB",
                "bankNumber", m.phone, "mobile", m.phone, "authCode", b.api(SsoApi.class).smsCode(m.phone, "withdraw"));
        CapitalInfoActivity info = capital(3);
        assertEquals("提现到支付宝", Harness.text(info, R.id.xfm_capital_give));
        assertEquals("200.00", Harness.text(info, R.id.xfm_capital_total));
        click(info, R.id.xfm_capital_give);

        DrawMoneyActivity draw = launch(DrawMoneyActivity.class, Harness.nextStarted());
        // A two-character name keeps only its first character; the phone keeps its first three and
        // last four digits.
        assertEquals("李*", Harness.text(draw, R.id.draw_money_name));
        assertEquals("137****1501", Harness.text(draw, R.id.draw_money_phone));
        type(draw, R.id.draw_money_amount, "999");   // capped at the balance
        assertEquals("200.00", Harness.text(draw, R.id.draw_money_amount));
        type(draw, R.id.draw_money_amount, "80");
        click(draw, R.id.draw_money_apply);
        waitToast("申请成功,审批通过后将到账支付宝!");
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        // 200 minus 80 leaves 120. The newest money history record is the withdrawal: 80.00 with
        // type 2, where type 1 marks income in the detail test.
        assertEquals(120, m.money, 0.001);
        JsonObject last = api("/money/history/info", "pageSize", "20").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("80.00", last.get("money").getAsString());
        assertEquals(2, last.get("type").getAsInt());
    }

    @Test
    public void mistakesAreRefusedOnTheScreen() {
        Harness.login();
        // The cast picks the Bundle overload, opening the transfer screen with no extras.
        CapitalGiveActivity give = launch(CapitalGiveActivity.class, (Bundle) null);
        type(give, R.id.capital_give_phone, Harness.PHONE);
        click(give, R.id.capital_give_submit);
        // A phone number with no amount is refused by the amount check.
        assertEquals("请输入转赠数量", ShadowToast.getTextOfLatestToast());

        BindingBean bean = new BindingBean();
        bean.setAmount("500.00");
        Bundle extras = new Bundle();
        extras.putSerializable("BIND", bean);
        // The binding screen reads a BindingBean under BIND; only the amount is set here.
        BindingAlipayActivity bind = launch(BindingAlipayActivity.class, extras);
        type(bind, R.id.binding_alipay_account, "abc");
        click(bind, R.id.binding_alipay_submit);
        assertEquals("支付宝账号不合法!", ShadowToast.getTextOfLatestToast());

        // The same bean, now with an id, name and account, goes to the withdraw screen through the
        // same extras bundle.
        bean.setId("1");
        bean.setCnname("李四");
        bean.setBankNumber("13900000000");
        DrawMoneyActivity draw = launch(DrawMoneyActivity.class, extras);
        type(draw, R.id.draw_money_amount, "0");
        click(draw, R.id.draw_money_apply);
        // An amount of 0 is refused by the screen's own check, with a toast.
        assertEquals("体现金额不能为0", ShadowToast.getTextOfLatestToast());
    }
}
