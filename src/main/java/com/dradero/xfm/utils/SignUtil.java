package com.dradero.xfm.utils;

import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.bean.AppToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signed form parameters for the legacy service calls.
 */
public class SignUtil {

    /**
     * params plus "token" (the stored app token, "" when logged out), "timestamp" (epoch ms) and
     * "sign": the lower-case MD5 hex of all other parameters as key=value pairs sorted by key and
     * joined with '&amp;'.
     */
    public static Map<String, String> getSignParamsAppToken(HashMap<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        AppToken appToken = BApplication.getInstance().getAppToken();
        sorted.put("token", appToken == null || appToken.getToken() == null ? "" : appToken.getToken());
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        Map<String, String> result = new HashMap<>(sorted);
        result.put("sign", md5(sb.toString()));
        return result;
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
