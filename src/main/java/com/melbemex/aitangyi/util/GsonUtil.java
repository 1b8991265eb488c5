/*
 * Shares one Gson instance for parsing; Gson returns null for null or empty input.
 */
package com.melbemex.aitangyi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> type) {
        // Builds List<type> at runtime because a Class alone cannot carry the element type; the
        // cast is unchecked.
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
