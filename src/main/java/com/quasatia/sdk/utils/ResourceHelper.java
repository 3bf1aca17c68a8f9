package com.quasatia.sdk.utils;

import android.content.Context;

/**
 * Looks up resources the host app may define to restyle the SDK's notifications; 0 when it has
 * none of that name.
 */
public class ResourceHelper {
    /**
     * Takes the bare entry name with no "R.drawable." prefix, and looks only in the app's own
     * package.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
