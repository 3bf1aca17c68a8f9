package com.quasatia.sdk.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;

import org.json.JSONObject;

public class StoredPressageLoader {
    /**
     * The pressage that PressageManager kept for the next call (the "precall" file), or null.
     */
    public static JSONObject load(Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("precall"))) {
            return ((Pressage) in.readObject()).toJson();
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            ErrorLogger.logError("StoredPressageLoader", e);
            return null;
        }
    }
}
