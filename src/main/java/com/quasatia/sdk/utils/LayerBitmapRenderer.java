package com.quasatia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;

public class LayerBitmapRenderer {
    /**
     * Draws the pressage's cached layers over each other, in order, at the size of the first;
     * null when none is cached.
     */
    public static Bitmap render(Context context, Pressage pressage) {
        // Layer files that are missing or cannot be decoded are skipped; the first one that
        // decodes sets the size.
        Bitmap result = null;
        Canvas canvas = null;
        for (String layerName : pressage.layers) {
            Bitmap layer = BitmapFactory.decodeFile(new File(LayerLoader.getLayerDir(context), layerName).getAbsolutePath());
            if (layer == null) continue;
            if (result == null) {
                // Decoded bitmaps are immutable, and Canvas needs a mutable one, so the base layer
                // is copied.
                result = layer.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(result);
            } else {
                // Each later layer is scaled to the base size, whatever its own size.
                canvas.drawBitmap(layer, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
            }
        }
        return result;
    }
}
