/*
 * Reads and writes the SDK's string settings in one private shared preferences file, through a
 * single shared instance.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quasatia.sdk.SdkConstants;

/**
 * The SDK's string settings, kept in the app's "registry" shared preferences. Putting null removes
 * the key.
 */
public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SdkConstants.PREF_REGISTRY, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a getString right after sees the new
        // value; the write to disk happens in the background.
        preferences(context).edit().putString(key, value).apply();
    }
}
