package com.dradero.xfm.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.util.Date;

/**
 * Gson parsing of server JSON into beans. Dates are accepted as date strings (what plain Gson
 * reads, ISO-8601 included) or as epoch milliseconds.
 */
public class JsonUtil {

    private static final Gson PLAIN = new Gson();

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
                if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                    return new Date(json.getAsLong());
                }
                return PLAIN.fromJson(json, Date.class);
            })
            .create();

    /**
     * The bean parsed from json, or null when json is empty or does not fit clazz.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtil.e("JsonUtil " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
