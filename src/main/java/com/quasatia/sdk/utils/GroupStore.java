/*
 * Keeps the device's group registrations as one JSON string in PreferenceStore, which is read and
 * rewritten whole on each change. The public methods are synchronized on the instance, so through
 * the shared getInstance object, read-modify-write steps such as saveGroup, addTopic and
 * removeTopic do not interleave. GroupRecord converts between stored JSON and plain fields.
 */
package com.quasatia.sdk.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The groups this device is registered in, with their credentials and topics, kept as one JSON
 * object (group id -> record) in the PreferenceStore.
 */
public class GroupStore {
    /**
     * The single PreferenceStore key that holds every group's record.
     */
    private static final String KEY_GROUPS = "groups";
    private static final GroupStore INSTANCE = new GroupStore();

    public static GroupStore getInstance() {
        return INSTANCE;
    }

    public static class GroupRecord {
        public String groupId;
        /**
         * The name the group is stored under, its id.
         */
        public String groupName;
        public String userId;
        public String userSecret;
        public String pushId;
        public String data;
        public boolean welcomeGroup;
        /**
         * Starts empty, so a record with no stored topics has an empty list, never null.
         */
        public List<String> topics = new ArrayList<>();

        /**
         * groupName is not written, because it is the key the record is stored under. A null field
         * leaves its key out of the JSON.
         */
        private JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("groupId", groupId)
                    .put("userId", userId)
                    .put("userSecret", userSecret)
                    .put("pushId", pushId)
                    .put("data", data)
                    .put("welcomeGroup", welcomeGroup)
                    .put("topics", new JSONArray(topics));
        }

        private static GroupRecord fromJson(String groupName, JSONObject json) {
            GroupRecord record = new GroupRecord();
            record.groupId = json.optString("groupId");
            record.groupName = groupName;
            // A field left out when stored reads back as null here, while a missing groupId reads
            // back as "" because no fallback is given.
            record.userId = json.optString("userId", null);
            record.userSecret = json.optString("userSecret", null);
            record.pushId = json.optString("pushId", null);
            record.data = json.optString("data", null);
            record.welcomeGroup = json.optBoolean("welcomeGroup");
            JSONArray topics = json.optJSONArray("topics");
            // A missing topics array leaves the list empty.
            for (int i = 0; topics != null && i < topics.length(); i++) {
                record.topics.add(topics.optString(i));
            }
            return record;
        }
    }

    private JSONObject load(Context context) {
        try {
            // An absent key gives "{}", so the first use starts with no groups. Unreadable stored
            // text is logged and also treated as no groups, and the next write replaces it.
            return new JSONObject(PreferenceStore.getInstance().getString(context, KEY_GROUPS, "{}"));
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return new JSONObject();
        }
    }

    private void store(Context context, JSONObject groups) {
        PreferenceStore.getInstance().putString(context, KEY_GROUPS, groups.toString());
    }

    public synchronized List<GroupRecord> getGroups(Context context) {
        List<GroupRecord> groups = new ArrayList<>();
        JSONObject all = load(context);
        Iterator<String> it = all.keys();
        while (it.hasNext()) {
            String groupId = it.next();
            // The key is passed as groupName, while groupId is read from inside the record.
            groups.add(GroupRecord.fromJson(groupId, all.optJSONObject(groupId)));
        }
        return groups;
    }

    /**
     * Null when the group is not stored.
     */
    public synchronized GroupRecord getGroup(Context context, String groupId) {
        // A null groupId returns null without reading storage.
        JSONObject json = groupId != null ? load(context).optJSONObject(groupId) : null;
        return json != null ? GroupRecord.fromJson(groupId, json) : null;
    }

    /**
     * Adds the group or replaces its credentials; its topics stay, and so does its data when null
     * is given.
     */
    public synchronized void saveGroup(Context context, String groupId, String userId, String userSecret, String pushId, String data, boolean welcomeGroup) {
        // Reading first keeps the stored topics, and the stored data when null is given, since put
        // writes the whole record back.
        GroupRecord record = getGroup(context, groupId);
        if (record == null) {
            record = new GroupRecord();
            record.groupId = groupId;
        }
        record.userId = userId;
        record.userSecret = userSecret;
        record.pushId = pushId;
        if (data != null) {
            record.data = data;
        }
        record.welcomeGroup = welcomeGroup;
        put(context, record);
    }

    public synchronized void removeGroup(Context context, String groupId) {
        JSONObject groups = load(context);
        // An id that is not stored leaves the JSON unchanged, but it is still written back.
        groups.remove(groupId);
        store(context, groups);
    }

    public synchronized void addTopic(Context context, String groupId, String topic) {
        GroupRecord record = getGroup(context, groupId);
        // A duplicate topic, or a group that is not stored, leads to no write at all.
        if (record != null && !record.topics.contains(topic)) {
            record.topics.add(topic);
            put(context, record);
        }
    }

    public synchronized void removeTopic(Context context, String groupId, String topic) {
        GroupRecord record = getGroup(context, groupId);
        // List.remove returns false when the topic was absent, so storage is only rewritten when
        // something changed.
        if (record != null && record.topics.remove(topic)) {
            put(context, record);
        }
    }

    /**
     * Not synchronized itself; it is only called from the synchronized methods above, which hold
     * the lock across the load and the store.
     */
    private void put(Context context, GroupRecord record) {
        try {
            JSONObject groups = load(context);
            // Keyed by groupId, so saving an existing group replaces its entry. A null groupId
            // makes put throw JSONException, which is only logged, and nothing is stored.
            groups.put(record.groupId, record.toJson());
            store(context, groups);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
