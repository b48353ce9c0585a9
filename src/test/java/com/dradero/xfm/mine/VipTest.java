/*
 * Covers the VIP purchase, the paid identity check, the partner screens and the ID-card photo
 * step. Purchases go through a server order. The test reads the order number from the intent that
 * starts OrderPayActivity, marks that order paid on the backend directly, then reopens the screen
 * to see the new state. The face check and ID-card check are both driven to their failure toasts,
 * and the member's isAuth must stay 0. The gallery step runs the rxgalleryfinal MediaActivity on a
 * JPEG that the test writes to the public pictures directory.
 */
package com.dradero.xfm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.BuyVipActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.mine.SettingActivity;
import com.dradero.xfm.activity.mine.XfmAuthActivity;
import com.dradero.xfm.activity.ticket.PartnerEquityActivity;
import com.dradero.xfm.activity.ticket.PartnerGoodsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;
import backend.MemberApi;
import backend.OrderApi;

import cn.finalteam.rxgalleryfinal.MediaActivity;

/** VIP, identity check, partner, ID-card photo. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    /** BuyVip, its profile loaded, with the plan dialog open on the second plan. */
    private Dialog vipDialogOnSecondPlan() {
        BuyVipActivity vip = MineTest.fromMine(R.id.mine_vip_layout, BuyVipActivity.class);
        // Waits for the membership text, which for a new member must start with 您还不是. Submit then
        // opens the plan dialog, which must list exactly three plans.
        Harness.waitUntil(() -> Harness.text(vip, R.id.xfm_vip_time_show).length() > 0);
        assertTrue(Harness.text(vip, R.id.xfm_vip_time_show).startsWith("您还不是"));
        vip.findViewById(R.id.buy_vip_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView plans = dialog.findViewById(R.id.dialog_vip_grid);
        assertEquals(3, plans.getAdapter().getCount());
        // performItemClick needs a view, so one is built from the adapter for position 1, which
        // selects the second of the three plans.
        plans.performItemClick(plans.getAdapter().getView(1, null, plans), 1, 0);
        return dialog;
    }

    @Test
    public void vipPlanCreatesOrderAndOpensPayment() {
        Member m = Harness.login(Harness.newMember("13911110021"));
        Dialog dialog = vipDialogOnSecondPlan();
        // The agreement row is ticked before the right button creates the order. The second plan
        // is expected to pay 199.00 with activity type vip.
        dialog.findViewById(R.id.dialog_vip_protocol_layout).performClick();
        dialog.findViewById(R.id.dialog_confirm_btn_right).performClick();
        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("pay_money_key"));
        assertEquals("vip", pay.getStringExtra("activity_type_key"));
        assertEquals(OrderApi.VIP, pay.getStringExtra("order_type_key"));

        // once paid, the member is a VIP and BuyVip says so
        assertTrue(backend.api(OrderApi.class).markPaid(pay.getStringExtra("order_sn_key")));
        BuyVipActivity again = MineTest.fromMine(R.id.mine_vip_img, BuyVipActivity.class);
        Harness.waitUntil(() -> Harness.text(again, R.id.xfm_vip_time_show).contains(" - "));
        again.findViewById(R.id.buy_vip_submit).performClick();
        assertEquals("您已是尊贵的VIP会员!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.api(MemberApi.class).isVip(m));
    }

    @Test
    public void vipWithoutTickingTheAgreementIsRefused() {
        Harness.login(Harness.newMember("13911110022"));
        Dialog dialog = vipDialogOnSecondPlan();
        // Without the agreement ticked, confirming only shows a toast and the dialog stays open.
        dialog.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertEquals("请勾选购买会员协议！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void identityCheckPaysTheFeeThenEndsNotPassed() {
        Member m = Harness.login(Harness.newMember("13911110023"));
        SettingActivity setting = MineTest.fromMine(R.id.mine_setting, SettingActivity.class);
        // A new member shows 未开通 here. Tapping the row first starts a 1.00 payment of type auth.
        assertEquals("未开通", Harness.text(setting, R.id.setting_auth_show));
        setting.findViewById(R.id.xfm_setting_auth).performClick();
        Intent pay = Harness.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("auth", pay.getStringExtra("activity_type_key"));
        assertEquals("1.00", pay.getStringExtra("pay_money_key"));

        // With the fee paid, Harness.nextClick is called and the row is tapped again. The flow
        // must end with the face-recognition-failed toast, and isAuth must stay 0.
        assertTrue(backend.api(OrderApi.class).markPaid(pay.getStringExtra("order_sn_key")));
        Harness.nextClick();
        setting.findViewById(R.id.xfm_setting_auth).performClick();
        Harness.waitUntil(() -> "人脸识别不通过，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, m.isAuth);
    }

    @Test
    public void partnerEquityOpensThePartnerGoods() {
        Harness.login(Harness.newMember("13911110024"));
        PartnerEquityActivity equity = MineTest.fromMine(R.id.mine_partner_layout, PartnerEquityActivity.class);
        equity.findViewById(R.id.xfm_equity_submit).performClick();
        Intent goods = Harness.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The offer must open goods 501 of type xfm_p, both passed as string extras, and finish
        // the equity screen.
        assertEquals("501", goods.getStringExtra("goodsId"));
        assertEquals("xfm_p", goods.getStringExtra("goodsType"));
        assertTrue(equity.isFinishing());
    }

    @Test
    public void partnerSeesPartnerZoneAndCannotBecomeOneAgain() {
        Member m = Harness.login(Harness.newMember("13911110025"));
        m.isPartner = 1;
        // 30L keeps the product in long arithmetic. 30 × 24 × 3600 × 1000 is 2,592,000,000 ms,
        // which is above Integer.MAX_VALUE, so int arithmetic would overflow. With isPartner 1 and
        // an end date 30 days ahead, the partner entry opens the partner zone instead of the
        // equity screen.
        m.partnerEndTime = new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        PartnerGoodsActivity zone = MineTest.fromMine(R.id.mine_partner_layout, PartnerGoodsActivity.class);
        assertEquals("昵称0025", Harness.text(zone, R.id.xfm_partner_name));
        // The zone shows the end date followed by 到期. Its equity link leads to
        // PartnerEquityActivity, where submit only shows a toast that the member is already a
        // partner.
        assertTrue(Harness.text(zone, R.id.xfm_partner_time).endsWith(" 到期"));
        zone.findViewById(R.id.xfm_partner_equity).performClick();
        PartnerEquityActivity equity = Robolectric.buildActivity(PartnerEquityActivity.class, Harness.nextStarted()).setup().get();
        equity.findViewById(R.id.xfm_equity_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已是"));
    }

    @Test
    public void idPhotoUploadedAndSubmitted() throws Exception {
        Member m = Harness.login(Harness.newMember("13911110026"));
        // The auth screen is built directly, not reached from Mine. Submitting before any photo
        // only shows a toast, and the looper is idled before the next step.
        XfmAuthActivity auth = Robolectric.buildActivity(XfmAuthActivity.class).setup().get();
        auth.findViewById(R.id.xfm_auth_submit).performClick();
        assertEquals("请先上传身份证照片！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // A 1600x960 JPEG is written to the public pictures directory so the gallery has a picture
        // to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "idcard.jpg"))) {
            Bitmap.createBitmap(1600, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        auth.findViewById(R.id.xfm_auth_img).performClick();
        Intent gallery = Harness.nextStarted();
        assertEquals(MediaActivity.class.getName(), gallery.getComponent().getClassName());
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, gallery).setup().get();
        // The picker's content root holds a ListView as its first child. Clicking position 0 picks
        // the written picture and must finish the picker. The auth image then gets its drawable
        // asynchronously, so the test waits for it.
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        ImageView shown = auth.findViewById(R.id.xfm_auth_img);
        Harness.waitUntil(() -> shown.getDrawable() != null);

        Harness.nextClick();
        auth.findViewById(R.id.xfm_auth_submit).performClick();
        // Submitting the blank picture must end in the recognition-failed toast, with the screen
        // still open and isAuth still 0.
        Harness.waitUntil(() -> "身份证照片识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isFinishing());
        assertEquals(0, m.isAuth);
    }
}
