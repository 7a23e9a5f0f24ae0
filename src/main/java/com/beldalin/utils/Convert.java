/*
 * Thin wrappers around one Gson for strings, readers and objects; the Type overload handles
 * generic targets, such as a list of beans, which a Class cannot express.
 */
package com.beldalin.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * JSON conversion with one shared Gson; parse errors propagate to the caller.
 */
public class Convert {

    /**
     * Shared by every call; a Gson instance holds no per-call state and can be used from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Class<T> type) {
        return GSON.fromJson(reader, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
