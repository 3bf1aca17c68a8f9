package com.quasatia.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Index of the media files cached in one folder (media_index.json): file name -> the timestamp
 * of the copy, read from the attached TimestampStore.
 */
public class MediaIndex {
    private final File file;
    private final JSONObject index;
    private TimestampStore timestamps;

    /**
     * The whole index is read into memory; a missing file starts empty.
     */
    public MediaIndex(String dir) throws IOException, JSONException {
        file = new File(dir, "media_index.json");
        index = file.exists() ? new JSONObject(new String(FileIO.readBytes(new FileInputStream(file)))) : new JSONObject();
    }

    public void attachTimestamps(TimestampStore timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * attachTimestamps must be called first. "" is the fallback passed to timestamps.get. Each
     * call rewrites the whole index file.
     */
    public void register(String fileName, String timestampKey) throws IOException, JSONException {
        index.put(fileName, timestamps.get(timestampKey, ""));
        FileIO.write(new FileOutputStream(file), index.toString().getBytes());
    }
}
