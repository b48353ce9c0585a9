/*
 * Exercises the offline stores tab, the life channel reached from Home, and store search with its
 * saved keyword history, with the device placed in Hangzhou and no login. The static helpers read
 * store rows out of a RecyclerView by scrolling to each position so every row gets bound, keep
 * only rows whose view id marks them as store rows, and find the list on a ViewPager's current
 * page. Search history is kept through SPUtil under the sp_store_history name and key, which the
 * history tests seed, read back and expect cleared to null.
 */
package com.dradero.xfm.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.channel.CarChannelActivity;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.channel.StoreListActivity;
import com.dradero.xfm.activity.history.StoreSearchActivity;
import com.dradero.xfm.activity.history.StoreSearchResultActivity;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline tab, life channel, store search. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    @Before
    public void setUp() {
        // Only the backend is prepared; none of these tests log in.
        Harness.backend();
        // Must run before any screen starts, since the offline tab's city title and store
        // distances are checked against this location.
        inHangzhou();
    }

    /** The device's location, as the location service hands it to the app. */
    static void inHangzhou() {
        LocationBean here = new LocationBean();
        here.setCity("杭州市");
        here.setLatitude(30.28);
        here.setLongitude(120.13);
        // Replaces the location the app would otherwise get from the location service.
        BApplication.getInstance().setLocationBean(here);
    }

    /** The store names of a list, read row by row as the user scrolls it, once it has rows. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(text(row, R.id.item_channel_name));
        }
        return out;
    }

    /** The store row that shows the name. */
    static View storeRow(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (name.equals(text(row, R.id.item_channel_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    private static List<View> rows(RecyclerView list) {
        // Blocks until the adapter has at least one item, so the loop below never reads an empty
        // list.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows in view; scrolling to each position and idling the
            // main looper lays that row out, so findViewHolderForAdapterPosition finds a holder
            // for it.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows of other kinds, such as the category grid at the top of the channel list, are
            // skipped by the row view's id.
            if (row.getId() == R.id.item_channel_list) {
                out.add(row);
            }
        }
        return out;
    }

    /** The list of the pager's current page. */
    static RecyclerView page(ViewPager vp) {
        // The fragment the adapter gives for the current index; its view, and so its list, exists
        // only after the wait.
        Fragment page = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        Harness.waitUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.item_offline_recycler);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineTabShowsCategoriesAndStoresWithDistance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_offline).performClick();
        Harness.waitUntil(() -> main.findViewById(R.id.activity_offline_vp) != null);
        ViewPager vp = main.findViewById(R.id.activity_offline_vp);
        Harness.waitUntil(() -> vp.getAdapter() != null);
        // Nine category pages, the first titled 汽车服务.
        assertEquals(9, vp.getAdapter().getCount());
        assertEquals("汽车服务", vp.getAdapter().getPageTitle(0));
        assertEquals("杭州市", Harness.text(main, R.id.offline_city_title));

        // the first category's stores, nearest first, with rating, distance, categories and products
        assertEquals(Arrays.asList("车之美汽车服务中心", "速洁洗车"), names(page(vp)));
        View row = storeRow(page(vp), "车之美汽车服务中心");
        assertEquals("5分", text(row, R.id.item_channel_show));
        assertEquals("333m", text(row, R.id.item_channel_location));
        // trim() drops the padding around the categories, which are joined by three spaces.
        assertEquals("洗车美容   保养维修", text(row, R.id.item_channel_major).trim());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_channel_goods_layout1).getVisibility());

        // the drop-down grid picks another category
        main.findViewById(R.id.activity_offline_layout).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.item_offline_grid);
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Arrays.asList("甜心烘焙", "老街面馆"), names(page(vp)));
        View food = storeRow(page(vp), "老街面馆");

        food.performClick();
        Intent info = Harness.nextStarted();
        assertEquals(StoreInfoActivity.class.getName(), info.getComponent().getClassName());
        // The store page gets the store id under car_store_key.
        assertEquals("1003", info.getStringExtra("car_store_key"));
    }

    @Test
    public void lifeTileOpensChannelAndSubCategoryList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tile row of Home's list, as its adapter makes it
        RecyclerView home = main.findViewById(R.id.xfm_home_recycler);
        // The Home list is never laid out here, so the tile row is created and bound straight
        // through the adapter at position 0.
        RecyclerView.ViewHolder tiles = home.getAdapter().createViewHolder(home, home.getAdapter().getItemViewType(0));
        home.getAdapter().bindViewHolder(tiles, 0);
        tiles.itemView.findViewById(R.id.item_element_channel_lay1).performClick();
        Intent open = Harness.nextStarted();
        assertEquals(CarChannelActivity.class.getName(), open.getComponent().getClassName());
        // This tile opens the channel with id 3.
        assertEquals("3", open.getStringExtra("xfm_channel_key"));

        CarChannelActivity channel = Robolectric.buildActivity(CarChannelActivity.class, open).setup().get();
        assertEquals("餐饮美食", Harness.text(channel, R.id.xfm_title_show));
        RecyclerView list = channel.findViewById(R.id.xfm_channel_recycler);
        assertEquals(Arrays.asList("甜心烘焙", "老街面馆"), names(list));
        // Scrolling back to 0 and idling brings the category grid row, which rows() skipped, back
        // into view so the grid can be found.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        GridView grid = channel.findViewById(R.id.item_channel_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertNotNull(Harness.withText(grid, "甜品饮品"));

        // Position 1 is the second sub-category; the list screen gets the channel id 3 and the
        // category bean with id 302.
        grid.performItemClick(null, 1, 0);
        Intent sub = Harness.nextStarted();
        assertEquals(StoreListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("3", sub.getStringExtra("xfm_store_type"));
        assertEquals("302", ((JmbStoreCategory) sub.getSerializableExtra("xfm_store_bean")).getId());

        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, sub).setup().get();
        assertEquals("甜品饮品", Harness.text(stores, R.id.activity_base_title));
        // Only one of the channel's two stores belongs to this sub-category.
        assertEquals(Arrays.asList("甜心烘焙"), names(stores.findViewById(R.id.item_offline_recycler)));
    }

    @Test
    public void keywordSearchListsMatchingStoresAndKeepsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_offline).performClick();
        Harness.waitUntil(() -> main.findViewById(R.id.offline_search_layout) != null);
        main.findViewById(R.id.offline_search_layout).performClick();
        Intent open = Harness.nextStarted();
        assertEquals(StoreSearchActivity.class.getName(), open.getComponent().getClassName());

        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, open).setup().get();
        Harness.type(search.getWindow().getDecorView(), R.id.xfm_store_search_input, "洗车");
        search.findViewById(R.id.xfm_store_search_tv).performClick();
        Intent result = Harness.nextStarted();
        assertEquals(StoreSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("洗车", result.getStringExtra("store_search_title"));
        // The keyword is saved to history when the search fires, before the result screen is
        // built.
        assertEquals(new ArrayList<>(Arrays.asList("洗车")), SPUtil.readObject("sp_store_history", "sp_store_history"));

        StoreSearchResultActivity found = Robolectric.buildActivity(StoreSearchResultActivity.class, result).setup().get();
        assertEquals("洗车", Harness.text(found, R.id.xfm_store_search_input));
        assertEquals(Arrays.asList("车之美汽车服务中心", "速洁洗车"), names(found.findViewById(R.id.item_offline_recycler)));

        // the next visit shows the word as history, and a tap searches it again
        StoreSearchActivity again = Robolectric.buildActivity(StoreSearchActivity.class, open).setup().get();
        View tag = Harness.withText(again.findViewById(R.id.xfm_store_search_history), "洗车");
        ((View) tag.getParent()).performClick();
        assertEquals("洗车", Harness.nextStarted().getStringExtra("store_search_title"));
    }

    @Test
    public void historyKeepsOneCopyNewestFirstAndDeletes() {
        SPUtil.saveObject("sp_store_history", "sp_store_history", new ArrayList<>(Arrays.asList("面", "洗车")));
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        // Typed with a space inside; the stored list then holds 洗车 once, at the front, so the
        // space is dropped before saving and an existing copy moves up instead of repeating.
        Harness.type(search.getWindow().getDecorView(), R.id.xfm_store_search_input, "洗 车");
        search.findViewById(R.id.xfm_store_search_tv).performClick();
        Harness.nextStarted();
        assertEquals(Arrays.asList("洗车", "面"), SPUtil.readObject("sp_store_history", "sp_store_history"));

        // long-press one word and confirm: only it goes
        View flow = search.findViewById(R.id.xfm_store_search_history);
        ((View) Harness.withText(flow, "面").getParent()).performLongClick();
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals("是否删除当前历史记录？", text(one.getWindow().getDecorView(), R.id.dialog_confirm_title));
        one.findViewById(R.id.dialog_confirm_btn_right).performClick();
        assertEquals(Arrays.asList("洗车"), SPUtil.readObject("sp_store_history", "sp_store_history"));

        // the trash clears all and hides the panel
        search.findViewById(R.id.xfm_store_search_delete).performClick();
        Dialog all = ShadowDialog.getLatestDialog();
        assertEquals("是否删除全部历史记录？", text(all.getWindow().getDecorView(), R.id.dialog_confirm_title));
        all.findViewById(R.id.dialog_confirm_btn_right).performClick();
        // Idled so main-thread work queued by the dialog has run before the checks.
        shadowOf(getMainLooper()).idle();
        // Clearing all removes the stored value, so readObject returns null rather than an empty
        // list.
        assertNull(SPUtil.readObject("sp_store_history", "sp_store_history"));
        assertEquals(View.GONE, flow.getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        // An empty keyword is refused with this toast and starts no result screen.
        search.findViewById(R.id.xfm_store_search_tv).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
