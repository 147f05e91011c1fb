/*
 * Converts between JSON text and Java objects with one shared Gson instance. A list of a given
 * element class is read one element at a time, so no generic list type is needed.
 */
package com.cyvolia.corelib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String parseArrayToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static String parseMapToJson(Map<String, String> map) {
        return GSON.toJson(map);
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        // The text must be a JSON array, or getAsJsonArray throws; each element becomes one T, so
        // an array of two objects gives two items.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }
}
