package com.dradero.xfm.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Status-bar handling of the screens with a picture or a coloured header under the status bar:
 * those screens draw under a transparent status bar and put a view of the status bar's height
 * on top of their layout.
 */
public class ImmersionBars {

    private static final int TITLE_BAR_HEIGHT_DP = 48;

    private static ImmersionBars instance;

    public static synchronized ImmersionBars getInstance() {
        if (instance == null) {
            instance = new ImmersionBars();
        }
        return instance;
    }

    /**
     * Transparent status bar with the layout drawn beneath it; darkFont gives dark icons for light
     * headers. The content root keeps its own fitsSystemWindows, so a screen that asked for it
     * (LoginActivity) still starts below the status bar.
     */
    public void initTop(Activity activity, boolean darkFont) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        boolean fits = root != null && root.getFitsSystemWindows();
        ImmersionBar.with(activity)
                .fitsSystemWindows(fits)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(darkFont)
                .init();
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Gives view (the status-bar placeholder of a layout) the status bar's height.
     */
    public void setStatusBarHeight(Activity activity, View view) {
        setViewSize(view, -1, getActionBarHeight(activity));
    }

    /**
     * Height of the system status bar in px (the bar the layouts reserve room for at the top).
     */
    public int getActionBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the app's title bar in px (48dp).
     */
    public int getTitleBarHeight(Activity activity) {
        return Math.round(TITLE_BAR_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets view's layout size in px; -1 keeps that side as it is.
     */
    public void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != -1) {
            params.width = width;
        }
        if (height != -1) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
