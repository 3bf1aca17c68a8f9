/*
 * Shows a pressage full screen. onResume reads it from a cached JSON preference keyed by the
 * intent's pressageId, or else from the intent's "pressage" extra, and passes it to showPressage.
 * showPressage resolves and syncs it on a worker thread, then builds the overlay on the main
 * thread. The overlay's views go into a FrameLayout through a ViewManager adapter, and removing
 * one ends the activity.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.quasatia.sdk.utils.HistoryEntry;
import com.quasatia.sdk.utils.HistoryStore;
import com.quasatia.sdk.utils.HttpClient;
import com.quasatia.sdk.utils.OverlayHelper;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.WelcomeSync;
import com.quasatia.sdk.utils.WindowReadyChecker;

import org.json.JSONObject;

public class PressageActivity extends Activity {

    /**
     * Returns the input unchanged when downloadUrl is null, otherwise the pressage parsed from the
     * downloaded bytes; any exception from the download or the parsing yields null, which
     * showPressage treats as nothing to show.
     */
    private Pressage resolveDownloadedPressage(Pressage receivedPressage){
        try {
            if(receivedPressage.downloadUrl != null){
                byte[] pressageByteArray = HttpClient.download(receivedPressage.downloadUrl);
                Pressage resolvedPressage = Pressage.fromBytes(pressageByteArray);
                return resolvedPressage;
            }
            return receivedPressage;
        }catch(Exception exc){
            exc.printStackTrace();
        }
        return null;
    }

    private void showPressage(Pressage pressage){
        // The handler is tied to the main looper, so the view work posted from the worker thread
        // runs on the UI thread while the download and template sync stay off it.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(()-> {
            Pressage resolvedPressage = resolveDownloadedPressage(pressage);
            if(resolvedPressage == null) return;
            WelcomeSync.syncHtmlTemplatesIfNeeded(getApplicationContext(), resolvedPressage);
            handler.post(()->{
                try{
                    HistoryEntry historyEntry = new HistoryEntry();
                    // Past history for this pressage's uuid is loaded and handed to OverlayHelper
                    // with the overlay.
                    historyEntry.history = HistoryStore.getInstance().getHistory(this, resolvedPressage.uuid);

                    FrameLayout layout = new FrameLayout(this);
                    setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    OverlayHelper.show(this, resolvedPressage, false, false, new ViewManager() {
                        @Override
                        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
                            layout.addView(view, layoutParams);
                        }

                        @Override
                        public void removeView(View view) {
                            layout.removeView(view);
                            // Removing the overlay view also finishes the activity, since the
                            // layout holds nothing else.
                            finish();
                        }

                        @Override
                        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
                            layout.updateViewLayout(view, layoutParams);
                        }
                    }, historyEntry);
                }catch(Exception exc){
                    exc.printStackTrace();
                }
            });
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on a later resume, once the screen is on and unlocked: waiting here would block
        // the main thread.
        if(WindowReadyChecker.shouldWait(this)) {
            return;
        }

        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }catch(Throwable exc) {
            exc.printStackTrace();
        }
        String pressageCache = PreferenceStore.getInstance().getString(this, "pressage_" + getIntent().getStringExtra("pressageId"), null);
        if(pressageCache != null){
            try{
                Pressage pressage = Pressage.fromJson(new JSONObject(pressageCache));
                showPressage(pressage);
                // The cache entry is cleared only after the show has started, so a later resume
                // does not show it again; if the JSON fails to parse, the exception skips this
                // line and the entry stays.
                PreferenceStore.getInstance().putString(this, "pressage_" + getIntent().getStringExtra("pressageId"), null);
            }catch(Exception exc){
                exc.printStackTrace();
            }
        }else{
            // With no cached entry, the pressage is taken from the intent's "pressage" extra
            // instead.
            Pressage pressage = (Pressage)getIntent().getExtras().get("pressage");
            if(pressage != null) {
                showPressage(pressage);
            }
        }
    }

}
