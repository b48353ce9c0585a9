/*
 * Drives the Mine tab under Robolectric against the test backend. It checks that the dashboard
 * shows the logged-in member's server data, that each entry starts the right screen with the right
 * extras, and that the invitation and friends screens show server data. Each test creates and logs
 * in a fresh member through Harness, opens MainActivity, clicks the Mine tab and works on the
 * fragment tagged main_tab_5. The fromMine helper is package-visible so SettingTest and VipTest
 * can reach a screen from a Mine entry. decodeQr reads back the QR bitmap that the invitation
 * screen draws.
 */
package com.dradero.xfm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.collect.XfmCollectActivity;
import com.dradero.xfm.activity.home.MyOrderActivity;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.mine.CapitalInfoActivity;
import com.dradero.xfm.activity.mine.MineFragment;
import com.dradero.xfm.activity.mine.XfmCodeActivity;
import com.dradero.xfm.activity.mine.XfmFriendsActivity;
import com.dradero.xfm.activity.offline.OfflineOrderListActivity;
import com.dradero.xfm.activity.ticket.MyTicketActivity;
import com.dradero.xfm.application.BApplication;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;

/** Mine dashboard and its entries, merchant sign-up, invitation QR, invited friends. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    /**
     * Builds and sets up MainActivity, then clicks the Mine tab. Unlike fromMine it does not wait
     * for the profile, so callers wait on the views they need.
     */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        return main;
    }

    @Test
    public void dashboardShowsMembersServerData() {
        // Balance and coin are set on the backend member before the tab opens. 88.5 is expected
        // back as 88.50 and 12 as 12.00, always with two decimals.
        Member m = Harness.login(Harness.newMember("13911110001"));
        m.money = 88.5;
        m.coin = 12;
        MainActivity main = mineTab();
        // The expected nickname is a fixed prefix plus the last four digits of the phone number
        // given to newMember, here 0001.
        Harness.waitUntil(() -> "昵称0001".equals(Harness.text(main, R.id.my_name)));
        Harness.waitUntil(() -> "88.50".equals(Harness.text(main, R.id.mine_balance_total)));
        assertEquals("12.00", Harness.text(main, R.id.mine_brokerage_show));
        assertEquals("0", Harness.text(main, R.id.mine_friends_show));
        // The profile loaded by the Mine page is also cached on the application, and its member id
        // must match the backend member's id.
        assertEquals(String.valueOf(m.id), BApplication.getInstance().getUserInfo().getMemberId());
    }

    @Test
    public void mineWhileLoggedOutOpensLogin() {
        // No one is logged in, so the tab click must start LoginActivity and the Mine fragment
        // must stay hidden.
        MainActivity main = mineTab();
        assertEquals(LoginActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").isHidden());
    }

    @Test
    public void entriesOpenTheirScreensWithTheirExtras() {
        Harness.login(Harness.newMember("13911110002"));
        MainActivity main = mineTab();
        // Waits until the balance text is non-empty and not the bare 0, so the profile request has
        // finished before any entry is clicked.
        Harness.waitUntil(() -> !"0".equals(Harness.text(main, R.id.mine_balance_total))
                && Harness.text(main, R.id.mine_balance_total).length() > 0);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_5");
        // Each row pairs an entry's view id with the int extra its screen should receive. screens
        // holds the expected target class at the same index, so both arrays must keep the same
        // length and order.
        int[][] entries = {
                {R.id.mine_order_one_layout, 1}, {R.id.mine_order_five_layout, 6},
                {R.id.mine_offline_two_layout, 2}, {R.id.mine_offline_four_layout, 6},
                {R.id.mine_integral_layout, 1}, {R.id.mine_brokerage_layout, 2}, {R.id.mine_balance_layout, 3},
                {R.id.mine_integral_today_layout, 4}, {R.id.mine_deposit_layout, 5}};
        Class<?>[] screens = {MyOrderActivity.class, MyOrderActivity.class, OfflineOrderListActivity.class,
                OfflineOrderListActivity.class, CapitalInfoActivity.class, CapitalInfoActivity.class,
                CapitalInfoActivity.class, CapitalInfoActivity.class, CapitalInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The started intent is read right after each click, so each intent is compared
            // against the click that produced it.
            mine.getView().findViewById(entries[i][0]).performClick();
            Intent next = Harness.nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // CapitalInfoActivity gets its page from show_info_key and the order lists from
            // check_page_key. For example, mine_balance_layout must start CapitalInfoActivity with
            // show_info_key 3.
            String key = screens[i] == CapitalInfoActivity.class ? "show_info_key" : "check_page_key";
            assertEquals(entries[i][1], next.getIntExtra(key, -1));
        }

        // Merchant sign-up: its web form
        mine.getView().findViewById(R.id.mine_merchant_layout).performClick();
        Intent web = Harness.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wap.shop.example/app/store/register?enter=app", web.getStringExtra("url"));
        assertEquals(10500, web.getIntExtra("what", 0));

        mine.getView().findViewById(R.id.mine_question_layout).performClick();
        assertEquals("https://wap.shop.example/app/help?enter=app", Harness.nextStarted().getStringExtra("url"));

        // These entries are checked only for their target class, not for any extras.
        int[] plain = {R.id.mine_friends_layout, R.id.mine_collect_layout, R.id.mine_ticket_layout};
        Class<?>[] plainScreens = {XfmFriendsActivity.class, XfmCollectActivity.class, MyTicketActivity.class};
        for (int i = 0; i < plain.length; i++) {
            mine.getView().findViewById(plain[i]).performClick();
            assertEquals(plainScreens[i].getName(), Harness.nextStarted().getComponent().getClassName());
        }
        assertTrue(mine instanceof MineFragment);
    }

    /** Opens the Mine tab, waits for the profile, and opens the screen of an entry. */
    static <T extends Activity> T fromMine(int entry, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Waits for the cached user info before clicking, so the entry acts for a logged-in member
        // whose profile has loaded. The started intent is checked against cls and is then used to
        // build the returned activity.
        Harness.waitUntil(() -> BApplication.getInstance().getUserInfo() != null);
        main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView().findViewById(entry).performClick();
        Intent next = Harness.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Copies the ImageView's bitmap into an ARGB array with stride equal to the width. ZXing turns
     * that array into luminance, binarizes it and decodes it as a QR code. A drawable that is not
     * a BitmapDrawable throws ClassCastException, and an image with no readable code makes
     * QRCodeReader throw.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        return new QRCodeReader().decode(image).getText();
    }

    @Test
    public void inviteScreenDrawsTheInviteUrlQr() throws Exception {
        Member m = Harness.login(Harness.newMember("13911110003"));
        XfmCodeActivity code = fromMine(R.id.mine_code_layout, XfmCodeActivity.class);
        assertEquals(m.inviteCode, Harness.text(code, R.id.xfm_code_number));
        assertEquals("昵称0003", Harness.text(code, R.id.xfm_code_user));
        ImageView qr = code.findViewById(R.id.xfm_code_erweima);
        // The QR bitmap arrives asynchronously, so the test waits for a BitmapDrawable before
        // decoding. The decoded text must be the register URL with the member's invite code
        // appended.
        Harness.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("https://wap.shop.example/app/register?inviteCode=" + m.inviteCode, decodeQr(qr));

        // 分享: the share card, then WeChat (not installed here)
        code.findViewById(R.id.xfm_code_submit).performClick();
        assertEquals(View.VISIBLE, code.findViewById(R.id.xfm_share_layout).getVisibility());
        assertEquals(m.inviteCode, Harness.text(code, R.id.xfm_share_number));
        Dialog share = ShadowDialog.getLatestDialog();
        // Runs the main looper's pending tasks before the WeChat button in the share dialog is
        // clicked. With no WeChat client present, the click only shows a toast.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.dialog_share_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsListTheInvitedMembers() {
        Member me = Harness.login(Harness.newMember("13911110004"));
        // The friend is invited by me and has a verified real name. A third member, invited by the
        // friend, is also created. The list is expected to show both: the friend first with real
        // name and phone, and the second-level invitee under the placeholder 未知.
        Member friend = Harness.newMember("13911110005");
        friend.inviterId = me.id;
        friend.isAuth = 1;
        friend.realName = "张三";
        Harness.newMember("13911110006").inviterId = friend.id;
        XfmFriendsActivity friends = fromMine(R.id.mine_friends_layout, XfmFriendsActivity.class);
        assertEquals("我的好友", Harness.text(friends, R.id.activity_base_title));
        RecyclerView list = friends.findViewById(R.id.xfm_friends_recycler);
        // Rows are bound after the list request returns, so the test waits on the row count. After
        // that, the empty-state view must be gone.
        Harness.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.item_contact_name)).getText().toString());
        assertEquals("13911110005", ((TextView) list.getChildAt(0).findViewById(R.id.item_contact_show)).getText().toString());
        assertEquals("未知", ((TextView) list.getChildAt(1).findViewById(R.id.item_contact_name)).getText().toString());
        assertEquals(View.GONE, friends.findViewById(R.id.xfm_friends_no_data).getVisibility());
    }
}
