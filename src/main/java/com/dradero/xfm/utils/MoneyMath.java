package com.dradero.xfm.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact comparison of money strings. Empty or unfinished input such as "." counts as 0.
 */
public class MoneyMath {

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

    /** a &gt; b */
    public static boolean gt(String a, String b) {
        return toDecimal(a).compareTo(toDecimal(b)) > 0;
    }
}
