package com.dradero.xfm.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Solid rounded backgrounds drawn in code. The radius is in dp; a negative radius keeps square
 * corners.
 */
public class GradientDrawableUtils {

    private static GradientDrawable create(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radius > 0) {
            drawable.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
        }
        return drawable;
    }

    public static void setBackgroundColor(View view, int color, int radius) {
        view.setBackground(create(view, color, radius));
    }

    /**
     * Same drawable, set through setBackgroundDrawable, which every API level has (dialog roots).
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundColorLessLOLLIPOP(View view, int color, int radius) {
        view.setBackgroundDrawable(create(view, color, radius));
    }
}
