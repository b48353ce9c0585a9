/*
 * Base application class that stores itself in a static field on start and passes its context to
 * MTHSysUtil. MultiDex is installed when the base context is attached.
 */
package com.dradero.xfm.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.dradero.xfm.utils.MTHSysUtil;

public class BaseApplication extends MultiDexApplication {

    private static Application application;

    private boolean isRegistCrashHandler = true;

    public void setRegistCrashHandler(boolean registCrashHandler) {
        isRegistCrashHandler = registCrashHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        init();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getApplication() {
        return application;
    }

    private void init() {
        MTHSysUtil.setContext(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time init
        // uses them.
        MultiDex.install(this);
    }
}
