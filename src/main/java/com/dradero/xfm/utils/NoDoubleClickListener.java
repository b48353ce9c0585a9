package com.dradero.xfm.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a repeated click on the same view within MIN_CLICK_DELAY_TIME ms.
 * A click on another view always goes through, so one listener can serve a whole screen.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private View lastView;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (v == lastView && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastView = v;
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
