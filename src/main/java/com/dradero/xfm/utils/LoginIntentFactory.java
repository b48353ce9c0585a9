package com.dradero.xfm.utils;

import android.app.Activity;

import com.dradero.xfm.activity.login.LoginActivity;

/**
 * Entry to the login flow.
 */
public class LoginIntentFactory {

    private static LoginIntentFactory instance;

    public static synchronized LoginIntentFactory getInstance() {
        if (instance == null) {
            instance = new LoginIntentFactory();
        }
        return instance;
    }

    /**
     * Opens LoginActivity, where the user logs in or registers with the phone number. from names
     * the sending screen (4: a screen that needs a login); LoginActivity shows the same page for
     * every sender, so it is not passed on.
     */
    public void gotoSetPhoneActivity(Activity activity, byte from) {
        IntentUtil.gotoActivity(activity, LoginActivity.class);
    }
}
