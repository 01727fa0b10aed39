/*
 * Reads and writes string values in one private preferences file.
 */
package com.belralia.syritia.util;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences.
 */
public class SharedUtil {

    private static final String NAME = "syritia";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
