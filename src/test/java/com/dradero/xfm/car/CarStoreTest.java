/*
 * Checks the list of service stores for a car-service product, reached from an order's detail. The
 * test logs in, buys the product through Shop.buy and opens the order detail by the returned order
 * number. Tapping its type row starts the store list for that product. The store list loads two
 * stores from the backend replacement, and tapping one starts the store detail with that store's
 * id.
 */
package com.dradero.xfm.car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.CarStoreActivity;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.home.OrderDetailActivity;
import com.dradero.xfm.order.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service stores of a car-service product, reached from its order's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarStoreTest {

    @After
    public void tearDown() {
        // Running pending posts and ending each screen that Harness.open started keeps them out of
        // the next test.
        Harness.closeOpened();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceStoresOfCarProductAreListed() {
        Harness.login();
        // The first argument, 701, is what later reaches the store list as xfm_store_key (see the
        // assert below).
        String sn = Shop.buy("701", "7011", "奥迪 A4L 2023款 豪华型").get("orderSn").getAsString();
        OrderDetailActivity detail = Harness.open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("car_obj_key", sn));
        View typeRow = detail.findViewById(R.id.order_detail_type_layout);
        // The type row shows only once the order has loaded, so clicking earlier would do nothing.
        Harness.waitUntil(typeRow::isShown);
        typeRow.performClick();
        Intent toStores = Harness.nextStarted();
        assertEquals(CarStoreActivity.class.getName(), toStores.getComponent().getClassName());
        assertEquals("701", toStores.getStringExtra("xfm_store_key"));

        CarStoreActivity stores = Harness.open(CarStoreActivity.class, toStores);
        assertEquals("服务门店", Harness.text(stores, R.id.activity_base_title));
        RecyclerView list = stores.findViewById(R.id.car_store_recycler);
        // A count of 2 can arrive before the rows are laid out. Waiting for a holder at position 1
        // ensures both rows are bound before their texts are read.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("车之美汽车服务中心", text(first, R.id.item_car_store_name));
        assertEquals("杭州市西湖区文三路100号", text(first, R.id.item_car_store_address));
        assertEquals("速洁洗车", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.item_car_store_name));

        // The first store's id, 1001, is what the store detail receives.
        first.performClick();
        Intent toStore = Harness.nextStarted();
        assertEquals(StoreInfoActivity.class.getName(), toStore.getComponent().getClassName());
        assertEquals("1001", toStore.getStringExtra("car_store_key"));
    }
}
