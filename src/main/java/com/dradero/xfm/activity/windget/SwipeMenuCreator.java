/*
 * A single-method hook that lets callers fill in a given SwipeMenu.
 */
package com.dradero.xfm.activity.windget;

import com.dradero.xfm.activity.windget.swipemenulistview.SwipeMenu;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
