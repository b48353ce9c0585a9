package com.dradero.xfm.activity.windget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
