package com.dradero.xfm.download;

import android.app.Activity;

import com.dradero.xfm.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Version check. The backend offers no version endpoint, so the newest version known is the
 * installed one and the check always finds nothing newer. A manual check then posts
 * EventBusBean(6666) ("already the latest version"); an automatic one stays silent.
 */
public class CheckVersionPresenter {
    private boolean isManual;

    /**
     * @param isManual true when the user asked for the check
     */
    public CheckVersionPresenter(Activity activity, boolean isManual) {
        this.isManual = isManual;
    }

    public void autoCheckUpdate() {
        if (isManual) {
            EventBus.getDefault().post(new EventBusBean(6666));
        }
    }
}
