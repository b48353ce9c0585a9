/*
 * Drives the delivery-address screens as a user would. Each test runs logged in as the seed
 * member, after CheckoutTest.onlyAddresses. fillNew fills the new-address form, including the
 * three-column region popup that pick clicks by entry text. row builds a fresh row view to reach a
 * row's buttons. The main test adds, edits, makes default and deletes one address, checking both
 * the list on screen and the server through api. The other test checks that a bad phone number is
 * refused.
 */
package com.dradero.xfm.checkout;

import static com.dradero.xfm.Harness.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.address.AddCustomerAddressActivity;
import com.dradero.xfm.activity.address.SelectAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Delivery addresses (add, edit, default, delete) and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        Harness.backend();
        // Once logged in, both the app and Harness.call act as the seed member.
        Harness.login();
        CheckoutTest.onlyAddresses();
    }

    /** Fills the new-address form: consignee, phone, 浙江省 杭州市 西湖区 from the region picker, detail. */
    static AddCustomerAddressActivity fillNew(Intent intent, String name, String phone) {
        AddCustomerAddressActivity add = CheckoutTest.launch(intent, AddCustomerAddressActivity.class);
        assertEquals("新增收货地址", Harness.text(add, R.id.activity_base_title));
        Harness.type(add.getWindow().getDecorView(), R.id.et_name, name);
        Harness.type(add.getWindow().getDecorView(), R.id.et_phone, phone);
        // the app reads its region data in the background when the form opens
        Harness.waitUntil(() -> !ReflectionHelpers.<List<?>>getField(add, "regionList").isEmpty());
        add.findViewById(R.id.ly_province).performClick();
        // The region picker opens as a popup. Its content view holds the province, city and
        // district lists as children 0, 1 and 2, clicked in that order as a user would.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup columns = (ViewGroup) regions.getContentView();
        pick((ListView) columns.getChildAt(0), "浙江省");
        pick((ListView) columns.getChildAt(1), "杭州市");
        pick((ListView) columns.getChildAt(2), "西湖区");
        // The chosen regions are shown joined by single spaces.
        assertEquals("浙江省 杭州市 西湖区", Harness.text(add, R.id.tv_province));
        Harness.type(add.getWindow().getDecorView(), R.id.et_info, "文三路1号");
        // Save is enabled once every field is filled, so fillNew returns a form ready to submit.
        assertTrue(add.findViewById(R.id.add_address_baocun).isEnabled());
        return add;
    }

    /** Clicks the picker column's entry that reads name, as a user finds it in the list. */
    static void pick(ListView column, String name) {
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            // The adapter's items are compared as plain strings, so an entry matches only if the
            // item equals name exactly.
            if (name.equals(column.getAdapter().getItem(i))) {
                column.performItemClick(null, i, i);
                return;
            }
        }
        // No matching entry fails the test and names the missing entry.
        throw new AssertionError(name + " is not offered");
    }

    static View row(ListView list, int position) {
        // Passing null as the recycled view builds a new row, bound to the adapter's current data.
        // Clicking its buttons runs the row's listeners even though this view is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() {
        // reached from Setting 收货地址, without extras
        SelectAddressActivity list = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        assertEquals("收货地址", Harness.text(list, R.id.activity_base_title));
        // The empty-state view shows only after the list has loaded and found no addresses.
        Harness.waitUntil(() -> list.findViewById(R.id.activity_base_ptrrcy_no_data).getVisibility() == View.VISIBLE);
        ListView rows = list.findViewById(R.id.lv_address);

        list.findViewById(R.id.address_add).performClick();
        AddCustomerAddressActivity add = fillNew(Harness.nextStarted(), "赵六", "13812345678");
        add.findViewById(R.id.add_address_baocun).performClick();
        assertEquals("新增收货地址成功", Harness.toast());
        assertTrue(add.isFinishing());
        Harness.waitUntil(() -> rows.getAdapter().getCount() == 1);
        // api fails on any code other than 200. The stored address keeps province, city and region
        // as separate fields, joined with commas below to check all three at once.
        JsonObject saved = api("/member/address/list").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("赵六", saved.get("name").getAsString());
        assertEquals("13812345678", saved.get("phoneNumber").getAsString());
        assertEquals("浙江省,杭州市,西湖区", saved.get("province").getAsString() + "," + saved.get("city").getAsString() + "," + saved.get("region").getAsString());

        row(rows, 0).findViewById(R.id.customer_address_row_edit).performClick();
        AddCustomerAddressActivity edit = CheckoutTest.launch(Harness.nextStarted(), AddCustomerAddressActivity.class);
        assertEquals("编辑收货地址", Harness.text(edit, R.id.activity_base_title));
        assertEquals("赵六", Harness.text(edit, R.id.et_name));
        // the filled form can be saved before any field is touched
        assertTrue(edit.findViewById(R.id.add_address_baocun).isEnabled());
        Harness.type(edit.getWindow().getDecorView(), R.id.et_info, "文三路2号");
        edit.findViewById(R.id.add_address_baocun).performClick();
        // The edit success toast is awaited before the row, so the list is checked after the save
        // has finished.
        Harness.waitUntil(() -> "编辑收货地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // In the list row the regions and the detail run together without spaces, e.g. 浙江省 + 杭州市 +
        // 西湖区 + 文三路2号.
        Harness.waitUntil(() -> "浙江省杭州市西湖区文三路2号".equals(
                ((android.widget.TextView) row(rows, 0).findViewById(R.id.customer_address_row_address)).getText().toString()));
        assertEquals("文三路2号", api("/member/address/list").getAsJsonArray().get(0).getAsJsonObject().get("detailAddress").getAsString());

        row(rows, 0).findViewById(R.id.customer_address_row_default).performClick();
        // Each check makes a real request, so waitUntil polls the server until defaultStatus
        // becomes 1.
        Harness.waitUntil(() -> api("/member/address/list").getAsJsonArray().get(0).getAsJsonObject().get("defaultStatus").getAsInt() == 1);

        row(rows, 0).findViewById(R.id.customer_address_row_delete).performClick();
        // Deleting asks first; the right-hand dialog button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_right).performClick();
        Harness.waitUntil(() -> rows.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.activity_base_ptrrcy_no_data).getVisibility());
        assertEquals(0, api("/member/address/list").getAsJsonArray().size());
    }

    @Test
    public void aBadPhoneIsRefused() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddCustomerAddressActivity.class);
        // The form accepts "123" and enables save. The phone is checked only when saving.
        AddCustomerAddressActivity add = fillNew(i, "赵六", "123");
        add.findViewById(R.id.add_address_baocun).performClick();
        assertEquals("请输入正确的收货人联系电话", Harness.toast());
        CheckoutTest.settle();
        // The refused form must leave the server with no address.
        JsonArray none = api("/member/address/list").getAsJsonArray();
        assertEquals(0, none.size());
    }
}
