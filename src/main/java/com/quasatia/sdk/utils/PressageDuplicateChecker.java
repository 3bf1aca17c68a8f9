package com.quasatia.sdk.utils;

import android.content.Context;

import com.quasatia.sdk.SdkConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remembers the pressage ids received in the last 48 hours (SdkConstants.MAX_AGE_MS), as a JSON
 * object id -> time received under "received_map".
 */
public class PressageDuplicateChecker {
    /**
     * True when the id was received before within the window; either way it counts as received
     * now.
     */
    public static synchronized boolean isDuplicate(Context context, String pressageId) {
        try {
            // A missing preference reads as "{}", so the first id ever seen is never a duplicate.
            JSONObject received = new JSONObject(PreferenceStore.getInstance().getString(context, SdkConstants.KEY_RECEIVED_MAP, "{}"));
            long now = System.currentTimeMillis();
            List<String> expired = new ArrayList<>();
            Iterator<String> it = received.keys();
            while (it.hasNext()) {
                String id = it.next();
                // optLong gives 0 for a missing or non-numeric value, so such an entry always
                // counts as expired.
                if (now - received.optLong(id) > SdkConstants.MAX_AGE_MS) {
                    expired.add(id);
                }
            }
            // Removal waits until the key iteration ends, because changing the map under keys()
            // would break that iterator.
            for (String id : expired) {
                received.remove(id);
            }
            // The check comes after pruning, so an id last seen more than MAX_AGE_MS ago counts as
            // new again.
            boolean duplicate = received.has(pressageId);
            // This is written even for a duplicate, so each repeat restarts that id's window.
            received.put(pressageId, now);
            PreferenceStore.getInstance().putString(context, SdkConstants.KEY_RECEIVED_MAP, received.toString());
            return duplicate;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            // An unreadable stored map counts as not a duplicate, and the new id is not stored.
            return false;
        }
    }
}
