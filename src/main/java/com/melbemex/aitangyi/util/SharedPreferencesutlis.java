/*
 * Stores every value as a String in the private share_data preferences file: put uses
 * String.valueOf, so 5 is saved as "5" and null as "null". get returns a String, which callers
 * cast.
 */
package com.melbemex.aitangyi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesutlis {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // apply updates memory at once and writes to disk in the background.
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return sp(context).getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
