/*
 * Holds one pressage as public fields and turns it to and from JSON by reflection over those
 * fields. A new public field of a handled type (String, boolean, Date, byte[] or String[]) needs
 * no extra mapping code. fromJson and toJson agree on the keys, which are the field names, and on
 * the value forms: epoch milliseconds for dates, Base64 for bytes and JSON arrays for string
 * arrays. serialize and fromBytes carry the same JSON as UTF-8 bytes.
 */
package com.quasatia.sdk.utils;

import android.util.Base64;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pressage (a push message shown as a notification and an overlay). Its JSON form, as the
 * server sends it and as serialize() writes it, names each field as below; dates are epoch
 * milliseconds, byte arrays Base64.
 */
public class Pressage implements Serializable {
    public String pressageId;
    public String uuid;
    public String groupId;
    public String name;
    public String text;
    public String url;
    public String secondUrl;
    public String downloadUrl;
    public String dynamicLink;
    public String senderNumber;
    public String channelId;
    public String[] channelIds;
    public String logoName;
    public String logoTimestamp;
    public String logoFilePath;
    public String transitionName;
    public String transitionTimestamp;
    public String templateTimestamp;
    public String notificationImageName;
    public String notificationImageTimestamp;
    public String secondaryNotificationImageName;
    public String secondaryNotificationImageTimestamp;
    public String extendedNotificationImageName;
    public String extendedNotificationImageTimestamp;
    public String notificationBackgroundName;
    public String notificationBackgroundTimestamp;
    public String advertisementImageName;
    public String advertisementImageTimestamp;
    public String slimAdvertisementImageName;
    public String slimAdvertisementImageTimestamp;
    public String[] mosaic;
    public String[] mosaicBanner;
    public String[] layers;
    /**
     * Shown at once as overlay and notification; otherwise kept for the next call (precall).
     */
    public boolean po;
    public boolean textOnly;
    public boolean dynamicFallback;
    public boolean dynamicSound;
    public Date time;
    public byte[] data;

    public static Pressage fromJson(JSONObject json) {
        Pressage pressage = new Pressage();
        // Only public fields are seen, and static ones are skipped, so a static constant never
        // becomes a key.
        for (Field field : Pressage.class.getFields()) {
            String key = field.getName();
            // isNull is true for a missing key as well as for a JSON null, so either one leaves
            // the field at its default: null, or false for booleans.
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(key)) continue;
            try {
                Class<?> type = field.getType();
                if (type == boolean.class) {
                    field.setBoolean(pressage, json.optBoolean(key));
                } else if (type == Date.class) {
                    // A value that can't be read as a number gives 0, that is, the start of the
                    // epoch.
                    field.set(pressage, new Date(json.optLong(key)));
                } else if (type == byte[].class) {
                    // DEFAULT decoding also accepts the unwrapped Base64 that toJson writes with
                    // NO_WRAP.
                    field.set(pressage, Base64.decode(json.optString(key), Base64.DEFAULT));
                } else if (type == String[].class) {
                    JSONArray array = json.optJSONArray(key);
                    // A value that isn't an array gives an empty array, not null.
                    String[] values = new String[array != null ? array.length() : 0];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = array.optString(i);
                    }
                    field.set(pressage, values);
                } else {
                    // Every remaining field is a String; a JSON number or boolean comes back as
                    // its text.
                    field.set(pressage, json.optString(key));
                }
            } catch (IllegalAccessException e) {
                ErrorLogger.log(e);
            }
        }
        return pressage;
    }

    public static Pressage fromBytes(byte[] bytes) throws JSONException {
        return fromJson(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Field field : Pressage.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(this);
                if (value instanceof Date) {
                    value = ((Date) value).getTime();
                } else if (value instanceof byte[]) {
                    value = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
                } else if (value instanceof String[]) {
                    JSONArray array = new JSONArray();
                    for (String item : (String[]) value) {
                        array.put(item);
                    }
                    value = array;
                }
                // Putting a null value removes the key, so null fields are left out of the JSON
                // and read back as null by fromJson.
                json.put(field.getName(), value);
            } catch (IllegalAccessException | JSONException e) {
                ErrorLogger.log(e);
            }
        }
        return json;
    }

    public byte[] serialize() {
        // UTF-8 matches the charset fromBytes decodes with.
        return toJson().toString().getBytes(StandardCharsets.UTF_8);
    }
}
