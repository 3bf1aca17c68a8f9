package com.quasatia.sdk.utils;

import android.content.Context;

import com.quasatia.sdk.SdkConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the image layers that layered pressages are drawn from into quasatia/layers, once
 * each.
 */
public class LayerLoader {
    private static LayerLoader instance;
    private final Context context;
    private final List<String> pending = new ArrayList<>();

    /**
     * Holds the application context, so the static instance keeps no activity alive.
     */
    private LayerLoader(Context context) {
        this.context = context;
    }

    public static synchronized LayerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new LayerLoader(context.getApplicationContext());
        }
        return instance;
    }

    public static File getLayerDir(Context context) {
        return new File(SdkConstants.getQuasatiaDir(context), "layers");
    }

    /**
     * Names already pending are not added again.
     */
    public synchronized void addLayer(String layerName) {
        if (!pending.contains(layerName)) {
            pending.add(layerName);
        }
    }

    /**
     * Fetches the added layers that are not cached yet; the first failure throws and keeps the
     * rest pending.
     */
    public synchronized void loadAll() throws IOException {
        // A layer file already on disk counts as cached and is not fetched again.
        File dir = getLayerDir(context);
        dir.mkdirs();
        while (!pending.isEmpty()) {
            File layer = new File(dir, pending.get(0));
            if (!layer.exists()) {
                FileIO.download(SdkConstants.ASSET_CDN_URL + pending.get(0), layer.getAbsolutePath());
            }
            // A name leaves the list only after its download succeeds. A failing name stays first
            // and is retried on the next call.
            pending.remove(0);
        }
    }
}
