/*
 * Loads a name-to-timestamp JSON object from a file path once, then answers lookups from memory
 * and rewrites the whole file on each put.
 */
package com.quasatia.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON file of name -> timestamp of the cached copy; put writes the file at once.
 */
public class TimestampStore {
    private final File file;
    private final JSONObject timestamps;

    private TimestampStore(File file, JSONObject timestamps) {
        this.file = file;
        this.timestamps = timestamps;
    }

    public static TimestampStore load(String path) throws IOException, JSONException {
        File file = new File(path);
        // A missing file starts out empty and is only created by the first put.
        JSONObject timestamps = file.exists() ? new JSONObject(new String(FileIO.readBytes(new FileInputStream(file)))) : new JSONObject();
        return new TimestampStore(file, timestamps);
    }

    public String get(String key, String defaultValue) {
        // A key that isn't there gives defaultValue.
        return timestamps.optString(key, defaultValue);
    }

    /**
     * A null timestamp removes the key.
     */
    public void put(String key, String timestamp) throws IOException, JSONException {
        timestamps.put(key, timestamp);
        // Every put writes the full object to the file, not just the changed key.
        FileIO.write(new FileOutputStream(file), timestamps.toString().getBytes());
    }
}
