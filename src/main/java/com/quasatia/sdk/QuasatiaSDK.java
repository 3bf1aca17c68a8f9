/*
 * Declares the public SDK contract. It covers registering a push token together with group, model
 * or advertising details, subscribing to and unsubscribing from topics, checking incoming push
 * payloads, and showing pressages. Operations that talk to a server report back through a Callback
 * instead of a return value. The pressage type, which can be stored per Context or set
 * temporarily, is a string such as those in the constants below.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.quasatia.sdk.utils.callback.Callback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface QuasatiaSDK {
	/**
	 * Fields declared in an interface are implicitly public, static and final, so callers can
	 * refer to these through QuasatiaSDK.
	 */
	static final String PRESSAGE_TYPE_SILENT = "silent";
	static final String PRESSAGE_TYPE_NOTIFICATION = "notifiction";
	static final String PRESSAGE_TYPE_DIRECT = "direct";
	/**
	 * checkAndShowPressage and checkPressage each have three overloads that take the same payload
	 * as JSON, a Firebase RemoteMessage or a string map, and return a boolean.
	 */
	public boolean checkAndShowPressage(Context context, JSONObject payload);
	public boolean checkAndShowPressage(Context context, RemoteMessage payload);
	public boolean checkAndShowPressage(Context context, Map<String, String> payload);
	public void checkOverlayEnabled(Context context);
	public void checkOverlayEnabled(Context context, int requestCode);
	public boolean checkPressage(Context context, JSONObject payload);
	public boolean checkPressage(Context context, RemoteMessage payload);
	public boolean checkPressage(Context context, Map<String, String> payload);
	/**
	 * The register overloads add a group id, model and advertising id, or a pub/sub server flag.
	 * Each one reports its result only through the Callback.
	 */
	public void register(Context context, String gcmPushId, Callback callback);
	public void register(Context context, String gcmPushId, String groupId, String model, Callback callback);
	public void register(Context context, String gcmPushId, String groupId, String model, String advertisingId, Callback callback);
	public void register(Context context, String gcmPushId, boolean bPubSubServer, Callback callback);
	public void requestNotificationEnabled(Activity activity);
	public void requestNotificationEnabled(Activity activity, int requestCode);
	public void sendPressage(Context context, String userId, String message, Callback callback);
	public void setDefaultNotificationChannel(Context context, String defaultChannelId);
	public void setGroupId(Context context, String groupId);
	public void setPressageType(Context context, String pressageType);
	/**
	 * Unlike setPressageType, this takes no Context; getTemporaryPressageType reads the value
	 * back.
	 */
	public void setTemporaryPressageType(String pressageType);
	public void showPressage(Context context, String dynamicLink);
	public void showPressageActivity(Context context, String dynamicLink, String advertisingId);
	public void subscribeToTopic(Context context, String gcmId);
	public void subscribeToTopic(Context context, String gcmId, String topic);
	public void unsubscribe(Context context, String advertisingId, Callback callback);
	public void unsubscribeFromTopic(Context context, String gcmId);
	public void unsubscribeFromTopic(Context context, String gcmId, String topic);
	public void update(Context context, Callback callback);
	public List<String> getGroupList(Context context);
	public String getPressageType(Context context);
	public void useHistory(Context context, boolean isUseHistory);
	public void updateToken(Context context);
	public String getTemporaryPressageType();
}
