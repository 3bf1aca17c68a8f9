/*
 * Handles a tap on a notification by reading a serialized pressage from the intent's "pressage"
 * byte-array extra, logging a click event, and then starting whatever destinations the intent's
 * marker extras ask for. onCreate and onNewIntent both run the same handling, then clear the
 * previous pressage id in PressageManager and call finish, so the activity never stays on screen.
 * Each marker extra is checked on its own, so one intent can start several activities in turn. Any
 * exception thrown during handling is caught and printed, which skips the remaining branches but
 * still lets the activity finish.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.quasatia.sdk.utils.ErrorReporter;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PressageManager;

import java.net.URLDecoder;

public class NotificationOpenedActivity extends Activity {

    /**
     * Builds the host app's own launcher intent. The flags start it in a new task, clear any
     * activities above an existing instance, and reuse that instance when it is on top.
     */
    private Intent createLaunchIntent(Context context){
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return launchIntent;
    }

    /**
     * Only whether each marker extra is present matters, not its value. Every branch works from
     * the same decoded pressage, in the fixed order main, pressage screen, in-app action, dynamic
     * link, view URL.
     */
    private void handleNotificationIntent(Intent intent){
        try {
            byte[] pressageByteArray = intent.getExtras().getByteArray("pressage");
            Pressage pressage = Pressage.fromBytes(pressageByteArray);
            ErrorReporter.logEvent(getApplicationContext(), "notification_clicked2", pressage, false);
            if(intent.hasExtra("open_main_activity")){
                startActivity(createLaunchIntent(this));
            }
            if(intent.hasExtra("open_pressage_activity")){
                Intent pressageIntent = new Intent(this, PressageActivity.class);
                pressageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pressageIntent.putExtra("pressage", pressage);

                startActivity(pressageIntent);
            }
            if(intent.hasExtra("open_app_activity")){
                // Drops the first 12 characters of the pressage text and URL-decodes the rest as
                // UTF-8.
                String externalUrl = URLDecoder.decode(pressage.text.substring(12), "utf-8");
                // Reads the metadata of the app's own activities so an activity can declare, under
                // the "quasatiaInAppAction" key, which in-app action it serves.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
                for(ActivityInfo activityInfo : packageInfo.activities){
                    Bundle bundle = activityInfo.metaData;
                    if(bundle != null){
                        String quasatiaAction = bundle.getString("quasatiaInAppAction");
                        String actionUrl = "app://" + quasatiaAction;
                        if(!externalUrl.startsWith(actionUrl)) continue;
                        Intent iKitchenSink = new Intent();
                        iKitchenSink.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        iKitchenSink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // When secondUrl is set, its decoded value is sent in the "url" extra.
                        // Because externalUrl is reassigned here, later loop iterations compare
                        // against this new value.
                        if(pressage.secondUrl != null){
                            externalUrl = URLDecoder.decode(pressage.secondUrl, "utf-8");
                        }
                        iKitchenSink.putExtra("url", externalUrl);
                        startActivity(iKitchenSink);
                    }
                }
            }
            if(intent.hasExtra("open_dynamic_link")){
                Intent ikitchenSink = new Intent(Intent.ACTION_VIEW, Uri.parse(pressage.dynamicLink));
                ikitchenSink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // With no package set, the system can resolve the link to any app that handles it.
                ikitchenSink.setPackage(null);
                startActivity(ikitchenSink);
            }
            if(intent.hasExtra("open_view_activity")){
                String externalUrl = URLDecoder.decode(pressage.text.substring(12), "utf-8");

                // Opens the decoded URL with ACTION_VIEW and the default category, and leaves the
                // choice of viewer to the system.
                Intent ikitchenSink = new Intent(Intent.ACTION_VIEW);
                ikitchenSink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ikitchenSink.addCategory(Intent.CATEGORY_DEFAULT);
                ikitchenSink.setData(Uri.parse(externalUrl));
                startActivity(ikitchenSink);
            }

        }catch(Exception exc){
            exc.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleNotificationIntent(getIntent());
        // Runs even when handling failed, because handleNotificationIntent catches its own
        // exceptions.
        PressageManager.getInstance().setPreviousPressageId(this, null);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same sequence as onCreate, for an intent delivered to an instance that already exists.
        handleNotificationIntent(intent);
        PressageManager.getInstance().setPreviousPressageId(this, null);
        finish();
    }
}
