package com.quasatia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quasatia.sdk.SdkConstants;

import java.io.File;
import java.util.Arrays;

public class AnimatedBitmapLoader {
    /**
     * An animated notification image comes as a zip of frames, unpacked by WelcomeSync into the
     * group's fallbacks folder; a notification shows its first frame (by file name). Null when no
     * frame is there.
     */
    public static Bitmap load(Context context, Pressage pressage) {
        String name = pressage.notificationImageName;
        // This drops the name's last four characters, e.g. "wave.zip" becomes folder "wave". A
        // name shorter than four characters throws.
        File dir = new File(SdkConstants.getChannelCacheDir(context, pressage.groupId) + "/fallbacks/" + name.substring(0, name.length() - 4));
        File[] frames = dir.listFiles();
        // listFiles gives null when the folder is missing or is not a directory.
        if (frames == null) return null;
        // Paths compare as text, so "frame10" sorts before "frame2"; zero-padded names keep their
        // order.
        Arrays.sort(frames);
        for (File frame : frames) {
            Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
            // Files that don't decode as images are skipped.
            if (bitmap != null) return bitmap;
        }
        return null;
    }
}
