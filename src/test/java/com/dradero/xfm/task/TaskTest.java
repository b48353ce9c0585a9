/*
 * Checks the task screens: the three status tabs of TaskListActivity, a holding's history in
 * TaskDetailActivity, and a refused exchange. setUp creates a new member whose phone ends in
 * backend.nextId() and logs it in, so holdings and bean balance set by a test touch only that
 * member. rows finds the tab's TaskListFragment by its status argument, forces a measure and
 * layout of its list, and returns the laid-out rows. tab clicks a strip tab by title and idles the
 * main looper before rows are read again.
 */
package com.dradero.xfm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.task.TaskDetailActivity;
import com.dradero.xfm.activity.task.TaskListActivity;
import com.dradero.xfm.activity.task.TaskListFragment;
import com.dradero.xfm.utils.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.InvestApi;
import backend.Member;

/** Treasure-tree tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Set in setUp before every test; tests use it to reach the backend APIs.
     */
    private Backend backend;
    /**
     * The member logged in for this test; tests write its bean balance and holdings directly.
     */
    private Member member;

    @Before
    public void setUp() {
        backend = Harness.backend();
        // a member of its own, so its bean ledger stays out of other tests' way
        member = Harness.login(Harness.newMember("1380000" + backend.nextId()));
    }

    /** The rows of the tab at index (0..2), laid out. */
    private static List<View> rows(TaskListActivity a, int index) {
        // The status argument is index + 1, so tab 0 is status 1; get() throws if no fragment with
        // that status has been added.
        RecyclerView rv = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskListFragment && f.getArguments().getInt("status") == index + 1).findFirst().get()
                .getView().findViewById(R.id.xfm_task_recycler);
        // Without an explicit measure and layout the RecyclerView has no size under Robolectric
        // and creates no child rows; 320 by 4000 pixels leaves room for several rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_task_title)).getText().toString();
    }

    /** The tab strip's tab titled name. */
    private static void tab(TaskListActivity a, String name) {
        // The strip's first child holds one TextView per tab; only the tab whose text equals name
        // is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.xfm_task_stl)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Lets the tab switch and any fragment work it posts finish before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsTreesAndAHoldingShowsItsHistory() {
        InvestApi invest = backend.api(InvestApi.class);
        // Holdings are created through the backend before the screen is built, so its first load
        // already includes them.
        invest.hold(member, "TREE002", 3);
        invest.hold(member, "TREE001", 25);
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class).setup().get();

        // The first two tabs' fragments are waited on together: one held row and three rows in the
        // second tab.
        Harness.waitUntil(() -> rows(a, 0).size() == 1 && rows(a, 1).size() == 3);
        assertEquals("中宝树", title(rows(a, 0).get(0)));
        assertEquals("稳健引擎", title(rows(a, 1).get(0)));
        // The third tab's rows are only waited on after switching to it.
        tab(a, "过期宝树");
        Harness.waitUntil(() -> rows(a, 2).size() == 1);
        assertEquals("小宝树", title(rows(a, 2).get(0)));

        tab(a, "我的宝树");
        // The click target is the item_task_list1 view inside the row, not the row itself.
        rows(a, 0).get(0).findViewById(R.id.item_task_list1).performClick();
        Intent next = Harness.nextStarted();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class, next).setup().get();
        assertEquals("中宝树", Harness.text(d, R.id.task_detail_title));
        RecyclerView history = d.findViewById(R.id.xfm_task_recycler);
        // The history list loads after setup; three entries are expected for this holding.
        Harness.waitUntil(() -> history.getAdapter().getItemCount() == 3);
    }

    @Test
    public void anExchangeAboveTheBalanceIsRefused() {
        // Set on the backend member before the screen opens, so the screen loads a balance of 50.
        member.bean = 50;
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        Harness.waitUntil(() -> rows(a, 1).size() == 3);
        // Exchanging the third tree of the second tab with only 50 beans gives a toast and no
        // ConfirmDialog, and the balance is left at 50.
        rows(a, 1).get(2).findViewById(R.id.item_task_change).performClick();
        assertEquals("火宝可用余额不足!", Harness.toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(50, member.bean, 0);
    }
}
