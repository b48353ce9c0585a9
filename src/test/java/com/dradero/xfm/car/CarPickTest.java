/*
 * Checks how a car-service checkout learns the car model, either picked brand → series → model or
 * typed by hand. A Checkout subscriber sits on the default EventBus from setUp to tearDown and
 * records every EventBusBean posted. Each test reads its last entry, or all of them, to see what
 * checkout would get. The screens load their rows from the backend replacement, and each tap's
 * started intent is opened by hand to reach the next screen.
 */
package com.dradero.xfm.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.CarBrandActivity;
import com.dradero.xfm.activity.car.CarInfoActivity;
import com.dradero.xfm.activity.car.CarSeriesActivity;
import com.dradero.xfm.activity.car.WriteCarTypeActivity;
import com.dradero.xfm.activity.car.view.QuicLocationBar;
import com.dradero.xfm.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car model for a car-service checkout, picked brand → series → model or typed; checkout gets EventBusBean(10003, name). */
@RunWith(RobolectricTestRunner.class)
public class CarPickTest {

    /** Stands in for GoodsBuyActivity's subscriber: the car-type messages posted. */
    public static class Checkout {
        /**
         * This holds every EventBusBean posted while registered, not only car-type ones, in
         * posting order.
         */
        final List<EventBusBean> got = new ArrayList<>();

        @Subscribe
        public void onEventBus(EventBusBean e) {
            got.add(e);
        }
    }

    private final Checkout checkout = new Checkout();

    @Before
    public void setUp() {
        // This points the app at the backend replacement and re-enables ButterKnife clicks before
        // any screen opens.
        Harness.backend();
        // Registering before any screen opens means no post is missed.
        EventBus.getDefault().register(checkout);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' posts away from this instance; closeOpened then ends
        // the screens that Harness.open started.
        EventBus.getDefault().unregister(checkout);
        Harness.closeOpened();
    }

    /** Waits for the server's rows, then taps the row at position. */
    private static void pick(ListView list, int rows, int position) {
        // Waiting for the exact row count, not just an adapter, avoids tapping a list that is
        // still empty or partly filled. waitUntil also waits until no request is left in flight.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // With no view given, the list's item click listener gets position and id alike.
        list.performItemClick(null, position, position);
    }

    @Test
    public void brandSeriesModelSetsTheCarType() {
        // GoodsBuy 车辆型号 opens the brands without extras
        CarBrandActivity brands = Harness.open(CarBrandActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarBrandActivity.class));
        assertEquals("汽车品牌", Harness.text(brands, R.id.activity_base_title));
        ListView brandList = brands.findViewById(R.id.xfm_car_list);
        // Only the adapter is awaited here. Row 0 is then built straight from the adapter, so it
        // need not be laid out.
        Harness.waitUntil(() -> brandList.getAdapter() != null);
        View first = brandList.getAdapter().getView(0, null, brandList);
        assertEquals("A", ((TextView) first.findViewById(R.id.car_brand_row_letter)).getText().toString());
        assertEquals("奥迪", ((TextView) first.findViewById(R.id.car_brand_row_name)).getText().toString());

        // the A–Z bar shows the letter under the finger while it is down
        QuicLocationBar bar = brands.findViewById(R.id.xfm_car_bar);
        // y = height × 3.5 / 27 lands in the middle of the fourth of 27 equal slices of the bar,
        // which the test expects to read D.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / 27, 0));
        assertEquals("D", Harness.text(brands, R.id.xfm_car_dialog));
        assertTrue(brands.findViewById(R.id.xfm_car_dialog).isShown());
        // Lifting the finger at the same point hides the letter popup again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 3.5f / 27, 0));
        assertFalse(brands.findViewById(R.id.xfm_car_dialog).isShown());

        // The server offers 8 brands. Tapping the first sends its id "1" on as a string extra.
        pick(brandList, 8, 0);
        Intent toSeries = Harness.nextStarted();
        assertEquals("1", toSeries.getStringExtra("xfm_series_key"));
        CarSeriesActivity series = Harness.open(CarSeriesActivity.class, toSeries);
        pick(series.findViewById(R.id.xfm_series_list), 2, 0);
        Intent toModels = Harness.nextStarted();
        // The first series' id, "101", is handed to the model list.
        assertEquals("101", toModels.getStringExtra("xfm_info_key"));

        // opening the models closes brand and series
        CarInfoActivity models = Harness.open(CarInfoActivity.class, toModels);
        // Both earlier screens are finishing once the model list has opened, so checkout is what
        // remains beneath it.
        assertTrue(brands.isFinishing());
        assertTrue(series.isFinishing());
        pick(models.findViewById(R.id.xfm_info_list), 2, 0);
        // Picking a model finishes the screen and posts the message in the same click, so no
        // waiting is needed before these asserts.
        assertTrue(models.isFinishing());
        EventBusBean last = checkout.got.get(checkout.got.size() - 1);
        assertEquals(10003, last.getWhat());
        assertEquals("奥迪 A4L 2023款 豪华型", last.getMsg());
    }

    @Test
    public void typedModelSetsTheCarType() {
        CarBrandActivity brands = Harness.open(CarBrandActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarBrandActivity.class));
        assertEquals("填写车型", Harness.text(brands, R.id.actionbar_title_btn_right));
        brands.findViewById(R.id.actionbar_title_btn_right).performClick();
        WriteCarTypeActivity write = Harness.open(WriteCarTypeActivity.class, Harness.nextStarted());
        // Opening the typed-model form already finishes the brand list.
        assertTrue(brands.isFinishing());

        // Setting the text directly stands in for typing; no keyboard events are sent.
        Harness.type(write.getWindow().getDecorView(), R.id.car_type_name, "五菱宏光 2021款");
        write.findViewById(R.id.car_type_confirm).performClick();
        // Confirming finishes the form and posts the typed name unchanged, as both asserts show.
        assertTrue(write.isFinishing());
        EventBusBean last = checkout.got.get(checkout.got.size() - 1);
        assertEquals(10003, last.getWhat());
        assertEquals("五菱宏光 2021款", last.getMsg());
    }

    @Test
    public void emptyTypedModelIsRefused() {
        WriteCarTypeActivity write = Harness.open(WriteCarTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteCarTypeActivity.class));
        write.findViewById(R.id.car_type_confirm).performClick();
        assertEquals("请先输入车型名称", Harness.toast());
        assertFalse(write.isFinishing());
        // allMatch holds on an empty list too, so this passes whether nothing was posted or only
        // messages without text.
        assertTrue(checkout.got.stream().allMatch(e -> e.getMsg() == null));
    }
}
