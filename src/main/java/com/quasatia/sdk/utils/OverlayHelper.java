/*
 * Builds a vertical LinearLayout in code for one pressage and hands it to a ViewManager, either a
 * WindowManager or a parent ViewGroup. The short show fills in the long one with the system
 * WindowManager, no history entry, and animation tied to the overlay flag. Top to bottom the view
 * holds the close button, the logo if a file path is set, then either a WebView for the url or a
 * text line, then one line per earlier history entry. The close button removes the view through
 * the same ViewManager that adds it at the end of show.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a pressage as a plain view: its logo, its page (url) or its name and text, the earlier
 * entries of its history, and a close button that removes it.
 */
public class OverlayHelper {
    /**
     * As a window over other apps when overlay is true (the overlay permission is needed).
     */
    public static void show(Context context, Pressage pressage, boolean overlay) {
        // Passing overlay twice means only overlay windows fade in; with overlay false nothing
        // animates.
        show(context, pressage, overlay, overlay, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE), null);
    }

    /**
     * overlay: window layout params for a WindowManager, else fills its parent; animate: fades in.
     */
    public static void show(Context context, Pressage pressage, boolean overlay, boolean animate, ViewManager viewManager, HistoryEntry historyEntry) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);

        TextView close = new TextView(context);
        close.setText("\u00d7");
        // The view is removed through the manager it is added to at the end of this method.
        close.setOnClickListener(v -> viewManager.removeView(view));
        view.addView(close);

        if (pressage.logoFilePath != null) {
            ImageView logo = new ImageView(context);
            // decodeFile gives null when the file can't be decoded, which leaves the logo view
            // empty rather than failing.
            logo.setImageBitmap(BitmapFactory.decodeFile(pressage.logoFilePath));
            view.addView(logo);
        }

        if (pressage.url != null) {
            WebView page = new WebView(context);
            page.loadUrl(pressage.url);
            // Height 0 with weight 1 lets the page take whatever vertical space the other rows
            // leave.
            view.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            TextView text = new TextView(context);
            // The name wins over the text; if both are null the line is empty.
            text.setText(pressage.name != null ? pressage.name : pressage.text);
            view.addView(text);
        }

        // Only the entries listed in historyEntry.history are drawn, not the entry's own pressage,
        // each with the same name-then-text choice.
        if (historyEntry != null && historyEntry.history != null) {
            for (HistoryEntry earlier : historyEntry.history) {
                TextView line = new TextView(context);
                line.setText(earlier.pressage.name != null ? earlier.pressage.name : earlier.pressage.text);
                view.addView(line);
            }
        }

        if (animate) {
            // Starting at alpha 0 keeps the view invisible until the fade begun by animate() runs
            // once it is attached.
            view.setAlpha(0f);
            view.animate().alpha(1f);
        }

        // Three cases: an overlay gets a wrap-content, non-focusable window over other apps, so
        // key input stays with the app beneath; an in-app WindowManager gets a full-screen
        // application window; any other ViewManager, such as a ViewGroup, gets plain match-parent
        // params.
        ViewGroup.LayoutParams params = overlay
                ? new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
                : viewManager instanceof WindowManager
                ? new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewManager.addView(view, params);
    }
}
