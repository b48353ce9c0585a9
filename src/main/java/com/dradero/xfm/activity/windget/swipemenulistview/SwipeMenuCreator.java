/*
 * A single-method hook that lets callers populate the SwipeMenu passed in.
 */
package com.dradero.xfm.activity.windget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
