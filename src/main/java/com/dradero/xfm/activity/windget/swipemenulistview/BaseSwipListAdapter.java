/*
 * Adapter base where every row allows swiping unless a subclass overrides getSwipEnableByPosition.
 */
package com.dradero.xfm.activity.windget.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position){
        return true;
    }

}
