/*
 * Reads a whole GIF stream into memory, passes the bytes to Glide's header parser, and returns the
 * header's width and height as a Point.
 */
package com.quasatia.sdk.utils;

import android.graphics.Point;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class GifSizeReader {
    public static Point readGifSize(InputStream inputStream) {
        Point size = null;

        try {
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

            final byte[] data = new byte[16384];

            int n;
            // Each read may fill less than the 16 KB chunk, so only the n bytes returned are
            // copied.
            while ((n = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, n);
            }

            buffer.flush();

            inputStream.close();

            final GifHeader gh = new GifHeaderParser().setData(buffer.toByteArray()).parseHeader();

            size = new Point(gh.getWidth(), gh.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still null if reading or parsing threw.
        return size;
    }

}
