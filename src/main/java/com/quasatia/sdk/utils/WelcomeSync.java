/*
 * Downloads remote SDK assets and caches them on local storage: a group's welcome config and
 * channel imagery, an HTML template archive, per-group files, translations, notification images
 * and notification media. Almost every step works the same way. A stored timestamp, kept either in
 * a timestamp.txt file or in a folder's timestamps.json through TimestampStore, is compared with
 * the expected value. The asset is fetched only when the two differ, and the new value is written
 * only after the fetch succeeds. syncWithCallback runs the main flow on a background thread: it
 * tries the main group's welcome config first and falls back to the HTML template sync only when
 * that yields null. The result is posted to the main thread. The static helpers work on a Context
 * plus a group id or a Pressage and keep no state between calls apart from the files they write.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quasatia.sdk.SdkConstants;
import com.quasatia.sdk.utils.callback.Callback;
import com.quasatia.sdk.utils.callback.Result;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose instance methods hold the main sync flow; the static methods can be called
 * without the instance.
 */
public class WelcomeSync {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * needs no locking.
     */
    private static final WelcomeSync INSTANCE = new WelcomeSync();

    public static WelcomeSync getInstance() {
        return INSTANCE;
    }

    /**
     * Reads "main_group_id" from PreferenceStore, with "" as the default, and hands it to
     * syncWelcomeConfig. Null comes back when syncWelcomeConfig fails or when anything here
     * throws. Null is the signal that makes syncWithCallback go on to the HTML template sync.
     */
    private JSONObject loadMainGroupConfig(Context c) {
        try {
            String pressId = PreferenceStore.getInstance().getString(c, "main_group_id", "");

            if(pressId == null) {
                return null;
            }

            JSONObject pressageConf = syncWelcomeConfig(c, pressId);
            return pressageConf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Template sync driven by the Pressage's templateTimestamp instead of the remote timestamp
     * file. It runs only when p, p.text and p.templateTimestamp are all non-null and p.text, read
     * from index 2 onward, does not start with "html_link". Every failure, including Throwable, is
     * caught, logged and reported, so callers never see an exception.
     */
    public
     static void syncHtmlTemplatesIfNeeded(final Context c, Pressage p) {
        try {
            // An absent timestamp.txt leaves this as an empty string, which then gets compared
            // with templateTimestamp.
            String storedHtmlTimestamp = "";
            /* Sync HTML templates */
            if(p != null && p.text != null && !p.text.substring(2).startsWith("html_link") &&  p.templateTimestamp != null) {
                File htmlDir = new File(SdkConstants.getHtmlTemplatesDir(c));
                htmlDir.mkdirs();
                // timestamp.txt lives in the nested templates directory rather than in htmlDir.
                // syncHtmlTemplates reads and writes the same file, so both paths share one record
                // of the installed templates.
                File tFile = new File(SdkConstants.getNestedHtmlTemplatesDir(c), "timestamp.txt");
                if(tFile.exists()) {
                    storedHtmlTimestamp = new String(FileIO.readBytes(new FileInputStream(tFile)));
                }

                if(!p.templateTimestamp.equals(storedHtmlTimestamp)) {
                    URL url = new URL("https://templates.example/html_templates.zip");
                    // The archive gets a random temporary name inside htmlDir so it cannot collide
                    // with extracted content; it is deleted once extraction finishes.
                    File htmlZip = new File(htmlDir, "tmp"+UUID.randomUUID().toString());
                    FileOutputStream iS = new FileOutputStream(htmlZip);
                    FileIO.copy(HttpClient.openStream(url.toString()), iS);
                    iS.close();

                    new File(SdkConstants.getHtmlTemplatesDir(c)).mkdirs();
                    ZipExtractor.extract(htmlZip, SdkConstants.getHtmlTemplatesDir(c));
                    htmlZip.delete();

                    // An Android .nomedia marker makes the media scanner skip the extracted
                    // templates; it is created only once.
                    File nomediaFile = new File(SdkConstants.getNestedHtmlTemplatesDir(c)+"/.nomedia");
                    if(!nomediaFile.exists()) {
                        nomediaFile.createNewFile();
                    }

                    // The timestamp is written last. If the download or extraction fails first,
                    // the old value stays and the next call tries again.
                    FileIO.write(new FileOutputStream(tFile),  p.templateTimestamp.getBytes());
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError("syncHtmlTemplatesIfNeeded", e);
            ErrorReporter.report(c, "error_syncTemplates", p, e, true);
        }
    }

    /**
     * Fetches one group file into the channel cache when the timestamp stored under "groupId_file"
     * differs from storedTimestamp. A null storedTimestamp does nothing. IO and JSON errors reach
     * the caller. Example: groupId "g1" and file "pack.zip" give key "g1_pack.zip". The file is
     * downloaded to cacheDir/pack.zip, extracted into cacheDir/pack, and the zip is deleted.
     */
    public static void syncGroupFile(Context context, String groupId, String file, String storedTimestamp) throws IOException, JSONException {
        //ignore external links
        if(file == null || file.startsWith("http://") || file.startsWith("https://")) {
            // Names that are full http or https addresses are not fetched here.
            return;
        }


        if(storedTimestamp != null) {
            String cacheDir = SdkConstants.getChannelCacheDir(context, groupId);
            new File(cacheDir).mkdirs();

            // The timestamps.json opened here is the same file that syncTranslation and
            // syncWelcomeConfig use for this group's cache folder.
            final TimestampStore timestamps = TimestampStore.load(cacheDir + "/timestamps.json");
            MediaIndex mediaIndex = new MediaIndex(cacheDir);
            mediaIndex.attachTimestamps(timestamps);

            String timestampKey = groupId + "_"+file;
            // A missing key reads as an empty string, so a file seen for the first time is
            // downloaded.
            String orgTimestamp = timestamps.get(timestampKey, "");

            File localFile = new File(cacheDir + "/" + file);
            if(!orgTimestamp.equals(storedTimestamp)) {
                String addr = UrlFormatter.format("https://assets.example/#{1}/#{2}", groupId, file);
                InputStream iS = HttpClient.openStream(addr);

                //content is either zipfile or resource
                FileOutputStream fOut = new FileOutputStream(localFile);
                FileIO.copy(iS, fOut);
                if(localFile.getName().endsWith(".zip")) {
                    String dir = localFile.getAbsolutePath();
                    // Drops the four characters of ".zip" so the archive unpacks into a sibling
                    // folder of the same base name.
                    dir = dir.substring(0, dir.length() - 4);
                    ZipExtractor.extract(localFile, dir);
                    localFile.delete();
                }

                // Recorded only after the download, and the extraction if there is one, have
                // completed, so a thrown error leaves the old value and causes a retry.
                timestamps.put(timestampKey, storedTimestamp);
            }

            // A zip was deleted after extraction, so only plain files reach the media index; an
            // unchanged file that already exists is registered again on each call.
            if(localFile.exists()) {
                mediaIndex.register(localFile.getName(), timestampKey);
            }
        }
    }

    /**
     * Downloads every image a Pressage refers to into its group's "fallbacks" folder, which has
     * its own timestamps.json. Failures are caught and reported per section and never thrown. Some
     * failures clear the matching Pressage field, so the object afterwards describes only assets
     * that were actually fetched.
     */
    public static void downloadPressageAssets(Context context, Pressage pid) {
        String chatIdFallbackDir = SdkConstants.getChannelCacheDir(context, pid.groupId) + "/fallbacks";
        new File(chatIdFallbackDir).mkdirs();

        /*Download mosaic graphics*/
        if(pid.mosaic != null) {
            // Indexes 0 to 2 are read, so a mosaic array needs at least three entries. All three
            // images share one try block, so a single failure discards the whole mosaic.
            try {
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaic[0]), chatIdFallbackDir+"/"+pid.mosaic[0]);
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaic[1]), chatIdFallbackDir+"/"+pid.mosaic[1]);
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaic[2]), chatIdFallbackDir+"/"+pid.mosaic[2]);
            } catch (Exception e) {
                e.printStackTrace();
                //Remove mosaic if not downloaded successfully
                pid.mosaic = null;
                ErrorReporter.report(context, "error_downloadMosaic",pid, e, true);
            }
        }

        /*Download mosaic banner graphics*/
        if(pid.mosaicBanner != null) {
            // Same all-or-nothing rule as the mosaic: any failed image nulls mosaicBanner.
            try {
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaicBanner[0]), chatIdFallbackDir+"/"+pid.mosaicBanner[0]);
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaicBanner[1]), chatIdFallbackDir+"/"+pid.mosaicBanner[1]);
                FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.mosaicBanner[2]), chatIdFallbackDir+"/"+pid.mosaicBanner[2]);
            } catch (Exception e) {
                e.printStackTrace();
                //Remove mosaic if not downloaded successfully
                pid.mosaicBanner = null;
                ErrorReporter.report(context, "error_downloadMosaicBanner", pid, e, true);
            }
        }

        // With no notification image and no layers, only fallback imagery is fetched. Otherwise
        // the else branch handles the notification image or layers, then the advertisement,
        // extended, background and secondary images.
        if(pid.notificationImageName == null && pid.layers == null){
            //No notification image, check for fallback
            try {

                // Dynamic fallbacks are keyed by pressageId and downloaded on every call, with no
                // timestamp check.
                if(pid.dynamicFallback) {
                    FileIO.download(UrlFormatter.format("https://fallbacks.example/#{1}_fallback.png", pid.pressageId), chatIdFallbackDir+"/fallback_"+pid.pressageId + ".png");
                    FileIO.download(UrlFormatter.format("https://fallbacks.example/#{1}_fallback_banner.png", pid.pressageId), chatIdFallbackDir+"/fallback_banner_"+pid.pressageId + ".png");
                } else {
                    if(pid.logoName == null) {
                        // Returns from the whole method. Nothing remains to run on this branch
                        // anyway.
                        return;
                    }
                    final TimestampStore timestamps = TimestampStore.load(chatIdFallbackDir + "/timestamps.json");
                    //No background image in notification, download fallback directly
                    String timestampKey = pid.groupId + "_"+ pid.logoName+"_fallback";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.logoTimestamp)) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", pid.groupId, "fallback_"+pid.logoName+".png"), chatIdFallbackDir+"/fallback_"+pid.logoName+".png");
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", pid.groupId, "fallback_banner_"+pid.logoName+".png"), chatIdFallbackDir+"/fallback_banner_"+pid.logoName+".png");
                        // Stored only after both images have downloaded, so a failed banner means
                        // both are fetched again next time.
                        timestamps.put(timestampKey, pid.logoTimestamp);
                    }
                }
            } catch (Exception e) {
                Log.i("fallback", "No fallback found for gid: " + pid.groupId);
                // The reported error name shows which fallback branch failed.
                String errorString = pid.dynamicFallback ? "error_dynamicFallback" : "error_notiFallback";
                ErrorReporter.report(context, errorString,pid, e, true);
            }
        } else {
            try {
                final TimestampStore timestamps = TimestampStore.load(chatIdFallbackDir + "/timestamps.json");
                MediaIndex mediaIndex = new MediaIndex(chatIdFallbackDir);
                mediaIndex.attachTimestamps(timestamps);

                // Without layers, a single notification image is handled. It is stored locally as
                // "fallback_<name>.png" and fetched remotely under "_notiimage_<name>".
                if(pid.layers == null) {
                    String timestampKey = pid.groupId + "_" + pid.notificationImageName+"_notiimage";
                    String orgTimestamp = timestamps.get(timestampKey, "");

                    File imageFile = new File(chatIdFallbackDir+"/fallback_"+pid.notificationImageName+".png");

                    // A zip notification image is re-fetched only when its timestamp changed. It
                    // is extracted into a folder named after it minus ".zip", the archive is
                    // deleted, and nothing is registered in the media index.
                    if(pid.notificationImageName.endsWith(".zip")) {
                        if(!orgTimestamp.equals(pid.notificationImageTimestamp)) {
                            File localFile = new File(chatIdFallbackDir + "/" + pid.notificationImageName);
                            String addr = UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, pid.notificationImageName);
                            InputStream iS = HttpClient.openStream(addr);

                            //content is a zip file
                            FileOutputStream fOut = new FileOutputStream(localFile);
                            FileIO.copy(iS, fOut);
                            String dir = localFile.getAbsolutePath();
                            dir = dir.substring(0, dir.length() - 4);
                            ZipExtractor.extract(localFile, dir);
                            localFile.delete();
                        }
                    } else {
                        // A plain image is also fetched again when its local file has gone
                        // missing, even if the timestamp matches.
                        if(!orgTimestamp.equals(pid.notificationImageTimestamp) || !imageFile.exists()) {
                            FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_notiimage_" + pid.notificationImageName), imageFile.getAbsolutePath());
                        }

                        mediaIndex.register(imageFile.getName(), timestampKey);
                    }
                    // Written for both the zip and the plain case, and also when nothing was
                    // downloaded.
                    timestamps.put(timestampKey, pid.notificationImageTimestamp);

                } else{
                    try {
                        // Layer names are queued first and then loaded together by loadAll. This
                        // inner catch clears pid.layers on failure, so the remaining images below
                        // are still processed.
                        LayerLoader layerLoader = LayerLoader.getInstance(context);
                        for(String layerName : pid.layers) {
                            layerLoader.addLayer(layerName);
                        }
                        layerLoader.loadAll();
                    } catch(Throwable t) {
                        t.printStackTrace();
                        pid.layers = null;
                        ErrorReporter.report(context, "error_downloadLayers", pid, t, true);
                    }
                }

                //Only download the assets that are really used in a pressage
                if(pid.advertisementImageName != null) {
                    // The advertisement image is stored as "fallback_banner_<name>.png" under key
                    // "<groupId>_<name>_advimage". Example: "g1" and "promo" give
                    // "g1_promo_advimage".
                    File advFile = new File(chatIdFallbackDir+"/fallback_banner_"+pid.advertisementImageName+".png");

                    String timestampKey = pid.groupId + "_" + pid.advertisementImageName+"_advimage";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.advertisementImageTimestamp) || !advFile.exists()) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_advimage_"+ pid.advertisementImageName), advFile.getAbsolutePath());
                        timestamps.put(timestampKey, pid.advertisementImageTimestamp);
                    }

                    mediaIndex.register(advFile.getName(), timestampKey);
                }

                if(pid.slimAdvertisementImageName != null) {
                    // The slim advertisement uses the same local naming and key suffix as the
                    // regular one. The same name in both fields therefore maps to one file and one
                    // timestamp entry.
                    File advFile = new File(chatIdFallbackDir+"/fallback_banner_"+pid.slimAdvertisementImageName+".png");

                    String timestampKey = pid.groupId + "_" + pid.slimAdvertisementImageName+"_advimage";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.slimAdvertisementImageTimestamp) || !advFile.exists()) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_advimage_"+ pid.slimAdvertisementImageName), advFile.getAbsolutePath());
                        timestamps.put(timestampKey, pid.slimAdvertisementImageTimestamp);
                    }

                    mediaIndex.register(advFile.getName(), timestampKey);
                }

                if(pid.extendedNotificationImageName != null) {
                    // The extended image uses its own "fallback_extended_" prefix and
                    // "_extnotiimage" key, so it never collides with the notification image of the
                    // same name.
                    File extFile = new File(chatIdFallbackDir+"/fallback_extended_"+pid.extendedNotificationImageName+".png");

                    String timestampKey = pid.groupId + "_" + pid.extendedNotificationImageName+"_extnotiimage";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.extendedNotificationImageTimestamp) || !extFile.exists()) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_extnotiimage_"+ pid.extendedNotificationImageName), extFile.getAbsolutePath());
                        timestamps.put(timestampKey, pid.extendedNotificationImageTimestamp);
                    }

                    mediaIndex.register(extFile.getName(), timestampKey);
                }

                if(pid.notificationBackgroundName != null) {
                    File backgroundFile = new File(chatIdFallbackDir+"/fallback_notibg_"+pid.notificationBackgroundName+".png");

                    String timestampKey = pid.groupId + "_" + pid.notificationBackgroundName+"_notibg";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.notificationBackgroundTimestamp) || !backgroundFile.exists()) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_notibg_"+ pid.notificationBackgroundName), backgroundFile.getAbsolutePath());
                        timestamps.put(timestampKey, pid.notificationBackgroundTimestamp);
                    }

                    mediaIndex.register(backgroundFile.getName(), timestampKey);
                }

                if(pid.secondaryNotificationImageName != null) {
                    // The secondary image shares the "fallback_" prefix and "_notiimage" key with
                    // the primary notification image, so identical names share one file and one
                    // timestamp.
                    File secondaryImageFile = new File(chatIdFallbackDir+"/fallback_"+pid.secondaryNotificationImageName+".png");

                    String timestampKey = pid.groupId + "_" + pid.secondaryNotificationImageName+"_notiimage";
                    String orgTimestamp = timestamps.get(timestampKey, "");
                    if(!orgTimestamp.equals(pid.secondaryNotificationImageTimestamp) || !secondaryImageFile.exists()) {
                        FileIO.download(UrlFormatter.format("https://assets.example/#{1}/#{2}", pid.groupId, "_notiimage_"+ pid.secondaryNotificationImageName), secondaryImageFile.getAbsolutePath());
                        timestamps.put(timestampKey, pid.secondaryNotificationImageTimestamp);
                    }

                    mediaIndex.register(secondaryImageFile.getName(), timestampKey);
                }
            } catch (Exception e) {
                // One catch covers the whole image sequence, so the first failure skips every
                // image after it.
                Log.i("fallback", "No fallback found for gid: " + pid.groupId);
                ErrorReporter.report(context, "error_notiImage", pid, e, true);
            }
        }
    }

    /**
     * Downloads the translation for lang when its stored timestamp differs. A null lang or a null
     * storedTimestamp does nothing. Example: group "g1" and lang "de" use key "trans_g1_de" and
     * write cacheDir/trans_de. The "trans_" prefix keeps these keys apart from the "groupId_file"
     * keys in the same timestamps.json.
     */
    public static void syncTranslation(Context context, String groupId, String lang, String storedTimestamp) throws IOException, JSONException {
        if(lang == null || storedTimestamp == null) {
            return;
        } else {
            String cacheDir = SdkConstants.getChannelCacheDir(context, groupId);
            new File(cacheDir).mkdirs();

            final TimestampStore timestamps = TimestampStore.load(cacheDir + "/timestamps.json");
            String timestampKey = "trans_" + groupId + "_"+lang;
            String orgTimestamp = timestamps.get(timestampKey, "");
            if(!orgTimestamp.equals(storedTimestamp)) {
                String addr = UrlFormatter.format("https://assets.example/#{1}_trans/#{2}", groupId, lang);
                InputStream iS = HttpClient.openStream(addr);

                FileOutputStream fOut = new FileOutputStream(cacheDir + "/"+"trans_"+lang);
                FileIO.copy(iS, fOut);
                timestamps.put(timestampKey, storedTimestamp);
            }
        }
    }

    /**
     * Compares the remote template timestamp text with the local timestamp.txt and downloads and
     * extracts the template archive only when they differ. It returns true when nothing changed or
     * the update finished, and false after any exception.
     */
    private boolean syncHtmlTemplates(Context c) {
        try {
            String remoteTimestamp;
            String storedHtmlTimestamp;

            File htmlDir = new File(SdkConstants.getHtmlTemplatesDir(c));
            if(!htmlDir.exists()) {
                htmlDir.mkdirs();
            }

            InputStream iS = HttpClient.openStream("https://templates.example/html_timestamp.txt");
            ByteArrayOutputStream oS = new ByteArrayOutputStream();
            FileIO.copy(iS, oS);

            remoteTimestamp = new String(oS.toByteArray());

            //Anything changed? If not we are done
            File tFile = new File(SdkConstants.getNestedHtmlTemplatesDir(c), "timestamp.txt");
            // Null rather than empty, so a missing local file never matches the remote text and
            // always leads to a download.
            storedHtmlTimestamp = null;
            if(tFile.exists()) {
                iS = new FileInputStream(tFile);
                oS = new ByteArrayOutputStream();
                FileIO.copy(iS, oS);
                storedHtmlTimestamp = new String(oS.toByteArray());
            }

            if(remoteTimestamp.equals(storedHtmlTimestamp)) {
                return true;
            }


            URL url = new URL("https://templates.example/html_templates.zip");
            File htmlZip = new File(htmlDir, "tmp"+UUID.randomUUID().toString());
            FileOutputStream iSlocal = new FileOutputStream(htmlZip);
            FileIO.copy(HttpClient.openStream(url.toString()), iSlocal);
            iSlocal.close();

            // Unlike syncHtmlTemplatesIfNeeded, this path relies on the mkdirs call above for the
            // target directory.
            ZipExtractor.extract(htmlZip, SdkConstants.getHtmlTemplatesDir(c));
            htmlZip.delete();

            File nomediaFile = new File(SdkConstants.getNestedHtmlTemplatesDir(c)+"/.nomedia");
            if(!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }

            // Written last, so an interrupted update leaves the old timestamp and runs again on
            // the next call.
            FileOutputStream oStream = new FileOutputStream(tFile);
            oStream.write(remoteTimestamp.getBytes());
            oStream.flush();
            oStream.close();
            return true;
        } catch (Exception e) {
            ErrorLogger.logError("syncHtmlTemplates", e);
            return false;
        }
    }

    /**
     * Fetches the config for gid and walks its "channelList". For each channel it checks the
     * stored "logo_timestamp" in that channel's timestamps.json and refreshes the logo, the
     * animation and the fallback images when the value changed. It returns the parsed config, or
     * null if the config fetch or parse fails.
     */
    public JSONObject syncWelcomeConfig(Context context, String gid) {
        try {
            //Sync config
            String configUrl = UrlFormatter.format("https://welcome.example/#{1}_config.json", gid);
            byte[] cFile = FileIO.readBytes(HttpClient.openStream(configUrl));

            String configJson = new String(cFile);
            JSONObject pnConfig = new JSONObject(configJson);

            String tempDir = SdkConstants.getChannelCacheDir(context, gid);
            new File(tempDir).mkdirs();

            JSONArray pnArray = pnConfig.optJSONArray("channelList");
            for(int i = 0; i < pnArray.length(); i++) {
                JSONObject pid;
                String groupId;
                String channelFolder;
                JSONObject oldConfigJson;
                JSONObject newConfigJson;
                File storedConfig;
                // Any failure while preparing one channel skips only that channel.
                try {
                    pid = pnArray.optJSONObject(i);
                    groupId = pid.optString("groupId");
                    channelFolder = SdkConstants.getChannelCacheDir(context, groupId);
                    new File(channelFolder).mkdirs();


                    // Both start empty, so a channel without timestamps.json compares against ""
                    // and gets its assets downloaded.
                    oldConfigJson = new JSONObject();
                    newConfigJson = new JSONObject();

                    storedConfig = new File(channelFolder+"/timestamps.json");
                    if(storedConfig.exists()) {
                        byte[] bytes = FileIO.readBytes(new FileInputStream(storedConfig));
                        String jsf = new String(bytes);
                        oldConfigJson = new JSONObject(jsf);
                        // The same object, not a copy: keys already in the file are kept when it
                        // is written back with the updated logo_timestamp.
                        newConfigJson = oldConfigJson;
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    continue;
                }
                try {
                    //Verify logo
                    String storedLogoTimestamp = oldConfigJson.optString("logo_timestamp", "");
                    String logoTimestamp = pid.optString("channelTimestamp");

                    // Each asset has its own try block, so a channel without a logo or an
                    // animation still gets its other images.
                    if(!storedLogoTimestamp.equals(logoTimestamp)) {
                        //Load logotype
                        try {
                            InputStream iS = HttpClient.openStream(UrlFormatter.format("https://welcome-cdn.example/#{1}_channel.jpg", groupId));
                            FileIO.copy(iS, new FileOutputStream(channelFolder+"/logo.jpg"));
                        } catch(Exception e) {
                            Log.w("logoSync", "No channel logo for " + groupId);
                        }

                        //Load animation gif if exists
                        try {
                            InputStream iS = HttpClient.openStream(UrlFormatter.format("https://welcome-cdn.example/#{1}_channel_anim.gif", groupId));
                            FileIO.copy(iS, new FileOutputStream(channelFolder+"/fade_anim.gif"));
                        } catch(Exception e) {
                            Log.w("logoSync", "No channel anim for " + groupId);
                        }

                        try {
                            //Download fallback imagery
                            InputStream iS = HttpClient.openStream(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", groupId, "fallback.png"));
                            FileIO.copy(iS, new FileOutputStream(channelFolder+"/fallback.png"));

                            iS = HttpClient.openStream(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", groupId, "fallback_banner.png"));
                            FileIO.copy(iS, new FileOutputStream(channelFolder+"/fallback_banner.png"));

                        } catch(Exception e) {
                            Log.w("fallbackSync", "No channel fallback for " + groupId);
                        }
                    }
                    // Recorded even when the downloads above failed, because each download catches
                    // its own exception.
                    newConfigJson.put("logo_timestamp", logoTimestamp);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A write failure is only printed; the next sync then sees the old timestamp
                    // and downloads again.
                    FileIO.write(new FileOutputStream(storedConfig), newConfigJson.toString().getBytes());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // Returned even if some channels failed, since per-channel errors never reach the
            // outer catch.
            return pnConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the sync on a new thread and delivers exactly one Result to the callback on the main
     * thread. A null callback runs the sync without any notification.
     */
    public void syncWithCallback(final Context context, final Callback callback) {
        // Bound to the main looper, so every callback below runs on the UI thread no matter which
        // thread does the work.
        final Handler handler = new Handler(Looper.getMainLooper());

        new Thread(() -> {
            try {
                JSONObject config = loadMainGroupConfig(context);
                // A loaded welcome config ends the sync with success and carries the config. The
                // template sync runs only when this is null.
                if (config != null) {
                    if (callback != null) {
                        handler.post(() -> callback.onResult(
                                new Result(Result.RES_SUCCESS, config)));
                    }
                    return;
                }

                // A template sync that returns false reports a fail result without the config.
                boolean success = syncHtmlTemplates(context);
                if (!success) {
                    if (callback != null) {
                        handler.post(() -> callback.onResult(
                                new Result(Result.RES_FAIL)));
                    }
                    return;
                }

                if (callback != null) {
                    handler.post(() -> callback.onResult(
                            new Result(Result.RES_SUCCESS)));
                }
            } catch (Exception e) {
                ErrorLogger.logError("syncHtmlTemplates", e);
                if (callback != null) {
                    handler.post(() -> callback.onResult(
                            new Result(Result.RES_FAIL)));
                }
            }
        }).start();
    }

    /**
     * Same flow as syncWithCallback with no one notified of the result.
     */
    public void syncInBackground(final Context context) {
        syncWithCallback(context, null);
    }

    /**
     * True only when file resolves to a path strictly inside baseDir. Canonical paths resolve ".."
     * and symbolic links. The trailing separator keeps a sibling such as "/data/cache2" from
     * counting as inside "/data/cache". baseDir itself is not counted as inside.
     */
    private static boolean isWithinDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Fetches the two channel fallback images unconditionally, with no timestamp check. If the
     * first download fails, the second is not tried.
     */
    public void downloadChannelFallback(Context context, String groupId) {
        String channelFolder = SdkConstants.getChannelCacheDir(context, groupId);
        new File(channelFolder).mkdirs();
        try {

            //Download fallback imagery
            InputStream iS = HttpClient.openStream(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", groupId, "fallback.png"));
            FileIO.copy(iS, new FileOutputStream(channelFolder+"/fallback.png"));

            iS = HttpClient.openStream(UrlFormatter.format("https://assets.example/#{1}_fallback/#{2}", groupId, "fallback_banner.png"));
            FileIO.copy(iS, new FileOutputStream(channelFolder+"/fallback_banner.png"));

        } catch(Exception e) {
            Log.w("fallbackSync", "No channel fallback for " + groupId);
        }
    }

    /**
     * On a background thread, fetches the group's notification-media JSON and saves it through
     * ChannelRegistry. It then treats every value as a file name to download into the SDK cache
     * directory. Errors are only printed; the first one stops the remaining downloads.
     */
    public void syncPnFiles(Context context, String groupId) {
        new Thread(() -> {
            try {
                String addr = UrlFormatter.format("https://templates.example/pn_#{1}.json", groupId);
                InputStream iS = HttpClient.openStream(addr);

                JSONObject config = new JSONObject(new String(FileIO.readBytes(iS)));
                ChannelRegistry.save(context, config);
                Iterator keys = config.keys();
                while(keys.hasNext()) {
                    String value = config.optString((String) keys.next());
                    // Each value is appended to the media base address and also used as the local
                    // file name.
                    final String file = "https://media.example/" + value;
                    File cachedSound = new File(SdkConstants.getCacheDir(context));
                    if(!cachedSound.exists()) {
                        cachedSound.mkdirs();
                    }

                    File output = new File(cachedSound, value);
                    // Skips values that resolve outside the cache directory, such as "../x", so
                    // nothing is written elsewhere.
                    if(!isWithinDir(cachedSound, output)) {
                        continue;
                    }
                    // Existing files are never downloaded again, even when the remote content
                    // changes.
                    if(output.exists()) {
                        continue;
                    }

                    FileIO.copy(HttpClient.openStream(file), new FileOutputStream(output));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
