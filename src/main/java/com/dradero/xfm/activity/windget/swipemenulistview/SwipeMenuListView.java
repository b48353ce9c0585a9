/*
 * MenuAdapter wraps every row the given adapter builds in a SwipeMenuLayout, which stacks the row
 * over a strip of buttons made from the SwipeMenu that the creator filled. Touches run through a
 * small state machine: onInterceptTouchEvent records the down and picks the row, then the first
 * move past the touch slop decides between a sideways swipe and a vertical scroll. A swipe moves
 * the row by changing its offset, and on release settle snaps it open or shut. touchView holds the
 * touched or open row across events, and getView clears it when that row is recycled.
 */
package com.dradero.xfm.activity.windget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * ListView whose rows slide left to show a menu of buttons built by the SwipeMenuCreator. Only one
 * row is open at a time; a touch on another row closes it. A menu button reports the row, its menu
 * and the button index to the OnMenuItemClickListener; unless that returns true the row closes.
 * With a BaseSwipListAdapter, rows for which getSwipEnableByPosition is false do not slide.
 */
public class SwipeMenuListView extends ListView {

    /**
     * No direction chosen yet; the gesture still goes to the list.
     */
    private static final int TOUCH_STATE_NONE = 0;
    /**
     * A sideways drag is moving touchView's menu.
     */
    private static final int TOUCH_STATE_X = 1;
    /**
     * A vertical scroll; the row does not swipe for the rest of this gesture.
     */
    private static final int TOUCH_STATE_Y = 2;
    /**
     * The touch only closes the row that was open, and is used up by that.
     */
    private static final int TOUCH_STATE_CLOSE = 3;

    /**
     * Return true to keep the row open after the click; false closes it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    /**
     * Pixels the finger must travel before a move counts as a swipe or a scroll.
     */
    private int touchSlop;
    private int touchState = TOUCH_STATE_NONE;
    private float downX;
    private float downY;
    /**
     * Menu offset of the touched row when the finger went down.
     */
    private int downOffset;
    /**
     * Row under the last down, kept while it is open; null if the down hit no menu row.
     */
    private SwipeMenuLayout touchView;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Wraps each row of the adapter with its menu. Positions, ids and items stay the adapter's.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows keep the menu they were built with, so the creator must be set before rows are
        // made; rows built without one get an empty menu.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down passes through interception, so onDown is called from here alone.
                onDown(ev);
                // Intercepting the closing down keeps the row beneath the finger from getting a
                // press or click.
                if (touchState == TOUCH_STATE_CLOSE) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A child (such as a menu button) has the touch; take it once it turns sideways.
                if (touchState == TOUCH_STATE_NONE && isSwipeStart(ev)) {
                    touchState = TOUCH_STATE_X;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The rest of a closing gesture is swallowed, so it neither scrolls nor clicks.
                if (touchState == TOUCH_STATE_CLOSE) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_CLOSE) {
                    return true;
                }
                if (touchState == TOUCH_STATE_NONE) {
                    // The first move past the slop decides: sideways wins only on a swipe-enabled
                    // row with dx greater than dy; otherwise a vertical move past the slop locks
                    // the gesture to scrolling.
                    if (isSwipeStart(ev)) {
                        touchState = TOUCH_STATE_X;
                        // Drops the list's own press and scroll handling of this gesture.
                        cancelSuper(ev);
                    } else if (Math.abs(ev.getY() - downY) > touchSlop) {
                        touchState = TOUCH_STATE_Y;
                    }
                }
                if (touchState == TOUCH_STATE_X) {
                    // Stops parents such as a pager from taking over the sideways drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The offset follows the finger from where the row was: a closed row, down at
                    // x 300 and now at 220, gives swipe(80); a row open at 240 dragged right by 50
                    // gives swipe(190).
                    touchView.swipe(downOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_CLOSE) {
                    touchState = TOUCH_STATE_NONE;
                    return true;
                }
                if (touchState == TOUCH_STATE_X) {
                    // Release snaps the row fully open or closed, and the gesture is used up, so
                    // it is no item click.
                    touchView.settle();
                    touchState = TOUCH_STATE_NONE;
                    return true;
                }
                // Other gestures end in the list's own handling, so a tap still clicks the item.
                touchState = TOUCH_STATE_NONE;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_STATE_NONE;
        // A down between or below rows gives INVALID_POSITION, and getChildAt returns null for the
        // out-of-range index; headers and footers are no SwipeMenuLayout; both leave view null.
        int position = pointToPosition((int) downX, (int) downY);
        View child = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout view = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // A down anywhere but on the open row only closes that row.
        if (touchView != null && touchView.isOpen() && touchView != view) {
            touchView.close(true);
            touchView = null;
            touchState = TOUCH_STATE_CLOSE;
            return;
        }
        touchView = view;
        // Kept so that dragging an open row goes on from its current offset instead of jumping.
        downOffset = touchView == null ? 0 : touchView.getOffset();
    }

    private boolean isSwipeStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Example with a slop of 8: a move of 20 sideways and 5 down starts a swipe, while 20 and
        // 25 does not.
        return touchView != null && touchView.isSwipeEnable() && dx > touchSlop && dx > dy;
    }

    private void cancelSuper(MotionEvent ev) {
        // A copy is cancelled so the caller's event stays unchanged; the copy is recycled after
        // use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * A row: the adapter's view on top of its menu buttons, which sit at the right edge and show
     * as the row slides left.
     */
    private class SwipeMenuLayout extends FrameLayout {
        private View contentView;
        private final SwipeMenu menu;
        /**
         * Sum of the button widths, fixed when the row is built; it is the largest offset.
         */
        private final int menuWidth;
        /**
         * Updated on each getView, so a recycled row's buttons report the item it now shows.
         */
        private int position;
        private boolean swipeEnable = true;
        /**
         * Pixels of menu shown; the content is translated left by this amount.
         */
        private int offset;

        SwipeMenuLayout(View contentView, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            int width = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                final int index = i;
                // Here this is the row layout, so the position read is the one at click time, not
                // at build time.
                button.setOnClickListener(v -> {
                    if (onMenuItemClickListener == null
                            || !onMenuItemClickListener.onMenuItemClick(this.position, this.menu, index)) {
                        close(true);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                width += item.getWidth();
            }
            menuWidth = width;
            // The menu is added first so that the content, added after, draws over it and hides it
            // until slid; END pins the buttons to the right edge.
            addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            setContentView(contentView);
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View view) {
            // Drops the old content when the adapter hands back a different view.
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Keeps the height the adapter view asked for, while the width always fills the row.
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // New content takes the row's current offset.
            contentView.setTranslationX(-offset);
        }

        void setPosition(int position) {
            this.position = position;
        }

        boolean isSwipeEnable() {
            return swipeEnable;
        }

        void setSwipeEnable(boolean swipeEnable) {
            this.swipeEnable = swipeEnable;
        }

        int getOffset() {
            return offset;
        }

        boolean isOpen() {
            // A partly slid row counts as open too.
            return offset > 0;
        }

        /**
         * Slides the row so that offset pixels of the menu show, within [0, menu width].
         */
        void swipe(int dx) {
            // Clamped: with a 240 px menu, swipe(300) gives 240 and swipe(-30) gives 0.
            offset = Math.max(0, Math.min(menuWidth, dx));
            // Stops a running settle or close animation so it does not pull against the finger.
            contentView.animate().cancel();
            contentView.setTranslationX(-offset);
        }

        /**
         * At the end of a drag the row opens fully if more than half the menu shows, else closes.
         */
        void settle() {
            // With a 240 px menu the cut is 120: an offset of 121 opens fully, 120 closes.
            if (offset > menuWidth / 2) {
                offset = menuWidth;
                contentView.animate().translationX(-offset).start();
            } else {
                close(true);
            }
        }

        void close(boolean animate) {
            offset = 0;
            contentView.animate().cancel();
            if (animate) {
                contentView.animate().translationX(0).start();
            } else {
                contentView.setTranslationX(0);
            }
        }
    }

    /**
     * Hands out the wrapped adapter's rows inside SwipeMenuLayouts.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A fresh row asks the adapter for a new view and the creator for its menu, so each
            // row gets a menu of its own.
            if (convertView == null) {
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(content, menu);
            } else {
                // convertView is a row this adapter returned earlier, so the cast holds.
                layout = (SwipeMenuLayout) convertView;
                // A recycled row starts closed.
                layout.close(false);
                // Otherwise a later down would still take the recycled row, now showing another
                // item, as the open one.
                if (layout == touchView) {
                    touchView = null;
                }
                // The old content is offered for reuse, and only a different returned view is
                // swapped in.
                View content = adapter.getView(position, layout.getContentView(), parent);
                if (content != layout.getContentView()) {
                    layout.setContentView(content);
                }
            }
            layout.setPosition(position);
            // Other adapters leave swipeEnable as it was, which is true for a new row.
            if (adapter instanceof BaseSwipListAdapter) {
                layout.setSwipeEnable(((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position));
            }
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Forwarding the view types lets the list reuse a row only for an item of the same
            // type, so the content reuse in getView gets a matching view.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
