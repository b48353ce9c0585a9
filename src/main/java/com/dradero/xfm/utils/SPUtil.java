package com.dradero.xfm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences by file name and key. Plain values go in as their own type; objects are
 * Java-serialized and stored as a Base64 string, so they must be Serializable.
 */
public class SPUtil {

    private static SharedPreferences sp(String file) {
        return MTHSysUtil.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; anything else as its
     * toString().
     */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(file).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of defaultValue, which is returned when the key is missing.
     */
    public static Object get(String file, String key, Object defaultValue) {
        SharedPreferences sp = sp(file);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void remove(String file, String key) {
        sp(file).edit().remove(key).apply();
    }

    /**
     * Serializes obj under key. A null obj removes the key, so readObject returns null afterwards.
     */
    public static void saveObject(String file, String key, Object obj) {
        if (obj == null) {
            remove(file, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            sp(file).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtil.e("SPUtil.saveObject " + key + ": " + e);
        }
    }

    /**
     * The object saved under key, or null when nothing is stored or it cannot be read back.
     */
    public static Object readObject(String file, String key) {
        String str = sp(file).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            LogUtil.e("SPUtil.readObject " + key + ": " + e);
            return null;
        }
    }
}
