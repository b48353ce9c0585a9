package com.dradero.xfm.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Formatting of amounts and small string helpers. Amounts arrive as numeric strings or floats; an
 * empty or non-numeric string counts as 0.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Float.toString gives the shortest decimal form, so 99.8f becomes 99.8 and not 99.79999.
     */
    private static BigDecimal toDecimal(float value) {
        return new BigDecimal(Float.toString(value));
    }

    /** "12.5" → "12.50". */
    public static String getPrice(String price) {
        return toDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 12.5f → "12.50". */
    public static String getPrice(float price) {
        return toDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Short list price without trailing zeros: "49.90" → "49.9", "50.00" → "50". */
    public static String getSmallPrice(String price) {
        BigDecimal d = toDecimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /**
     * Two decimals, cut (not rounded) so that the text never exceeds the value: 10.567 → "10.56".
     */
    public static String getFormatPrice(float value) {
        return toDecimal(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String getFormatPrice(String value) {
        return toDecimal(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** Money with both decimals: "3" → "3.00", null → "0.00". */
    public static String getFullMoney(String money) {
        return toDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One decimal: 2.04f → "2.0", 1.55f → "1.6". */
    public static String getFormat1(float value) {
        return toDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileNum(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /** Removes all whitespace, inside the text too. */
    public static String removeSpace(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    /**
     * The decoded value of query parameter name in url, or null when it is absent. Scanned text
     * that is no URL with a query (such as "WIFI:S:...") has no parameters.
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }
}
