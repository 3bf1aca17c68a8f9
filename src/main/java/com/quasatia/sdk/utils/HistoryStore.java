/*
 * Appends each shown pressage, with its uuid, type and sender number, to a JSON array in
 * history.json under the SDK's quasatia directory, and reads back the entries of one uuid. Both
 * public methods run on the one shared instance and are synchronized on it. A save reads the whole
 * file, appends to it and rewrites it, and that can't interleave with another call in this
 * process.
 */
package com.quasatia.sdk.utils;

import android.content.Context;

import com.quasatia.sdk.SdkConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pressages shown so far, in quasatia/history.json. Entries are kept only while the app has
 * turned history on (QuasatiaSDK.useHistory).
 */
public class HistoryStore {
    private static final HistoryStore INSTANCE = new HistoryStore();

    public static HistoryStore getInstance() {
        return INSTANCE;
    }

    private File file(Context context) {
        return new File(SdkConstants.getQuasatiaDir(context), "history.json");
    }

    private JSONArray load(Context context) throws IOException, JSONException {
        File file = file(context);
        return file.exists() ? new JSONArray(new String(FileIO.readBytes(new FileInputStream(file)))) : new JSONArray();
    }

    public synchronized void save(Context context, HistoryEntry entry, String senderNumber) throws IOException, JSONException {
        // The flag must be stored as exactly "true"; while it is unset it reads as "" and nothing
        // is written.
        if (!"true".equals(PreferenceStore.getInstance().getString(context, SdkConstants.KEY_HISTORY_ENABLED, ""))) {
            return;
        }
        JSONArray entries = load(context);
        entries.put(new JSONObject()
                .put("uuid", entry.uuid)
                .put("type", entry.type)
                .put("sender", senderNumber)
                .put("pressage", entry.pressage.toJson()));
        // The directory may not exist yet on the first save; the file itself is replaced whole
        // with the grown array.
        file(context).getParentFile().mkdirs();
        FileIO.write(new FileOutputStream(file(context)), entries.toString().getBytes());
    }

    public synchronized List<HistoryEntry> getHistory(Context context, String uuid) throws IOException, JSONException {
        List<HistoryEntry> history = new ArrayList<>();
        JSONArray entries = load(context);
        // A null uuid yields an empty list; entries come back in the order they were saved, oldest
        // first.
        for (int i = 0; uuid != null && i < entries.length(); i++) {
            JSONObject json = entries.getJSONObject(i);
            if (uuid.equals(json.optString("uuid"))) {
                HistoryEntry entry = new HistoryEntry();
                entry.uuid = uuid;
                entry.type = json.optInt("type");
                entry.pressage = Pressage.fromJson(json.getJSONObject("pressage"));
                history.add(entry);
            }
        }
        return history;
    }
}
