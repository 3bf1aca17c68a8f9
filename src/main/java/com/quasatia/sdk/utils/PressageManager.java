/*
 * Receives pressages from intents (encrypted inline data, a content id or a download URL), turns
 * them into Pressage objects and shows them as notifications, overlays, sounds and history
 * entries. Network and file work runs on new background threads, while notification building and
 * overlay display are posted to the main looper through a Handler. The singleton shares one
 * MediaPlayer and a class registry, and the last shown pressage id is kept in PreferenceStore to
 * skip repeats and log changes. Foreground promotion in showPressageNotification requires the
 * Context passed in to be a Service.
 */
package com.quasatia.sdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.quasatia.sdk.NotificationOpenedActivity;
import com.quasatia.sdk.R;
import com.quasatia.sdk.SdkConstants;
import com.quasatia.sdk.service.QuasatiaService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PressageManager {


    /**
     * Created eagerly; the private constructor keeps other code from making more, so every caller
     * shares mediaPlayer and classRegistry.
     */
    private static final PressageManager instance = new PressageManager();
    /**
     * Created on first use in playSoundUri and reset before each new source, so a new dynamic
     * sound replaces one still playing; playResourceSound never touches it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Filled by registerClass and handed out by reference; a plain HashMap with no locking, and
     * registering an id again replaces the earlier class.
     */
    private final Map<String, Class<?>> classRegistry = new HashMap<>();

    private PressageManager() {}

    public static PressageManager getInstance()
    {
        return instance;
    }

    /**
     * Returns the live map, so changes made by the caller are seen by registerClass and every
     * other user.
     */
    public Map<String, Class<?>> getClassRegistry()
    {
        return classRegistry;
    }

    /**
     * A null result from StoredPressageLoader means nothing is stored and the call ends quietly;
     * otherwise showPressage does the duplicate check and the threading.
     */
    public void showStoredPressage(Context context)
    {
        JSONObject jsonObject = StoredPressageLoader.load(context);
        if(jsonObject==null)
            return;

        Pressage pressage = Pressage.fromJson(jsonObject);
        showPressage(context, pressage);
    }

    /**
     * Accepts three intent shapes, checked in order: pressageData, then pressageId, then
     * pressageDownloadUrl. The method returns at once on every path; the notification is posted
     * later from a background thread or the main looper, and sticky is passed through unchanged.
     */
    public void handleIntent(final Context context, final Intent intent, boolean sticky) {

        final Handler uiHandler = new Handler(Looper.getMainLooper());

        // Inline data is decrypted on the caller's thread; decryptPressage returns null on any
        // failure and the intent is then dropped without logging.
        if(intent.hasExtra("pressageData"))
        {
            Pressage pressage = getInstance().decryptPressage(intent.getStringExtra("pressageData"));
            if(pressage==null)
                return;
            // A null stored id (first run or after dismissNotification) always passes.
            // showPressageNotification then stores the new id, so the same pressage arriving again
            // is ignored.
            if(getPreviousPressageId(context)==null || !getPreviousPressageId(context).equals(pressage.pressageId)) {
                ErrorReporter.logEvent(context.getApplicationContext(), "push_received", pressage, true);
                showPressageNotification(context, pressage, sticky);
            }

            return;
        }

        // With none of the three extras there is nothing to fetch.
        if(!intent.hasExtra("pressageDownloadUrl") && !intent.hasExtra("pressageId"))
            return;

        // Runs off the calling thread because it may read a cache file and fetch JSON over the
        // network.
        new Thread(new Runnable() {
            public void run() {
                String pressageDownloadUrl = null;
                try {

                    Pressage pressage = null;
                    // When both extras are present the id wins and the download URL extra is
                    // ignored.
                    if(intent.hasExtra("pressageId"))
                    {
                        String pressageId = intent.getStringExtra("pressageId");
                        // The download URL is the fixed content base followed by the id; it is
                        // only used if no cached copy is found.
                        pressageDownloadUrl = "https://content.example/"+pressageId;

                        // A repeat of the last id returns before any event is logged.
                        if(getPreviousPressageId(context)!=null && getPreviousPressageId(context).equals(pressageId))
                            return;

                        // Cached pressages are stored as JSON files named by their id directly
                        // under the cache dir.
                        File pressageFile = new File(SdkConstants.getCacheDir(context)+"/"+pressageId);

                        // An id with path segments such as "../x" resolves outside the cache dir,
                        // so the file is not read and the pressage is downloaded instead.
                        if(isWithinDir(new File(String.valueOf(SdkConstants.getCacheDir(context))), pressageFile) && pressageFile.exists())
                        {
                            // The whole file is read and parsed as one JSON object; a parse error
                            // lands in the catch below.
                            pressage = Pressage.fromJson(new JSONObject(new String(FileIO.readBytes(new FileInputStream(pressageFile)))));
                        }
                    }
                    else {
                        pressageDownloadUrl = intent.getStringExtra("pressageDownloadUrl");
                    }

                    // Logged with the URL even when the cached copy is used.
                    ErrorReporter.logUrlEvent(context.getApplicationContext(), "push_received", pressageDownloadUrl, true);

                    // Downloads only when nothing came from the cache.
                    if(pressage==null)
                    pressage = Pressage.fromJson(HttpClient.getJson(pressageDownloadUrl));
                    // Pressages whose JSON has no url keep the address they were fetched from in
                    // downloadUrl.
                    if (pressage.url == null)
                        pressage.downloadUrl = pressageDownloadUrl;
                    // The posted object never carries data, whichever source it came from.
                    pressage.data = null;

                    // The anonymous Runnable can only capture an effectively final variable, and
                    // pressage is reassigned above.
                    Pressage finalPressage = pressage;
                    // Notification building starts from the main thread.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            showPressageNotification(context, finalPressage, sticky);
                        }
                    });
                }
                catch (Throwable t)
                {
                    // Any failure (bad JSON, network error, null from fromJson) is reported with
                    // the URL, which is still null if the failure came before it was set.
                    t.printStackTrace();
                    ErrorReporter.reportUrlError(context.getApplicationContext(), "error_received", pressageDownloadUrl, t, true);
                }
            }
        }).start();
    }

    /**
     * Resolves both paths canonically, which removes ".." segments and follows links, then
     * compares with a trailing separator added to the base. Example: base "/data/cache" becomes
     * "/data/cache/"; "/data/cache/abc" is inside, while "/data/cacheX/abc" and "/data/cache"
     * itself are not. Throws IOException if a path cannot be resolved.
     */
    private static boolean isWithinDir(File baseDir, File file) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Stored under the "prev_pressage_id" key; dismissNotification passes null here.
     */
    public void setPreviousPressageId(Context context, String previousPressageId)
    {
        PreferenceStore.getInstance().putString(context, "prev_pressage_id", previousPressageId);
    }
    /**
     * Returns null when nothing has been stored.
     */
    public String getPreviousPressageId(Context context)
    {
        return PreferenceStore.getInstance().getString(context, "prev_pressage_id", null);
    }

    /**
     * Downloads the GIF into the app cache, wraps it in a minimal Pressage with a fresh random id,
     * the caller id as sender and po false, and shows it as an overlay on the main thread.
     * Failures are only printed and nothing is shown.
     */
    public void showGifPressage(Context context, String gif_url, String callerId)
    {
        final Handler uiHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String uuid = UUID.randomUUID().toString();
                    // A random file name keeps concurrent calls from writing the same file.
                    File logoFile = new File(context.getCacheDir(), uuid + ".gif");
                    InputStream responseStream = HttpClient.openStream(gif_url);
                    FileIO.copy(responseStream, new FileOutputStream(logoFile));

                    Pressage pressage = new Pressage();
                    pressage.pressageId = UUID.randomUUID().toString();
                    pressage.po = false;
                    pressage.senderNumber = callerId;
                    pressage.logoFilePath = logoFile.getAbsolutePath();

                    uiHandler.post(new Runnable() {
                        public void run() {
                            // The overlay is shown from the main looper.
                            OverlayHelper.show(context, pressage, true);
                        }
                    });

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Ignores null, logs a change against the previous id, stores the new id, then takes either
     * the mosaic path (three parts) or the single-notification path. The previous id is stored
     * before the asynchronous posting starts, so a duplicate intent arriving meanwhile is already
     * filtered by handleIntent.
     */
    public void showPressageNotification(Context context, Pressage pressage, boolean sticky)
    {
        if(pressage==null)
            return;

        // The change event is logged only when some earlier pressage was shown.
        if(getPreviousPressageId(context)!=null)
            ErrorReporter.logChange(context.getApplicationContext(), "noti_changed", getPreviousPressageId(context), pressage, true);
        setPreviousPressageId(context, pressage.pressageId);

        // The mosaic path passes sticky as true to postNotification whatever the caller asked, so
        // each part is auto-cancelling and plays no sound, and it uses notification ids 0, 1 and
        // 2; the second part shares id 1 with the single path and with dismissNotification.
        if(pressage.mosaic !=null)
        {
            try {
                // Posts the three mosaic parts one second apart; only the last one may play a sound
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        boolean isAnimated = false;
                        // Expects mosaic (and mosaicBanner when present) to have at least three
                        // entries; a shorter array throws inside the loop, which is caught and
                        // ends it. isAnimated is true for parts 0 and 1 and false for part 2.
                        for(int i=0; i<3; i++) {
                            try {
                                // The callback needs an effectively final copy of the loop index.
                                int j = i;
                                isAnimated = i<2;
                                postNotification(context, pressage, true, new NotificationCallback() {
                                    @Override
                                    public void onNotification(Notification notification) {
                                        NotificationManagerCompat.from(context).notify(j, notification);
                                    }
                                }, pressage.mosaic[i],
                                        pressage.mosaicBanner != null ? pressage.mosaicBanner[i] : null, isAnimated);
                                // The sleep spaces out the postNotification calls, but each call
                                // posts from its own thread after downloading assets, so the parts
                                // can still appear in a different order.
                                Thread.sleep(1000);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // An interrupt or a missing part stops the remaining parts.
                                break;
                            }
                        }
                    }
                }).start();

                // These events are logged as soon as the thread starts, before any part is posted,
                // and no history entry is saved on this path.
                ErrorReporter.logEvent(context.getApplicationContext(), "pressage_received", pressage, false);
                boolean notification_enabled = isNotificationEnabled(context);
                ErrorReporter.logEvent(context.getApplicationContext(), notification_enabled?"noti_enabled":"noti_disabled", pressage, true);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // Keeps the single-notification path from also running.
            return;
        }

        // The callback runs on the main thread once the notification is built.
        postNotification(context, pressage, sticky, new NotificationCallback() {
            @Override
            public void onNotification(Notification notification) {

                // With overlays enabled, a logo and a non-sticky request, the notification becomes
                // the service's foreground notification; if the context is not a Service the cast
                // throws, and postNotification reports it as error_createNotification2.
                if(OverlayManager.isOverlayEnabled(context.getApplicationContext()) && pressage.logoName !=null && !sticky) {
                    ((Service)context).startForeground(1, notification);
                    ErrorReporter.logEvent(context.getApplicationContext(), "overlay_enabled", pressage, true);
                }
                else {
                    // Otherwise id 1 is posted, replacing any earlier single notification.
                    NotificationManagerCompat.from(context).notify(1, notification);
                    ErrorReporter.logEvent(context.getApplicationContext(), "overlay_disabled", pressage, true);
                }

                ErrorReporter.logEvent(context.getApplicationContext(), "pressage_received", pressage, false);
                boolean notification_enabled = isNotificationEnabled(context);
                ErrorReporter.logEvent(context.getApplicationContext(), notification_enabled?"noti_enabled":"noti_disabled", pressage, true);
                // Only this path records the pressage in history.
                saveToHistory(context, pressage);

                // refreshOverlay is the only code here that calls stopForeground after the
                // startForeground above.
                if(!sticky && pressage.logoName !=null && isNotificationEnabled(context) && !pressage.textOnly)
                {
                    refreshOverlay((Service) context, pressage);
                }
            }
        }, null, null, false);
    }

    /**
     * Syncs the logo and transition files on a background thread, then on the main thread shows
     * the overlay if overlays are still enabled. A shown overlay returns early and keeps the
     * foreground state; a disabled overlay or a failed show falls through to stopForeground.
     */
    private void refreshOverlay(final Service service, final Pressage pressage)
    {
        final Handler uiHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {

                PressageManager.getInstance().syncComponents(service.getApplicationContext(), pressage);

                uiHandler.post(new Runnable() {
                    public void run() {

                        if(OverlayManager.isOverlayEnabled(service.getApplicationContext()) && pressage.logoName !=null) {
                            try {
                                OverlayHelper.show(service.getApplicationContext(), pressage, true);
                                return;
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                                ErrorReporter.reportError(service.getApplicationContext(), "error_showChatHead", pressage, ex, true);
                            }
                        }
                        // Passing false ends foreground mode but leaves the notification posted.
                        service.stopForeground(false);
                    }
                });

            }
        }).start();
    }

    /**
     * Works in two stages: a background thread downloads the pressage assets, then a main-thread
     * runnable builds the notification and hands it to the callback. The callback is never called
     * if any stage throws; both stages report errors instead. Image choice, layout, sound, intents
     * and channel are all decided while building.
     */
    private void postNotification(final Context context,
                                 final Pressage pressage,
                                 final boolean sticky,
                                 final NotificationCallback notificationCallback,
                                 final String mosaic_ext_bg_name,
                                 final String mosaic_ext_banner_name,
                                 final boolean isAnimated)
    {
        final Handler uiHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assets must be on disk before the file existence checks below run.
                    WelcomeSync.downloadPressageAssets(context, pressage);

                    uiHandler.post(new Runnable() {
                        public void run() {
                            try {
                                // This channel id is replaced by setChannelId below on API 26 and
                                // later.
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "quasatia_sdk_notification");
                                mBuilder.setContentText(pressage.name != null ? pressage.name : "New pressage");

                                // Auto-cancel is skipped only when the notification may become the
                                // foreground overlay notification, the same condition used in
                                // showPressageNotification.
                                if (!OverlayManager.isOverlayEnabled(context.getApplicationContext()) || pressage.logoName == null || sticky)
                                    mBuilder.setAutoCancel(true);

                                // A host app drawable named pressage_notification overrides the
                                // SDK icon; an id of 0 means the resource was not found.
                                int recourseId = ResourceHelper.getDrawableId(context, "pressage_notification");
                                if(recourseId==0)
                                    recourseId = R.drawable.ic_action_event;

                                // Each of these three ids is 0 when the host app does not define
                                // the resource; the default layout branch needs both background
                                // ids.
                                int backgroundResource = ResourceHelper.getDrawableId(context, "default_pressage_bg");
                                int banner_backgroundResource = ResourceHelper.getDrawableId(context, "default_pressage_bg_square");
                                int box_textColor_id = ResourceHelper.getColorId(context, "pressageTextColor");

                                // Image failures are reported here but do not stop the build, so
                                // the notification still posts with its text and small icon.
                                try {

                                    // All per-pressage images live in the fallbacks folder of the
                                    // group's cache dir. Example: logoName "abc" gives
                                    // fallback_abc.png and fallback_banner_abc.png.
                                    String channel_dir = SdkConstants.getChannelCacheDir(context, pressage.groupId);
                                    String icons_dir = channel_dir + "/fallbacks";
                                    File logoFile = new File(icons_dir + "/fallback_" + pressage.logoName + ".png");
                                    File backgroundFile = new File(icons_dir + "/fallback_banner_" + pressage.logoName + ".png");

                                    // Dynamic fallbacks are keyed by pressage id and are deleted
                                    // once shown.
                                    if(pressage.dynamicFallback)
                                    {
                                        logoFile = new File(icons_dir + "/fallback_" + pressage.pressageId + ".png");
                                        backgroundFile = new File(icons_dir + "/fallback_banner_" + pressage.pressageId + ".png");
                                    }

                                    // An explicit notification image or layers drop the default
                                    // banner unless advertisementImageName names one.
                                    if(pressage.notificationImageName !=null || pressage.layers !=null)
                                    {
                                        if(pressage.notificationImageName !=null)
                                            logoFile = new File(icons_dir + "/fallback_" + pressage.notificationImageName + ".png");
                                        backgroundFile = pressage.advertisementImageName != null?new File(icons_dir + "/fallback_banner_" + pressage.advertisementImageName + ".png"):null;
                                    }

                                    // Mosaic part names are used as given, with no prefix or
                                    // extension added, and remove any banner unless a mosaic
                                    // banner is passed.
                                    if(mosaic_ext_bg_name !=null)
                                    {
                                        logoFile = new File(icons_dir + "/"+mosaic_ext_bg_name);
                                        backgroundFile = null;
                                    }

                                    if(mosaic_ext_banner_name !=null)
                                    {
                                        backgroundFile = new File(icons_dir + "/"+mosaic_ext_banner_name);
                                    }

                                    // Optional background image, only shown by the bitmap and
                                    // logo-file branches.
                                    File noti_bg = pressage.notificationBackgroundName !=null?new File(icons_dir + "/fallback_notibg_" + pressage.notificationBackgroundName + ".png"):null;

                                    // A zip-named image is loaded as an animated bitmap; layers,
                                    // when present, replace it, so the order is layers, then zip,
                                    // then the logo file.
                                    Bitmap b = pressage.notificationImageName !=null && pressage.notificationImageName.endsWith(".zip")?AnimatedBitmapLoader.load(context, pressage):null;

                                    if(pressage.layers !=null)
                                        b = LayerBitmapRenderer.render(context, pressage);

                                    // API 30 and later use the slim layout, and a slim
                                    // advertisement image replaces whatever banner was chosen
                                    // above, including a mosaic banner.
                                    int resId = R.layout.fallback;

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        resId = R.layout.fallback_slim;
                                        if (pressage.slimAdvertisementImageName != null) {
                                            backgroundFile = new File(icons_dir + "/fallback_banner_" + pressage.slimAdvertisementImageName + ".png");
                                            resId = R.layout.fallback_slim_long_banner;
                                        }
                                    }

                                    // Collapsed and expanded views get separate but identical
                                    // RemoteViews; the expanded one is skipped when an extended
                                    // image is set, since the block after these branches builds it
                                    // instead.
                                    if (b != null) {

                                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
                                        remoteViews.setImageViewBitmap(R.id.fallback_image, b);

                                        if(backgroundFile!=null && backgroundFile.exists()) {
                                            Bitmap bg = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
                                            remoteViews.setImageViewBitmap(R.id.fallback_banner, bg);
                                            remoteViews.setViewVisibility(R.id.fallback_banner, View.VISIBLE);
                                        }
                                        else
                                            remoteViews.setViewVisibility(R.id.fallback_banner, View.GONE);

                                        if(noti_bg!=null && noti_bg.exists()) {
                                            Bitmap bg = BitmapFactory.decodeFile(noti_bg.getAbsolutePath());
                                            remoteViews.setImageViewBitmap(R.id.fallback_bg, bg);
                                            remoteViews.setViewVisibility(R.id.fallback_bg, View.VISIBLE);
                                        }

                                        mBuilder.setCustomContentView(remoteViews);

                                        if (pressage.extendedNotificationImageName == null) {

                                            remoteViews = new RemoteViews(context.getPackageName(), resId);
                                            remoteViews.setImageViewBitmap(R.id.fallback_image, b);

                                            if(backgroundFile!=null && backgroundFile.exists()) {
                                                Bitmap bg = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
                                                remoteViews.setImageViewBitmap(R.id.fallback_banner, bg);
                                                remoteViews.setViewVisibility(R.id.fallback_banner, View.VISIBLE);
                                            }
                                            else
                                                remoteViews.setViewVisibility(R.id.fallback_banner, View.GONE);

                                            if(noti_bg!=null && noti_bg.exists()) {
                                                Bitmap bg = BitmapFactory.decodeFile(noti_bg.getAbsolutePath());
                                                remoteViews.setImageViewBitmap(R.id.fallback_bg, bg);
                                                remoteViews.setViewVisibility(R.id.fallback_bg, View.VISIBLE);
                                            }

                                            mBuilder.setCustomBigContentView(remoteViews);
                                        }
                                    } else {

                                        // The logo file is required for this branch, the banner
                                        // and background stay optional.
                                        if (logoFile.exists()) {
                                            Bitmap bp = BitmapFactory.decodeFile(logoFile.getAbsolutePath());

                                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
                                            remoteViews.setImageViewBitmap(R.id.fallback_image, bp);

                                            if(backgroundFile!=null && backgroundFile.exists()) {
                                                Bitmap bg = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
                                                remoteViews.setImageViewBitmap(R.id.fallback_banner, bg);
                                                remoteViews.setViewVisibility(R.id.fallback_banner, View.VISIBLE);
                                            }
                                            else
                                                remoteViews.setViewVisibility(R.id.fallback_banner, View.GONE);

                                            if(noti_bg!=null && noti_bg.exists()) {
                                                Bitmap bg = BitmapFactory.decodeFile(noti_bg.getAbsolutePath());
                                                remoteViews.setImageViewBitmap(R.id.fallback_bg, bg);
                                                remoteViews.setViewVisibility(R.id.fallback_bg, View.VISIBLE);
                                            }

                                            mBuilder.setCustomContentView(remoteViews);

                                            if (pressage.extendedNotificationImageName == null) {
                                                // The logo is decoded again for the expanded view.
                                                bp = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
                                                remoteViews = new RemoteViews(context.getPackageName(), resId);
                                                remoteViews.setImageViewBitmap(R.id.fallback_image, bp);

                                                if(backgroundFile!=null && backgroundFile.exists()) {
                                                    Bitmap bg = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
                                                    remoteViews.setImageViewBitmap(R.id.fallback_banner, bg);
                                                    remoteViews.setViewVisibility(R.id.fallback_banner, View.VISIBLE);
                                                }
                                                else
                                                    remoteViews.setViewVisibility(R.id.fallback_banner, View.GONE);

                                                if(noti_bg!=null && noti_bg.exists()) {
                                                    Bitmap bg = BitmapFactory.decodeFile(noti_bg.getAbsolutePath());
                                                    remoteViews.setImageViewBitmap(R.id.fallback_bg, bg);
                                                    remoteViews.setViewVisibility(R.id.fallback_bg, View.VISIBLE);
                                                }

                                                mBuilder.setCustomBigContentView(remoteViews);
                                            }

                                            // One-time images are deleted once the views hold the
                                            // decoded bitmaps; a banner chosen by name is deleted
                                            // as well.
                                            if(pressage.dynamicFallback || mosaic_ext_bg_name!=null)
                                            {
                                                if(logoFile.exists())
                                                    logoFile.delete();
                                                if(backgroundFile!=null && backgroundFile.exists())
                                                    backgroundFile.delete();
                                            }
                                        }
                                        else if(backgroundResource!=0 && banner_backgroundResource !=0)
                                        {

                                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.fallback_default);
                                            remoteViews.setImageViewResource(R.id.fallback_image, backgroundResource);
                                            remoteViews.setImageViewResource(R.id.fallback_banner, banner_backgroundResource);
                                            remoteViews.setTextViewText(R.id.fallback_message, pressage.name != null ? pressage.name : "New pressage");

                                            if (box_textColor_id != 0) {
                                                remoteViews.setTextColor(R.id.fallback_message, context.getResources().getColor(box_textColor_id, null));
                                            }

                                            mBuilder.setCustomContentView(remoteViews);

                                        }
                                        else
                                        {
                                            // Last resort: channel-wide images directly in the
                                            // group dir; both must exist, otherwise no custom view
                                            // is set and a plain text notification is built.
                                            logoFile = new File(channel_dir + "/fallback.png");
                                            backgroundFile = new File(channel_dir + "/fallback_banner.png");

                                            if(logoFile.exists() && backgroundFile.exists())
                                            {
                                                Bitmap bp = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
                                                Bitmap bg = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());

                                                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
                                                remoteViews.setImageViewBitmap(R.id.fallback_image, bp);
                                                remoteViews.setImageViewBitmap(R.id.fallback_banner, bg);

                                                mBuilder.setCustomContentView(remoteViews);
                                            }
                                        }
                                    }

                                    // Overrides the expanded view in every branch; if the file is
                                    // missing decodeFile returns null and the image view stays
                                    // empty.
                                    if (pressage.extendedNotificationImageName != null) {
                                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.fallback_big);
                                        File biglogoFile = new File(icons_dir + "/fallback_extended_" + pressage.extendedNotificationImageName + ".png");
                                        Bitmap bp = BitmapFactory.decodeFile(biglogoFile.getAbsolutePath());
                                        remoteViews.setImageViewBitmap(R.id.fallback_image, bp);
                                        mBuilder.setCustomBigContentView(remoteViews);
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    ErrorReporter.reportError(context.getApplicationContext(), "error_showNotiImage", pressage, t, true);
                                }

                                // Set after the image block, so it is applied even when the images
                                // fail.
                                mBuilder.setSmallIcon(recourseId);
                                int noti_color = ResourceHelper.getColorId(context, "noti_color");
                                // Only positive color ids are applied.
                                if(noti_color>0)
                                    mBuilder.setColor(ContextCompat.getColor(context, noti_color));

                                // A host raw sound overrides the SDK default; both can be 0, in
                                // which case no resource sound plays.
                                int pressage_sound = ResourceHelper.getRawId(context, "quasatia_noti_sound");
                                if(pressage_sound==0)
                                    pressage_sound = ResourceHelper.getRawId(context, "default_quasatia_noti_sound");

                                // Sounds play only when notifications are enabled, the request is
                                // not sticky and no explicit channelId is set.
                                if(PressageManager.getInstance().isNotificationEnabled(context) && !sticky && pressage.channelId==null)
                                {
                                    if(pressage.dynamicSound)
                                    {
                                        // The notification itself stays silent while the sound is
                                        // downloaded and played on its own thread, so building is
                                        // not delayed.
                                        mBuilder.setSilent(true);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                try
                                                {

                                                    // The pressage id fills the template placeholder
                                                    // through UrlFormatter.
                                                    String sound_url = "https://sounds.example/#{1}_sound.mp3";
                                                    sound_url = UrlFormatter.format(sound_url, pressage.pressageId);
                                                    // The pressage id goes into the file name, so the
                                                    // path is checked against the group cache dir before
                                                    // writing.
                                                    File sound_file = new File(SdkConstants.getChannelCacheDir(context, pressage.groupId)+"/sound_"+pressage.pressageId+".mp3");
                                                    if(!isWithinDir(new File(String.valueOf(SdkConstants.getChannelCacheDir(context, pressage.groupId))), sound_file))
                                                        throw new IOException("Invalid sound file path");

                                                    FileIO.download(sound_url, sound_file.getAbsolutePath());

                                                    // The file is deleted 60 seconds after playback
                                                    // ends, on the main looper; if playback never starts
                                                    // it is not removed here.
                                                    playSoundUri(context, Uri.fromFile(sound_file), new MediaPlayer.OnCompletionListener() {

                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            uiHandler.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    new File(sound_file.getAbsolutePath()).delete();
                                                                }
                                                            }, 60000);
                                                        }
                                                    });
                                                }
                                                catch (Throwable t)
                                                {
                                                    t.printStackTrace();
                                                    ErrorReporter.reportError(context, "error_dynamicSound", pressage, t, true);
                                                }

                                            }
                                        }).start();
                                    }
                                    else {
                                        // Only a found resource id is played.
                                        if (pressage_sound > 0)
                                            PressageManager.getInstance().playResourceSound(context, pressage_sound);
                                    }
                                }

                                // Shows full content on the lock screen.
                                mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);

                                // Swiping the notification away sends ACTION_DELETE to
                                // QuasatiaService with the serialized pressage.
                                Intent startIntent = new Intent(context, QuasatiaService.class);
                                startIntent.setAction("com.quasatia.sdk.service.ACTION_DELETE");
                                startIntent.putExtra("pressage", pressage.serialize());

                                // Request code 1 is shared by every notification, so
                                // FLAG_CANCEL_CURRENT cancels the delete intent of any earlier
                                // notification and only the newest stays live.
                                PendingIntent pi = PendingIntent.getService(context, 1, startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                mBuilder.setDeleteIntent(pi);

                                mBuilder.setContentIntent(createContentIntent(context, pressage));

                                // Channel choice: the first channelIds entry that exists on the
                                // device, else channelId even if it does not exist, else the
                                // stored default_channel, else the SDK channel. Example:
                                // channelIds ["a","b"] with only "b" registered gives "b".
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    String channel_id = pressage.channelIds != null ? Arrays.stream(pressage.channelIds).filter(o -> (notificationManager.getNotificationChannel(o) != null)).findFirst().orElse(null) : null;
                                    if (channel_id == null)
                                        channel_id = pressage.channelId != null ? pressage.channelId : PreferenceStore.getInstance().getString(context, "default_channel", null);
                                    if (channel_id == null) {
                                        channel_id = "quasatia_sdk_notification";
                                        if (notificationManager.getNotificationChannel(channel_id) == null) {
                                            NotificationChannel channel = new NotificationChannel(channel_id, "SDK Notification", NotificationManager.IMPORTANCE_HIGH);
                                            // The SDK channel has no sound, since sounds are
                                            // played by this class through MediaPlayer.
                                            channel.setSound(null, null);
                                            notificationManager.createNotificationChannel(channel);
                                        }
                                    }
                                    mBuilder.setChannelId(channel_id);
                                }

                                // Called on the main thread.
                                notificationCallback.onNotification(mBuilder.build());
                            } catch (Throwable t) {
                                t.printStackTrace();
                                ErrorReporter.reportError(context, "error_createNotification2", pressage, t, true);
                            }
                        }
                    });

                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorReporter.reportError(context, "error_createNotification", pressage, t, true);
                }
            }
        }).start();
    }

    public void startup()
    {
    }

    public void shutdown()
    {}

    public void registerClass(String id, Class<?> cls)
    {
        // A later call with the same id replaces the earlier class.
        classRegistry.put(id, cls);
    }

    // The payload is an RSA-wrapped AES key and the AES-encrypted pressage JSON, separated by a space
    public Pressage decryptPressage(String pressage)
    {
        try {

            // Part 0 is the wrapped key and part 1 the encrypted JSON; fewer than two parts throw
            // and the method returns null, as it does for every failure.
            String[] stringsToDecrypt = pressage.split(" ");

            byte[] b64_secretKey = Base64.decode(stringsToDecrypt[0].getBytes(), Base64.DEFAULT);
            byte[] b64_encryptedPressage = Base64.decode(stringsToDecrypt[1].getBytes(), Base64.DEFAULT);

            // A fixed key in X.509 SubjectPublicKeyInfo encoding, the form X509EncodedKeySpec
            // expects.
            byte[] b64_publicKey = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu+JoIYz94gAxK1ZvUIhjvJyY05fIuFo9VWCCb8aLGRsbJ8kNL+Kls1zxs2uWk4940jGD2tWvLP/M180lHt/2NCFJIoaQqQv9rUUphxQLP6Y92wTSnsGDQ8qob+DhmTOoXUi65L9AXv6l6zFQSoaEF3W7/Dt4aZ0O1tfFK7LGxjRWUtqPh2DRq0UykUtXom+nIcfR3p1WINHz3zRQoFHRSOQt0WdwGyrY1Ng20DvPHxXJj7LZbqliuClN5gfokcxwLbwYStctqLqNf/d92Zn0Gtl15zV1wBmeruky88LAKjjPXEocQqfaWoPR5Mg9+GE2e33+8V30L9rc4r3QNL6DsQIDAQAB".getBytes(), Base64.DEFAULT);
            X509EncodedKeySpec spec2 = new X509EncodedKeySpec(b64_publicKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey fromPublic = kf.generatePublic(spec2);

            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Decrypting with the public key recovers data that was encrypted with the matching
            // private key.
            c.init(Cipher.DECRYPT_MODE, fromPublic);
            byte[] b64_secretKeyBytes = c.doFinal(b64_secretKey);

            // The whole recovered byte array becomes the AES key, so its length must be a valid
            // AES key size or init throws.
            SecretKeySpec b64_secretKeyAES = new SecretKeySpec(b64_secretKeyBytes, 0, b64_secretKeyBytes.length, "AES");
            // Plain "AES" uses the provider's default mode and padding, and no IV is supplied.
            Cipher c2 = Cipher.getInstance("AES");
            c2.init(Cipher.DECRYPT_MODE, b64_secretKeyAES);
            byte[] pressageStringBytes = c2.doFinal(b64_encryptedPressage);
            // Decoded with the platform default charset.
            String pressageString = new String(pressageStringBytes);

            JSONObject jsonObject = new JSONObject(pressageString);

            Pressage pr = Pressage.fromJson(jsonObject);

            return pr;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private PendingIntent createContentIntent(Context context, Pressage pressage) throws IOException {

        Intent startIntent = new Intent(context, NotificationOpenedActivity.class);
        startIntent.putExtra("pressage", pressage.serialize());
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String intent_extra = null;
        if(pressage.dynamicLink!=null)
        {
            intent_extra = "open_dynamic_link";
        }
        else if(pressage.text!=null && pressage.text.startsWith("#!html_link"))
        {
            if(pressage.text.startsWith("#!html_link@app"))
            {
                intent_extra = "open_app_activity";
            }
            else if(pressage.text.startsWith("#!html_link@http"))
            {
                startIntent.putExtra("open_main_activity", true);
                intent_extra = "open_pressage_activity";
            }
            else
            {
                intent_extra = "open_view_activity";
            }
        }
        else
        {
            startIntent.putExtra("open_main_activity", true);
            intent_extra = "open_pressage_activity";
        }


        // Every branch assigns intent_extra, so the extra name is never null here.
        startIntent.putExtra(intent_extra, true);
        return PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Records the pressage as a type 1 history entry keyed by sender number; failures are only
     * logged locally, not reported.
     */
    private void saveToHistory(Context context, Pressage pressage)
    {
        try
        {
            HistoryEntry historyEntry = new HistoryEntry();
            historyEntry.uuid = pressage.uuid;
            historyEntry.pressage = pressage;
            historyEntry.type = 1;

            HistoryStore.getInstance().save(context.getApplicationContext(), historyEntry, pressage.senderNumber);
        } catch (Exception ex) {
            ErrorLogger.logError("pressageService - saveToHistory", ex);
        }
    }

    /**
     * Ignores null and pressages PressageDuplicateChecker has already seen, then on a background
     * thread syncs components and saves history before branching on po on the main thread.
     */
    private void showPressage(Context context, Pressage pressage)
    {
        final Handler uiHandler = new Handler(Looper.getMainLooper());

        if(pressage==null)
            return;

        if(PressageDuplicateChecker.isDuplicate(context, pressage.pressageId))
            return;

                new Thread(new Runnable() {
                    public void run() {
                        // Runs first so the logo and transition files exist before any overlay or
                        // notification uses them.
                        syncComponents(context, pressage);

                        try
                        {
                            HistoryEntry historyEntry = new HistoryEntry();
                            historyEntry.uuid = pressage.uuid;
                            historyEntry.pressage = pressage;
                            historyEntry.type = 1;

                            HistoryStore.getInstance().save(context, historyEntry, pressage.senderNumber);
                        } catch (Exception ex) {
                            ErrorLogger.logError("showPressage - saveToHistory", ex);
                        }

                        // po pressages show an overlay when enabled and go through
                        // postNotification; others are only written to the "precall" file.
                        uiHandler.post(pressage.po?new Runnable() {
                            public void run() {
                                try
                                {

                                    if(OverlayManager.isOverlayEnabled(context))
                                        showOverlay(context, pressage);

                                    postNotification(context, pressage, false, new NotificationCallback() {
                                        @Override
                                        public void onNotification(Notification notification) {

                                        }
                                    }, null, null, false);
                                }
                                catch (Exception ex)
                                {
                                    ErrorReporter.reportError(context, "error_showPressage_1", pressage, ex, true);
                                    ErrorLogger.logError("showChatHead", ex);
                                }
                            }
                        }:new Runnable() {
                            public void run() {
                                try {
                                    // MODE_PRIVATE overwrites the file, so only the latest
                                    // pressage is kept, stamped with the current time; a
                                    // non-serializable pressage throws and is reported.
                                    ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput("precall", Context.MODE_PRIVATE));
                                    pressage.time = new Date();
                                    os.writeObject(pressage);
                                    os.flush();
                                    os.close();
                                }
                                catch (Exception ex)
                                {
                                    ErrorReporter.reportError(context, "error_showPressage_2", pressage, ex, true);
                                    ErrorLogger.logError("showChatHead", ex);
                                }
                            }
                        });

                        // Logged from the background thread, before the main-thread runnable has
                        // run.
                        ErrorReporter.logEvent(context, "pressage_received", pressage, false);
                    }
                }).start();

    }

    private void showOverlay(final Context context, final Pressage pressage)
    {
        OverlayHelper.show(context, pressage, true);
    }


    /**
     * Lets each caller decide what to do with the built notification: notify, startForeground, or
     * nothing.
     */
    private interface NotificationCallback {
        void onNotification(Notification notification);
    }



    /**
     * Plays only in normal ringer mode, but always tries to vibrate for 500 ms afterwards.
     * prepare() is synchronous, so this runs on the sound thread started in postNotification
     * rather than the main thread.
     */
    private void playSoundUri(Context context, Uri sound, MediaPlayer.OnCompletionListener completionListener) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    if(mediaPlayer==null)
                        mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    if(completionListener!= null)
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(context, sound);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // A missing vibrate permission or absent vibrator surfaces as an exception that is
            // only printed.
            v.vibrate(500);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new MediaPlayer each call; MediaPlayer.create returns null on failure, and the
     * resulting exception is caught and printed. Vibration follows in every ringer mode.
     */
    private void playResourceSound(Context context, int soundId) {
        try {

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    MediaPlayer p = MediaPlayer.create(context, soundId);
                    p.start();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The app-level switch is checked first; on API 26 and later a blocked SDK channel also counts
     * as disabled, while a channel not yet created counts as enabled. Channels from channelIds are
     * not checked.
     */
    public boolean isNotificationEnabled(Context context)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        if(!areNotificationsEnabled)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager2.getNotificationChannel("quasatia_sdk_notification");
            if(channel==null)
                return true;
            return channel.getImportance()!=NotificationManager.IMPORTANCE_NONE;
        } else {
            return true;
        }
    }

    /**
     * Cancels only notification id 1 and clears the stored id, so the same pressage can be shown
     * again through handleIntent.
     */
    public void dismissNotification(Context context)
    {
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancel(1);
            getInstance().setPreviousPressageId(context, (String)null);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Syncs the group's logo and transition files; callers run it on background threads. A null
     * pressage is a no-op.
     */
    public void syncComponents(Context context, Pressage pressage)
    {
        try {

            if(pressage==null)
                return;

            WelcomeSync.syncGroupFile(context, pressage.groupId, pressage.logoName, pressage.logoTimestamp);
            WelcomeSync.syncGroupFile(context, pressage.groupId, pressage.transitionName, pressage.transitionTimestamp);
        } catch (Exception ex) {
            ErrorLogger.logError("syncComponents", ex);
            ErrorReporter.reportError(context, "error_syncComponents", pressage, ex, true);
        }
    }

    /**
     * Returns the pressage's own group, else the first stored group's id, else null; errors,
     * including a null pressage, also give null.
     */
    public static String getGroupId(Context context, Pressage pressage)
    {
        try {
            if(pressage.groupId!=null)
                return pressage.groupId;
            List<GroupStore.GroupRecord> groups = GroupStore.getInstance().getGroups(context);
            if (groups.size() > 0) {
                return groups.get(0).groupId;
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return null;

    }
    /**
     * Returns the first stored group's name, not its id, and falls back to DefaultGroupResolver
     * when no groups are stored.
     */
    public static String resolveDefaultGroupId(Context context)
    {
        List<GroupStore.GroupRecord> groups = GroupStore.getInstance().getGroups(context);
        if (groups.size() > 0) {
            return groups.get(0).groupName;
        }
        return DefaultGroupResolver.resolve(context);
    }

    /**
     * Uses the stored group's name when the pressage's group is known, else the
     * resolveDefaultGroupId result; errors give null.
     */
    public static String getGroupName(Context context, Pressage pressage)
    {
        try {
            if(pressage.groupId!=null) {
                GroupStore.GroupRecord groupRecord = GroupStore.getInstance().getGroup(context, pressage.groupId);
                if(groupRecord!=null)
                    return groupRecord.groupName;
            }
            return resolveDefaultGroupId(context);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return null;

    }

}
