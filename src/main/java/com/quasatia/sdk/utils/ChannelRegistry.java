package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quasatia.sdk.SdkConstants;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Stores the push configuration of the channels, which is key to media file name.
 */
public class ChannelRegistry {
    /**
     * Replaces the stored push configuration of the channels (key -> media file name) with the
     * given one, in the "pn_registry" shared preferences.
     */
    public static void save(Context context, JSONObject config) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SdkConstants.PREF_PN_REGISTRY, Context.MODE_PRIVATE).edit().clear();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            // clear() on the editor is applied before these puts whatever the call order, so keys
            // missing from config are dropped.
            String key = keys.next();
            editor.putString(key, config.optString(key));
        }
        // apply() updates memory at once and writes to disk in the background; nothing here waits
        // for or reports that write.
        editor.apply();
    }
}
