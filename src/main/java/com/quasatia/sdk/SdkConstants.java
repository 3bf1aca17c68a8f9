/*
 * Holds the preference keys, backend and CDN URL templates, notification channel ids, time limits
 * and on-disk paths that the SDK shares. Named #{...} placeholders in the backend URLs are filled
 * by UrlFormatter.format from the maps built in QuasatiaSDKImpl, and every path helper resolves
 * under the app's private files directory.
 */
package com.quasatia.sdk;

import android.content.Context;

import java.io.File;

public class SdkConstants {
    public static final String TAG = "PushSdk";

    /**
     * Several of these keys also appear as string literals in QuasatiaSDKImpl, so renaming a value
     * here does not change those call sites.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PUSH_ID = "push_id";
    public static final String KEY_SELF_NUMBER = "self_number";
    /**
     * KEY_GROUP_ID and KEY_GROUP_ID_PREF hold the same string, so both address the same preference
     * entry.
     */
    public static final String KEY_GROUP_ID = "group_id";

    public static final String PREF_REGISTRY = "registry";

    public static final String PREF_PN_REGISTRY = "pn_registry";

    public static final String KEY_GROUP_ID_PREF = "group_id";
    public static final String KEY_PRESSAGE_TYPE = "pressage_type";

    public static final String PRESSAGE_PREFIX = "pressage_";
    public static final String EXTRA_PRESSAGE_ID = "pressageId";
    public static final String KEY_MAIN_GROUP_ID = "main_group_id";
    public static final String KEY_PERMISSION_DIALOG_DISABLED = "permission_dialog_disabled";
    public static final String KEY_RECEIVED_MAP = "received_map";
    public static final String KEY_GENERATED_ID = "generated_id";
    public static final String KEY_GENERATED_USER_ID = "generated_user_id";
    public static final String KEY_HISTORY_ENABLED = "history_enabled";
    public static final String KEY_CHANGE_BANNER_DATA = "change_banner_data";
    public static final String KEY_PREV_PRESSAGE_ID = "prev_pressage_id";
    public static final String KEY_WELCOME_SENT = "welcome_sent";
    public static final String KEY_DEFAULT_CHANNEL = "default_channel";


    /**
     * 172800000 ms divided by 3600000 ms per hour is 48 hours.
     */
    public static final long MAX_AGE_MS = 172800000L;

    public static final String BASE_URL = "https://backend.sdk.example";
    public static final String REGISTER_URL = "https://backend.sdk.example/sfactor-ws/um?action=reg&platform=android";
    /**
     * Unlike the other URLs, this field is not final and can be reassigned at runtime; its
     * placeholders match the keys that sendPressage puts in its map.
     */
    public static String PRECALL_SEND_URL = "https://backend.sdk.example/sfactor-ws/fs?action=precall_send&sender=#{sender}&target=#{target}&token=#{token}&url=#{url}";
    public static final String WELCOME_UPDATE_URL = "https://backend.sdk.example/sfactor-ws/um?action=sdk_update&gid=#{groupId}&push_id=#{pushId}&platform=android&welcomeOnly=true";
    /**
     * The placeholders match the map keys in syncGroupWithServer; updateSubscription fills all of
     * them except data.
     */
    public static final String SDK_UPDATE_URL = "https://backend.sdk.example/sfactor-ws/um?action=sdk_update&gid=#{groupId}&uid=#{userId}&usecret=#{userSecret}&version=#{version}&push_id=#{pushId}&platform=android&data=#{data}";
    public static final String SDK_DELETE_URL = "https://backend.sdk.example/sfactor-ws/um?action=sdk_delete&gid=#{groupId}&uid=#{userId}&usecret=#{userSecret}";
    /**
     * setDefaultNotificationChannel deletes this channel once the app supplies its own default
     * channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "quasatia_sdk_notification";
    public static final String NOTIFICATION_CHANNEL_LOW_ID = "quasatia_sdk_notification_low";
    public static final String WELCOME_CONFIG_URL = "https://welcome.sdk.example/#{1}_config.json";
    public static final String ASSET_CDN_URL = "https://assets.sdk.example/";
    public static final String CDN_FILE_URL = "https://files.sdk.example/#{1}/#{2}";
    public static final String CDN_TRANS_FILE_URL = "https://files.sdk.example/#{1}_trans/#{2}";
    public static final String CDN_FALLBACK_FILE_URL = "https://files.sdk.example/#{1}_fallback/#{2}";
    public static final String CDN_BASE_URL_2 = "https://cdn2.sdk.example/";
    public static final String HTML_TIMESTAMP_URL = "https://templates.sdk.example/html_timestamp.txt";
    public static final String HTML_TEMPLATES_URL = "https://templates.sdk.example/html_templates.zip";
    public static final String TIMESTAMP_URL = "https://templates.sdk.example/timestamp_#{1}.txt";
    public static final String PAGES_ZIP_URL = "https://templates.sdk.example/pages_#{1}.zip";
    public static final String PN_JSON_URL = "https://templates.sdk.example/pn_#{1}.json";
    public static final String CHANNEL_IMAGE_URL = "https://welcome-dualstack.sdk.example/#{1}_channel.jpg";
    public static final String CHANNEL_ANIM_URL = "https://welcome-dualstack.sdk.example/#{1}_channel_anim.gif";
    public static final String FALLBACK_IMAGE_URL = "https://media.sdk.example/#{1}_fallback.png";
    public static final String FALLBACK_BANNER_URL = "https://media.sdk.example/#{1}_fallback_banner.png";
    public static final String SOUND_URL = "https://media.sdk.example/#{1}_sound.mp3";
    /**
     * Equals the default that getPressageType returns, so comparisons should use this constant
     * instead of a retyped literal.
     */
    public static final String TYPE_NOTIFICATION = "notifiction";
    public static final String TYPE_PRECALL = "precall";
    /**
     * 120000 ms is 2 minutes.
     */
    public static final long CALL_TIMEOUT_MS = 120000L;
    public static final int ATTEMPT_LIMIT = 20;

    /**
     * All paths live under the app's private files dir, in the "quasatia" folder.
     */
    public static String getPagesDir(Context context) {
        // Only the path string is built; no directory is created. The result has the form
        // filesDir/quasatia/pages.
        return (new File(context.getFilesDir(), "quasatia/pages")).getAbsolutePath();
    }

    public static String getChannelCacheDir(Context context, String channelId) {
        // Built by string concatenation on top of getQuasatiaDir, with channelId appended as
        // given; channel "abc" gives filesDir/quasatia/channel_cache/abc.
        return getQuasatiaDir(context) + "/channel_cache/" + channelId;
    }

    public static String getHtmlTemplatesDir(Context context) {
        return (new File(context.getFilesDir(), "quasatia/html_templates")).getAbsolutePath();
    }

    public static String getNestedHtmlTemplatesDir(Context context) {
        // Points one level below getHtmlTemplatesDir, into a subfolder with the same name.
        return (new File(context.getFilesDir(), "quasatia/html_templates/html_templates")).getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        return (new File(context.getFilesDir(), "quasatia/cache")).getAbsolutePath();
    }

    public static String getQuasatiaDir(Context context) {
        return (new File(context.getFilesDir(), "quasatia")).getAbsolutePath();
    }
}
