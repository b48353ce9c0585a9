/*
 * Robolectric tests for goods detail, the SKU picker, favourites, sharing and the shopping cart,
 * run against the server through Harness.api. Public static helpers build a logged-in member with
 * an empty cart, open a product's detail screen and its SKU picker, and tap a picker value by its
 * text. Some tests then read the screens, while others read the server's cart or favourites to see
 * what a tap changed. The row helper gives a RecyclerView a fixed size so its holders exist
 * without a real window.
 */
package com.dradero.xfm.goods;

import static com.dradero.xfm.Harness.api;
import static com.dradero.xfm.Harness.nextClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.collect.XfmCollectActivity;
import com.dradero.xfm.activity.home.GoodsBuyActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.bean.GoodsDetailSku;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.shopping.ShoppingCartActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail, favourites, share, add to cart, the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Before
    public void setUp() {
        Harness.backend();
    }

    /** Logs in and empties the member's cart. */
    public static void loginWithEmptyCart() {
        Harness.login();
        // Gathers every cart row id into a JSON array and sends it as one cartIds string, such as
        // ["5","7"]; an empty cart sends [].
        JsonArray ids = new JsonArray();
        for (JsonElement row : api("/cart/list").getAsJsonArray()) {
            ids.add(row.getAsJsonObject().get("id").getAsString());
        }
        api("/cart/delete", "cartIds", ids.toString());
    }

    public static GoodsDetailActivity openDetail(String goodsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        i.putExtra("goodsId", goodsId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        // A non-empty title means the product has loaded, so callers can read prices and open the
        // picker at once.
        Harness.waitUntil(() -> Harness.text(a, R.id.activity_goods_detail_title).length() > 0);
        return a;
    }

    /** Taps 立即购买 or 加入购物车 and returns the SKU picker's view. */
    public static View openPicker(GoodsDetailActivity a, int button) {
        a.findViewById(button).performClick();
        // Idling lets the picker DialogFragment be added under the tag 属性. If the tap led to login
        // instead, there is no such fragment and a NullPointerException follows.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("属性");
        return picker.getView();
    }

    public static void tapValue(View picker, String value) {
        ViewGroup groups = picker.findViewById(R.id.selector_attr_groups);
        // Finds the first touchable TextView under the attribute groups whose text equals the
        // value exactly, and taps it; if none matches, the helper fails.
        for (View v : groups.getTouchables()) {
            if (v instanceof TextView && value.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no value " + value);
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring and laying out at 480 × 1600 makes the RecyclerView create holders for the
        // first rows even though it is not attached to a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void detailShowsProductAndPickedSkuGoesToBuy() {
        Harness.login();
        GoodsDetailActivity a = openDetail("301");
        assertEquals("纯棉圆领T恤", Harness.text(a, R.id.activity_goods_detail_title));
        assertEquals("￥69.00", Harness.text(a, R.id.activity_goods_detail_price));
        assertEquals("￥59.00", Harness.text(a, R.id.activity_goods_detail_price2));
        // The page sign shows the first of three pictures.
        assertEquals("1/3", Harness.text(a, R.id.activity_goods_detail_page_sign));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.activity_goods_detail_webview)).getLastLoadDataWithBaseURL().data.contains("<p>100%新疆长绒棉</p>"));

        View picker = openPicker(a, R.id.activity_goods_detail_buy);
        // The picker starts with a full SKU chosen, 白色 M; tapping M again clears it and the prompt
        // asks for a size.
        assertEquals("已选：白色 M", ((TextView) picker.findViewById(R.id.selector_attr_chosen)).getText().toString());
        // 黑色 comes only in L: clear M, then pick 黑色 and L
        tapValue(picker, "M");
        assertEquals("请选择：尺码", ((TextView) picker.findViewById(R.id.selector_attr_chosen)).getText().toString());
        tapValue(picker, "黑色");
        tapValue(picker, "L");
        // 黑色 L is SKU 3012 with 15 in stock, and confirming passes it to the buy screen under
        // car_sku_key.
        assertEquals("库存15件", ((TextView) picker.findViewById(R.id.selector_attr_stock)).getText().toString());
        picker.findViewById(R.id.selector_attr_confirm).performClick();

        Intent buy = Harness.nextStarted();
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        GoodsDetailSku sku = (GoodsDetailSku) buy.getExtras().getSerializable("car_sku_key");
        assertEquals("3012", sku.getId());
        assertEquals("纯棉圆领T恤", sku.getProductName());
    }

    @Test
    public void favouriteThenUnfavourite() {
        Harness.login();
        GoodsDetailActivity a = openDetail("202");
        // Waits for the initial 收藏 so the favourite state has loaded before the tap toggles it.
        Harness.waitUntil(() -> "收藏".equals(Harness.text(a, R.id.activity_goods_detail_collect_show)));

        a.findViewById(R.id.activity_goods_detail_collect_layout).performClick();
        Harness.waitUntil(() -> "已收藏".equals(Harness.text(a, R.id.activity_goods_detail_collect_show)));
        // Each toggle is checked on the server as well as on the label.
        assertTrue(api("/member/collection/isFocusOn", "productId", "202").getAsBoolean());

        nextClick();
        a.findViewById(R.id.activity_goods_detail_collect_layout).performClick();
        Harness.waitUntil(() -> "收藏".equals(Harness.text(a, R.id.activity_goods_detail_collect_show)));
        assertFalse(api("/member/collection/isFocusOn", "productId", "202").getAsBoolean());
    }

    @Test
    public void myFavouritesListsTheProductAndOpensIt() {
        Harness.login();
        // The favourite is added through the api, and the first row of the list is expected to be
        // this product.
        api("/member/collection/addProduct", "productId", "102");
        XfmCollectActivity a = Robolectric.buildActivity(XfmCollectActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xfm_collect_recycler);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        View item = row(list, 0).itemView;
        assertEquals("智能运动手环", ((TextView) item.findViewById(R.id.item_collect_title)).getText().toString());

        item.findViewById(R.id.item_collect_list).performClick();
        Intent detail = Harness.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getExtras().getString("goodsId"));
    }

    @Test
    public void shareReachesWeChatWhichIsNotInstalled() {
        Harness.login();
        GoodsDetailActivity a = openDetail("101");
        a.findViewById(R.id.activity_goods_detail_share_layout).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Tapping WeChat Moments without WeChat installed shows a toast and closes the share
        // dialog.
        share.findViewById(R.id.dialog_share_wx_circle).performClick();
        assertEquals("您还未安装微信客户端", Harness.toast());
        assertFalse(share.isShowing());
    }

    @Test
    public void addToCartPutsTheSkuInTheServerCart() {
        loginWithEmptyCart();
        GoodsDetailActivity a = openDetail("101");
        View picker = openPicker(a, R.id.activity_goods_detail_shopping);
        tapValue(picker, "黑色");
        // The quantity starts at 1, so one plus makes the cart row's quantity 2.
        picker.findViewById(R.id.selector_attr_plus).performClick();
        picker.findViewById(R.id.selector_attr_confirm).performClick();

        Harness.waitUntil(() -> api("/cart/list").getAsJsonArray().size() == 1);
        JsonObject row = api("/cart/list").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1012", row.get("productSkuId").getAsString());
        assertEquals(2, row.get("quantity").getAsInt());
    }

    @Test
    public void cartChecksChangesQuantityTotalsAndDeletes() {
        loginWithEmptyCart();
        api("/cart/add", "productId", "201", "productSkuId", "2011", "quantity", "1");
        // Two rows: one of quantity 1 and one of quantity 2.
        api("/cart/add", "productId", "202", "productSkuId", "2021", "quantity", "2");
        // reached from the goods detail's cart icon
        GoodsDetailActivity detail = openDetail("201");
        detail.findViewById(R.id.activity_goods_detail_shopping_layout).performClick();
        Intent cart = Harness.nextStarted();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());

        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
        RecyclerView list = a.findViewById(R.id.shopping_cart_recycler);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // newest first: 每日坚果礼盒 x2, then 东北五常大米 x1
        View nuts = row(list, 0).itemView;
        assertEquals("每日坚果礼盒", ((TextView) nuts.findViewById(R.id.item_shopping_name)).getText().toString());
        // Checking only the nuts row counts 2 items: 89.00 × 2 = 178.00.
        nuts.findViewById(R.id.item_shopping_check).performClick();
        assertEquals("结算(2)", Harness.text(a, R.id.shoppping_cart_submit));
        assertEquals("178.00", Harness.text(a, R.id.shopping_cart_total));

        row(list, 1).itemView.findViewById(R.id.item_shopping_plus).performClick();
        // The plus on row 1 is confirmed on the server; its index 1 there matches screen row 1.
        Harness.waitUntil(() -> api("/cart/list").getAsJsonArray().get(1).getAsJsonObject().get("quantity").getAsInt() == 2);

        a.findViewById(R.id.shoppping_cart_all_check).performClick();
        assertEquals("结算(4)", Harness.text(a, R.id.shoppping_cart_submit));
        // With all checked: 89.00 × 2 + 59.90 × 2 = 178.00 + 119.80 = 297.80, four items.
        assertEquals("297.80", Harness.text(a, R.id.shopping_cart_total));

        nextClick();
        // A second all-check tap unchecks everything, so only row 1 is checked for deletion,
        // leaving the nuts SKU 2021.
        a.findViewById(R.id.shoppping_cart_all_check).performClick();
        row(list, 1).itemView.findViewById(R.id.item_shopping_check).performClick();
        nextClick();
        a.findViewById(R.id.shoppping_cart_delete).performClick();
        assertEquals("删除成功", Harness.toast());
        assertEquals(1, list.getAdapter().getItemCount());
        JsonArray left = api("/cart/list").getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals("2021", left.get(0).getAsJsonObject().get("productSkuId").getAsString());
    }

    @Test
    public void cartOfMoreThanAPageListsEachRowOnce() {
        // A new member starts with an empty cart, so the eleven SKUs added are the only rows.
        Harness.login(Harness.newMember("13911110191"));
        String[][] skus = {{"101", "1011"}, {"101", "1012"}, {"102", "1021"}, {"201", "2011"}, {"201", "2012"},
                {"202", "2021"}, {"301", "3011"}, {"301", "3012"}, {"121", "1211"}, {"122", "1221"}, {"123", "1231"}};
        for (String[] sku : skus) {
            api("/cart/add", "productId", sku[0], "productSkuId", sku[1], "quantity", "1");
        }
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.shopping_cart_recycler);
        // The first page holds 10 rows, so the eleventh comes only when the list is scrolled to
        // its end.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // scrolled to the end on a screen that shows a few rows: the next page comes
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // A 400 px tall list shows only a few rows, so scrolling far down reaches the end and asks
        // for the next page.
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Scrolling to the end again must not add rows a second time; the count must stay at
        // exactly 11.
        list.scrollBy(0, 100000);
        Harness.waitUntil(() -> true);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void pickerStopsAtThePurchaseLimit() {
        Harness.login();
        View picker = openPicker(openDetail("401"), R.id.activity_goods_detail_buy);
        // From 1, four taps reach 5. The fifth tap is refused with the limit toast and the number
        // stays 5.
        for (int i = 0; i < 5; i++) {
            picker.findViewById(R.id.selector_attr_plus).performClick();
        }
        assertEquals("最大可购买5件", Harness.toast());
        assertEquals("5", ((TextView) picker.findViewById(R.id.selector_attr_num)).getText().toString());
    }

    @Test
    public void checkoutWithNothingCheckedIsRefused() {
        loginWithEmptyCart();
        api("/cart/add", "productId", "201", "productSkuId", "2011", "quantity", "1");
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Harness.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.shopping_cart_recycler)).getAdapter().getItemCount() == 1);
        // With no row checked, submit shows a toast and starts nothing.
        a.findViewById(R.id.shoppping_cart_submit).performClick();
        assertEquals("请先选择商品", Harness.toast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedOutTapOpensLogin() {
        GoodsDetailActivity a = openDetail("101");
        // Logged out, the buy tap opens login instead of the picker, so no fragment with the
        // picker's tag exists.
        a.findViewById(R.id.activity_goods_detail_buy).performClick();
        assertEquals(LoginActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("属性"));
    }
}
