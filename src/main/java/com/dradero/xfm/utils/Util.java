package com.dradero.xfm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * Input checks and small device helpers.
 */
public class Util {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Everything but letters, digits and Chinese characters. */
    private static final Pattern FILTER = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    /** Mainland mobile number: 11 digits, "1" then 3-9. */
    public static boolean isValidMobiNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Label of the server's payType: 1 Alipay, 2 WeChat, 3 system (zero-amount) payment, 0 unpaid.
     */
    public static String getPayWay(String payType) {
        switch (String.valueOf(payType)) {
            case "0":
                return "未支付";
            case "1":
                return "支付宝支付";
            case "2":
                return "微信支付";
            case "3":
                return "系统支付";
            default:
                return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Drops every character that is not a letter, digit or Chinese character. Filtering the result
     * again changes nothing.
     */
    public static String StringFilter(String str) {
        return str == null ? "" : FILTER.matcher(str).replaceAll("");
    }
}
