/*
 * Turns a reply's JSON text into a ResponseResult by reading each top-level key separately with
 * one shared Gson instance.
 */
package com.renvivex.scissorsearch.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ResponseUtils {

    private static final Gson GSON = new Gson();

    /**
     * Parses the reply envelope: pagination as paginationClass, each list item as listClass.
     */
    public static <L> ResponseResult<L> getResult(String json, Class<?> paginationClass, Class<L> listClass) {
        // Throws if json is not valid JSON or if its top level is not an object.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        List<L> list = new ArrayList<>();
        // A missing or non-array list gives an empty list, never null.
        if (root.has("list") && root.get("list").isJsonArray()) {
            for (JsonElement item : root.getAsJsonArray("list")) {
                list.add(GSON.fromJson(item, listClass));
            }
        }
        // A missing status becomes 0. For example, {"status":2000,"list":[{},{}]} gives status
        // 2000 and two items, with msg, obj and pagination all null.
        return new ResponseResult<>(
                root.has("status") ? root.get("status").getAsInt() : 0,
                text(root.get("msg")),
                value(root.get("obj"), Object.class),
                list,
                value(root.get("pagination"), paginationClass));
    }

    /**
     * Missing keys and JSON null both map to null.
     */
    private static <T> T value(JsonElement element, Class<T> type) {
        return element == null || element.isJsonNull() ? null : GSON.fromJson(element, type);
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
