/*
 * Registers the device or app-defined groups with a backend through blocking HTTP GET requests
 * built from URL templates, stores group records and settings locally, manages push topic
 * subscriptions, and routes incoming push payloads to QuasatiaService. Each network call runs on
 * its own new thread, and the resulting Result is posted to the main looper before the caller's
 * callback runs. Group registration goes through registerGroup. It either falls back to device
 * registration or calls syncGroupWithServer, which on success saves the group and then triggers
 * update. update in turn runs updateSubscription for every stored group. The only instance state
 * is the temporary pressage type, which resolvePressageType prefers over the stored type.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.quasatia.sdk.service.QuasatiaService;
import com.quasatia.sdk.utils.AppVersion;
import com.quasatia.sdk.utils.DefaultGroupResolver;
import com.quasatia.sdk.utils.ErrorLogger;
import com.quasatia.sdk.utils.ErrorReporter;
import com.quasatia.sdk.utils.GroupStore;
import com.quasatia.sdk.utils.GroupStore.GroupRecord;
import com.quasatia.sdk.utils.HttpClient;
import com.quasatia.sdk.utils.OverlayManager;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PressageManager;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.UrlFormatter;
import com.quasatia.sdk.utils.WelcomeSync;
import com.quasatia.sdk.utils.callback.Callback;
import com.quasatia.sdk.utils.callback.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Implementation of QuasatiaSDK: blocking network calls run on new background threads, and every
 * callback is posted back to the main looper.
 */
public class QuasatiaSDKImpl implements QuasatiaSDK {
    /**
     * Kept in memory only and never written to PreferenceStore, so it lasts only as long as this
     * instance; resolvePressageType uses it whenever it is non-null.
     */
    private String temporaryPressageType = null;

    /**
     * Null becomes an empty string, so the query parameter is sent empty instead of the text
     * "null"; URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
     */
    private String urlEncode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this unencoded
            // fallback is not reached.
            return value;
        }
    }

    /**
     * Registers with a phone number and email instead of a group; on success the returned "result"
     * value is saved as the token that sendPressage later sends with each request.
     */
    private void registerDevice(final Context context, final String selfNumber, final String email, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                int version = AppVersion.getVersionCode(context);

                // Blocking call on the worker thread; any exception, including network or parse
                // failures, jumps to the catch block below.
                final JSONObject resJson = HttpClient.getJson(SdkConstants.REGISTER_URL + "&pn=" + urlEncode(selfNumber) + "&email=" + urlEncode(email) + "&version=" + version + "&push_id=" + DefaultGroupResolver.getPushId(context));

                mainHandler.post(() -> {
                    Result res;
                    // The server signals failure with an "error" key, whose text becomes the
                    // Result message; the stored number and token stay unchanged in that case.
                    if (resJson.has("error")) {
                        res = new Result(Result.RES_REG_FAIL, null, resJson.optString("error"));
                    } else {
                        // Both values are written on the main thread before the callback runs, so
                        // the callback can already read the new token.
                        PreferenceStore.getInstance().putString(context, SdkConstants.KEY_SELF_NUMBER, selfNumber);
                        PreferenceStore.getInstance().putString(context, SdkConstants.KEY_TOKEN, resJson.optString("result"));
                        res = new Result(Result.RES_SUCCESS, resJson.optString("result"));
                    }
                    callback.onResult(res);
                });
            } catch (Exception e) {
                // Failures carry the exception plus a fixed user-facing message, and are still
                // delivered on the main thread.
                e.printStackTrace();
                mainHandler.post(() -> {
                    callback.onResult(new Result(Result.RES_REG_FAIL, e, "Registration error! Try it later!"));
                });
            }
        }).start();
    }

    /**
     * A null groupId switches to device registration, where userId is passed as the phone number
     * and userSecret as the email. The callback null check below covers only the group path.
     */
    private void registerGroup(final Context context, final String groupId, final String userId, final String userSecret, final String data, final boolean welcomeGroup, final Callback callback) {
        if (groupId == null) {
            this.registerDevice(context, userId, userSecret, callback);
        } else {
            // The first group registered becomes the main group if none is stored, and setGroupId
            // also starts the channel fallback download for it.
            if (this.getMainGroupId(context) == null) {
                this.setGroupId(context, groupId);
            }

            this.syncGroupWithServer(context, groupId, userId, userSecret, data, welcomeGroup, res -> {
                if (callback != null) {
                    callback.onResult(res);
                }

            });
        }
    }

    /**
     * Refreshes one stored group and contacts the server only when the app version or push id
     * differs from what was saved. Example: stored version "12" and current version code 13 lead
     * to an update request; a reply of "ok" stores "13" and re-saves the group with the current
     * push id.
     */
    private void updateSubscription(final Context context, final String groupId, final String userId, final String userSecret, final boolean welcomeGroup, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Trimming happens on the calling thread, so a null userId or userSecret throws here and
        // never reaches the callback.
        final String finalUserId = userId.trim();
        final String finalUserSecret = userSecret.trim();
        new Thread(() -> {
            try {
                // KEY_VERSION is a single value shared by all groups, not a per-group field, while
                // the push id compared below is read from this group's record.
                String version = PreferenceStore.getInstance().getString(context, SdkConstants.KEY_VERSION, "");
                // If getGroup returns null, or the record's pushId is null, the resulting
                // NullPointerException is caught below and reported as RES_UPDATE_FAIL.
                String pushId = GroupStore.getInstance().getGroup(context, groupId).pushId;
                String newVersion = Integer.toString(AppVersion.getVersionCode(context));
                final String newPushId = DefaultGroupResolver.getPushId(context);
                Log.d("pushsdk", "USERID: " + userId);
                Log.d("pushsdk", "PUSHID: " + newPushId);
                // An empty push id means no token is available yet. That case is reported as
                // RES_CANNOT_GET_PUSHID on the main thread.
                if ("".equals(newPushId)) {
                    mainHandler.post(() -> callback.onResult(new Result(Result.RES_CANNOT_GET_PUSHID)));
                    return;
                } else if (!version.equals(newVersion) || !pushId.equals(newPushId)) {
                    // Only contact the server when the app version or the push id changed
                    JSONObject resJson = new JSONObject();
                    // Welcome groups skip the server request; resJson stays an empty object, and
                    // the welcomeGroup check below treats them as successful.
                    if (!welcomeGroup) {
                        Map<String, String> values = new HashMap<>();
                        values.put("groupId", groupId);
                        values.put("userId", urlEncode(finalUserId));
                        values.put("userSecret", urlEncode(finalUserSecret));
                        values.put("version", newVersion);
                        values.put("pushId", newPushId);
                        resJson = HttpClient.getJson(UrlFormatter.format(SdkConstants.SDK_UPDATE_URL, values));
                    }

                    // Only an exact "ok" result counts as success here, whereas
                    // syncGroupWithServer accepts any reply without an "error" key.
                    if ("ok".equals(resJson.optString("result")) || welcomeGroup) {
                        PreferenceStore.getInstance().putString(context, SdkConstants.KEY_VERSION, newVersion);
                        DefaultGroupResolver.subscribeToTopic(groupId);
                        Log.d("pushsdk", "SUBSCRIBE: " + groupId);
                        // The group is re-saved with the new push id so the next comparison
                        // matches. The data argument is passed as null on this path.
                        GroupStore.getInstance().saveGroup(context, groupId, finalUserId, finalUserSecret, newPushId, null, welcomeGroup);
                    } else {
                        mainHandler.post(() -> callback.onResult(new Result(Result.RES_UPDATE_FAIL)));
                        return;
                    }
                }

                // Reached both when nothing changed and after a successful save, so RES_SUCCESS
                // does not tell the caller whether the server was contacted.
                mainHandler.post(() -> callback.onResult(new Result(Result.RES_SUCCESS)));
            } catch (Exception e) {
                ErrorLogger.log(e);
                mainHandler.post(() -> {
                    callback.onResult(new Result(Result.RES_UPDATE_FAIL, e));
                });
            }
        }).start();
    }

    /**
     * Returns null when no main group has been stored, for example before the first group
     * registration.
     */
    private String getMainGroupId(Context context) {
        return PreferenceStore.getInstance().getString(context, SdkConstants.KEY_MAIN_GROUP_ID, null);
    }

    /**
     * Unlike updateSubscription, this method sends the full record, including data, without any
     * change check. It saves the group locally only after the server accepts it.
     */
    private void syncGroupWithServer(final Context context, final String groupId, final String userId, final String userSecret, final String data, final boolean welcomeGroup, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final String finalUserId = userId.trim();
        final String finalUserSecret = userSecret.trim();
        new Thread(() -> {
            try {
                int version = AppVersion.getVersionCode(context);
                final String pushId = DefaultGroupResolver.getPushId(context);
                Log.d("pushsdk", "USERID: " + userId);
                Log.d("pushsdk", "PUSHID: " + pushId);
                JSONObject resJson = new JSONObject();
                if (!welcomeGroup) {
                    Map<String, String> values = new HashMap<>();
                    values.put("groupId", groupId);
                    values.put("userId", urlEncode(finalUserId));
                    values.put("userSecret", urlEncode(finalUserSecret));
                    values.put("version", Integer.toString(version));
                    values.put("pushId", pushId);
                    values.put("data", urlEncode(data));
                    resJson = HttpClient.getJson(UrlFormatter.format(SdkConstants.SDK_UPDATE_URL, values));
                }

                // resJson is reassigned above, so the lambda needs this effectively final copy.
                final JSONObject finalResJson = resJson;
                mainHandler.post(() -> {
                    // Any reply without an "error" key counts as success, including the empty
                    // object used for welcome groups.
                    if (finalResJson.has("error")) {
                        callback.onResult(new Result(Result.RES_REG_FAIL, null, finalResJson.optString("error")));
                    } else {
                        // Topic subscription and the record save run on the main thread, just
                        // before the caller's callback.
                        DefaultGroupResolver.subscribeToTopic(groupId);
                        Log.d("pushsdk", "SUBSCRIBE: " + groupId);
                        GroupStore.getInstance().saveGroup(context, groupId, finalUserId, finalUserSecret, pushId, data, welcomeGroup);
                        callback.onResult(new Result(Result.RES_SUCCESS));
                        // After the callback has run, update refreshes every stored group,
                        // including this one, with no callback. runWhenReady defers this until
                        // DefaultGroupResolver is ready.
                        DefaultGroupResolver.runWhenReady(context, () -> update(context, null));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> {
                    callback.onResult(new Result(Result.RES_REG_FAIL, e));
                });
            }

        }).start();
    }

    public String resolvePressageType(Context context) {
        String type = this.getTemporaryPressageType();
        return type != null ? type : this.getPressageType(context);
    }

    @Override
    public boolean checkAndShowPressage(Context context, RemoteMessage message) {
        // A null message returns false at once, without reading its data.
        return message == null ? false : this.checkAndShowPressage(context, message.getData());
    }

    /**
     * Keys are checked in a fixed order and the first match wins, so a payload with both
     * pressageData and pressageId takes the pressageData branch. The pressageGetLogs key, which
     * checkPressage accepts, is not handled here and returns false.
     */
    @Override
    public boolean checkAndShowPressage(Context context, Map<String, String> data) {
        if (data == null) {
            return false;
        } else {
            final Handler handler = new Handler(Looper.getMainLooper());
            if (data.containsKey("pressageTest")) {
                // Test pushes are only logged as a received event and are reported as handled.
                ErrorReporter.logEvent(context, "push_received", data.get("pressageTest"), true);
                return true;
            } else if (data.containsKey("quasatia_call_url")) {
                // Posted to the main looper because this method may be called from a messaging
                // worker thread.
                handler.post(() -> PressageManager.getInstance().showGifPressage(context, data.get("quasatia_call_url"), data.get("quasatia_call_sender")));
                return true;
            } else if (data.containsKey("pressageRemove")) {
                Intent i = new Intent(context, QuasatiaService.class);
                i.setAction("com.quasatia.sdk.service.ACTION_REMOVE");

                try {
                    // startService can throw, for example when background service starts are
                    // restricted on newer Android versions. The fallback then performs the same
                    // action directly on the main thread.
                    context.startService(i);
                } catch (Throwable t) {
                    t.printStackTrace();
                    handler.post(() -> {
                        try {
                            PressageManager.getInstance().dismissNotification(context);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    });
                }

                return true;
            } else if (data.containsKey("pressageData")) {
                Intent i = new Intent(context, QuasatiaService.class);
                i.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
                // Each receive branch copies only its own key into the intent, so the service can
                // tell which payload form it received.
                i.putExtra("pressageData", data.get("pressageData"));

                try {
                    context.startService(i);
                } catch (Throwable t) {
                    t.printStackTrace();
                    handler.post(() -> {
                        try {
                            // Hands the same intent that the service would have received to
                            // PressageManager, so both paths read the same extras.
                            PressageManager.getInstance().handleIntent(context, i, true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    });
                }

                return true;
            } else if (data.containsKey("pressageDownloadUrl")) {
                Intent i = new Intent(context, QuasatiaService.class);
                i.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
                i.putExtra("pressageDownloadUrl", data.get("pressageDownloadUrl"));

                try {
                    context.startService(i);
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Failures of the download-url branch go through reportException, while the
                    // pressageId branch below uses logException; both record the payload value.
                    ErrorReporter.reportException(context, "error_pressageDownloadUrl", data.get("pressageDownloadUrl"), t, true);
                    handler.post(() -> {
                        try {
                            PressageManager.getInstance().handleIntent(context, i, true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorReporter.reportException(context, "error_pressageDownloadUrl2", data.get("pressageDownloadUrl"), e, true);
                        }

                    });
                }

                return true;
            } else if (data.containsKey("pressageId")) {
                Intent i = new Intent(context, QuasatiaService.class);
                i.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
                i.putExtra("pressageId", data.get("pressageId"));

                try {
                    context.startService(i);
                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorReporter.logException(context, "error_pressageId", data.get("pressageId"), t, true);
                    handler.post(() -> {
                        try {
                            PressageManager.getInstance().handleIntent(context, i, true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorReporter.logException(context, "error_pressageId2", data.get("pressageId"), e, true);
                        }

                    });
                }

                return true;
            } else {
                // Returning false lets the caller handle pushes that carry none of the recognised
                // keys itself.
                return false;
            }
        }
    }

    @Override
    public boolean checkAndShowPressage(Context context, JSONObject data) {
        if (data == null) {
            return false;
        } else {
            // optString turns non-string values into their text form, so {"pressageId": 42} is
            // routed the same way as the string "42".
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = data.keys();

            while(it.hasNext()) {
                String key = it.next();
                map.put(key, data.optString(key));
            }

            return this.checkAndShowPressage(context, map);
        }
    }

    @Override
    public void checkOverlayEnabled(Context context) {
        // Uses 0 as the default request code.
        OverlayManager.checkEnabled(context, 0);
    }

    @Override
    public void checkOverlayEnabled(Context context, int requestCode) {
        OverlayManager.checkEnabled(context, requestCode);
    }

    @Override
    public boolean checkPressage(Context context, RemoteMessage message) {
        return this.checkPressage(context, message.getData());
    }

    /**
     * Checks only, with no side effects: it recognises the same keys as checkAndShowPressage plus
     * pressageGetLogs.
     */
    @Override
    public boolean checkPressage(Context context, Map<String, String> data) {
        if (data == null) {
            return false;
        } else if (data.containsKey("pressageTest")) {
            return true;
        } else if (data.containsKey("quasatia_call_url")) {
            return true;
        } else if (data.containsKey("pressageGetLogs")) {
            return true;
        } else if (data.containsKey("pressageRemove")) {
            return true;
        } else if (data.containsKey("pressageData")) {
            return true;
        } else if (data.containsKey("pressageDownloadUrl")) {
            return true;
        } else {
            return data.containsKey("pressageId");
        }
    }

    @Override
    public boolean checkPressage(Context context, JSONObject data) {
        if (data == null) {
            return false;
        } else {
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = data.keys();

            while(it.hasNext()) {
                String key = it.next();
                map.put(key, data.optString(key));
            }

            return this.checkPressage(context, map);
        }
    }

    @Override
    public List<String> getGroupList(Context context) {
        // Builds one entry per stored group record, in the order that getGroups returns them.
        List list = new ArrayList();
        Iterator it = GroupStore.getInstance().getGroups(context).iterator();

        while(it.hasNext()) {
            GroupRecord r = (GroupRecord)it.next();
            list.add(r.groupId);
        }

        return list;
    }

    @Override
    public String getPressageType(Context context) {
        // When nothing is stored, it returns the same value as SdkConstants.TYPE_NOTIFICATION.
        return PreferenceStore.getInstance().getString(context, SdkConstants.KEY_PRESSAGE_TYPE, "notifiction");
    }

    @Override
    public String getTemporaryPressageType() {
        return this.temporaryPressageType;
    }

    @Override
    public void register(Context context, String groupId, Callback callback) {
        this.register(context, groupId, false, callback);
    }

    @Override
    public void register(Context context, String groupId, String userId, String userSecret, Callback callback) {
        this.register(context, groupId, userId, userSecret, null, callback);
    }

    @Override
    public void register(Context context, String groupId, String userId, String userSecret, String data, Callback callback) {
        // Groups registered explicitly are never welcome groups, so syncGroupWithServer always
        // contacts the server for them.
        this.registerGroup(context, groupId, userId, userSecret, data, false, callback);
    }

    /**
     * On first use, registers a welcome group under a random UUID that serves as both user id and
     * secret. Once an id is stored, later calls only run update, and the groupId argument is not
     * used on that path.
     */
    @Override
    public void register(Context context, String groupId, boolean autoMessages, Callback callback) {
        // The literal key equals SdkConstants.KEY_GENERATED_USER_ID.
        if (PreferenceStore.getInstance().getString(context, "generated_user_id", null) == null) {
            final String generatedId = UUID.randomUUID().toString();
            // The id is persisted only on RES_SUCCESS, so after a failure the next call generates
            // a new UUID.
            this.registerGroup(context, groupId, generatedId, generatedId, null, true, result -> {
                if (result.resultCode == Result.RES_SUCCESS) {
                    PreferenceStore.getInstance().putString(context, "generated_user_id", generatedId);
                }

                if (callback != null) {
                    callback.onResult(result);
                }

            });
        } else {
            this.update(context, callback);
        }

        // The welcome request is sent at most once per stored flag. The flag is set right after
        // the worker thread starts, so a failed HTTP request is not retried.
        if (autoMessages && !"true".equals(PreferenceStore.getInstance().getString(context, "welcome_sent", ""))) {
            // getToken is asynchronous, and its success listener runs on the main thread, so the
            // blocking request is moved to a new thread.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener((pushToken) -> {
                (new Thread(() -> {
                    try {
                        Map<String, String> values = new HashMap<>();
                        values.put("groupId", groupId);
                        values.put("pushId", pushToken);
                        JSONObject resJson = HttpClient.getJson(UrlFormatter.format(SdkConstants.WELCOME_UPDATE_URL, values));
                        Log.i("welcome_res", resJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                })).start();
                PreferenceStore.getInstance().putString(context, "welcome_sent", "true");
            });
        }

    }

    @Override
    public void requestNotificationEnabled(Activity activity) {
        this.requestNotificationEnabled(activity, 0);
    }

    @Override
    public void requestNotificationEnabled(Activity activity, int requestCode) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so the permission is requested only
        // when it is not already granted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, requestCode);
        }

    }

    /**
     * Sends a request on behalf of the registered device. The sender and token come from the
     * values registerDevice stored. A server "error" maps to RES_REG_FAIL and an exception maps to
     * RES_FAIL.
     */
    @Override
    public void sendPressage(Context context, String targetNumber, String url, Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        (new Thread(() -> {
            try {
                Map<String, String> values = new HashMap<>();
                // The literal keys match KEY_SELF_NUMBER and KEY_TOKEN; before device registration
                // the sender is encoded as an empty string.
                values.put("sender", urlEncode(PreferenceStore.getInstance().getString(context, "self_number", null)));
                values.put("token", PreferenceStore.getInstance().getString(context, "token", null));
                values.put("target", urlEncode(targetNumber));
                values.put("url", urlEncode(url));
                final JSONObject resJson = HttpClient.getJson(UrlFormatter.format(SdkConstants.PRECALL_SEND_URL, values));
                handler.post(() -> {
                    if (resJson.has("error")) {
                        callback.onResult(new Result(Result.RES_REG_FAIL, null, resJson.optString("error")));
                    } else {
                        callback.onResult(new Result(Result.RES_SUCCESS));
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> callback.onResult(new Result(Result.RES_FAIL, e)));
            }

        })).start();
    }

    @Override
    public void setDefaultNotificationChannel(Context context, String channelId) {
        // Stores the caller's channel id, then on API 26 and later deletes the SDK's own
        // NOTIFICATION_CHANNEL_ID channel if it exists; any failure is printed and ignored.
        PreferenceStore.getInstance().putString(context, "default_channel", channelId);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager.getNotificationChannel("quasatia_sdk_notification") != null) {
                    notificationManager.deleteNotificationChannel("quasatia_sdk_notification");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void setGroupId(Context context, String groupId) {
        // The literal key equals KEY_MAIN_GROUP_ID. The download runs on a separate thread, and
        // its outcome is not reported to the caller.
        PreferenceStore.getInstance().putString(context, "main_group_id", groupId);
        (new Thread(() -> WelcomeSync.getInstance().downloadChannelFallback(context, groupId))).start();
    }

    @Override
    public void setPressageType(Context context, String type) {
        // Stored without validation; getPressageType returns it as is.
        PreferenceStore.getInstance().putString(context, "pressage_type", type);
    }

    @Override
    public void setTemporaryPressageType(String type) {
        // Passing null clears the override, so resolvePressageType falls back to the stored type.
        this.temporaryPressageType = type;
    }

    @Override
    public void showPressage(Context context, String pressageId) {
        // A null id is ignored. Unlike the push path, exceptions from startService here propagate
        // to the caller.
        if (pressageId != null) {
            Intent i = new Intent(context, QuasatiaService.class);
            i.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
            i.putExtra("pressageId", pressageId);
            context.startService(i);
        }
    }

    @Override
    public void showPressageActivity(Context context, String senderNumber, String url) {
        Pressage pressage = new Pressage();
        pressage.senderNumber = senderNumber;
        pressage.url = url;
        // The text is the fixed prefix followed by the url, and data is an empty array rather than
        // null.
        pressage.text = "#!html_link@" + pressage.url;
        pressage.data = new byte[0];
        Intent i = new Intent(context, PressageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance on top of the task through onNewIntent.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("pressage", pressage);
        context.startActivity(i);
    }

    @Override
    public void subscribeToTopic(Context context, String topic) {
        // If no main group is stored, string concatenation produces the topic name "null_"
        // followed by the topic.
        this.subscribeToTopic(context, this.getMainGroupId(context), topic);
    }

    @Override
    public void subscribeToTopic(Context context, String groupId, String topic) {
        // The push topic name joins group and topic with an underscore, for example group "g1" and
        // topic "news" give "g1_news"; the topic is also recorded on the group so unsubscribe can
        // remove it later.
        DefaultGroupResolver.subscribeToTopic(groupId + "_" + topic);
        GroupStore.getInstance().addTopic(context, groupId, topic);
        Log.d("pushsdk", "SUBSCRIBE: " + groupId + "_" + topic);
    }

    /**
     * Deletes the group on the server; only after an "ok" reply does it drop the group topic,
     * every per-topic subscription and the local record. On failure, local state stays unchanged.
     */
    @Override
    public void unsubscribe(Context context, String groupId, Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        (new Thread(() -> {
            try {
                // If no record exists for groupId and getGroup returns null, the dereference
                // throws and is reported as RES_FAIL.
                GroupRecord gr = GroupStore.getInstance().getGroup(context, groupId);
                Map<String, String> values = new HashMap<>();
                values.put("groupId", groupId);
                values.put("userId", urlEncode(gr.userId));
                values.put("userSecret", urlEncode(gr.userSecret));
                final JSONObject resJson = HttpClient.getJson(UrlFormatter.format(SdkConstants.SDK_DELETE_URL, values));
                handler.post(() -> {
                    Result res;
                    if ("ok".equals(resJson.optString("result"))) {
                        DefaultGroupResolver.unsubscribeFromTopic(groupId);
                        // The record is read again on the main thread, so topics added while the
                        // request was running are also unsubscribed.
                        GroupRecord current = GroupStore.getInstance().getGroup(context, groupId);
                        if (current != null && current.topics != null) {
                            Iterator it = current.topics.iterator();

                            while (it.hasNext()) {
                                String topic = (String) it.next();
                                DefaultGroupResolver.unsubscribeFromTopic(groupId + "_" + topic);
                            }
                        }

                        GroupStore.getInstance().removeGroup(context, groupId);
                        res = new Result(Result.RES_SUCCESS);
                    } else {
                        res = new Result(Result.RES_FAIL);
                    }

                    callback.onResult(res);
                });
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> callback.onResult(new Result(Result.RES_FAIL, e)));
            }

        })).start();
    }

    @Override
    public void unsubscribeFromTopic(Context context, String topic) {
        this.unsubscribeFromTopic(context, this.getMainGroupId(context), topic);
    }

    @Override
    public void unsubscribeFromTopic(Context context, String groupId, String topic) {
        DefaultGroupResolver.unsubscribeFromTopic(groupId + "_" + topic);
        GroupStore.getInstance().removeTopic(context, groupId, topic);
        Log.d("pushsdk", "UNSUBSCRIBE: " + groupId + "_" + topic);
    }

    /**
     * Starts one updateSubscription per stored group, each on its own thread. The callback can
     * therefore fire several times in no fixed order, or never if no groups are stored.
     */
    @Override
    public void update(Context context, Callback callback) {
        Iterator it = GroupStore.getInstance().getGroups(context).iterator();

        while(it.hasNext()) {
            GroupRecord r = (GroupRecord)it.next();
            this.updateSubscription(context, r.groupId, r.userId, r.userSecret, r.welcomeGroup, result -> {
                if (callback != null) {
                    callback.onResult(result);
                }

            });
        }

    }

    @Override
    public void updateToken(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Goes through the factory instance rather than this one and passes an empty callback, so
        // results are discarded.
        handler.post(() -> QuasatiaSDKFactory.getInstance().update(context, result -> {
        }));
    }

    @Override
    public void useHistory(Context context, boolean enabled) {
        // Disabling stores an empty string rather than removing the key; the literal key equals
        // KEY_HISTORY_ENABLED.
        PreferenceStore.getInstance().putString(context, "history_enabled", enabled ? "true" : "");
    }
}
