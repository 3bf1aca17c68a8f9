/*
 * Fetches an image over HttpURLConnection on a new thread per download call and buffers the whole
 * body in memory before decoding it with BitmapFactory. Every callback is posted through a Handler
 * on the main looper, so listeners run on the UI thread in posting order: progress updates first,
 * then onComplete or onError. ImageError carries a numeric code, -2 when the bytes can't be
 * decoded and -1 for any exception wrapped as its cause.
 */
package com.alletia.sbaseobjects.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image on a background thread and decodes it; the listener hears about progress,
 * the bitmap or the error on the main thread.
 */
public class BasicImageDownloader {

    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result);
    }

    public static final class ImageError extends Throwable {

        public static final int ERROR_GENERAL_EXCEPTION = -1;
        public static final int ERROR_DECODE_FAILED = -2;

        private final int errorCode;

        public ImageError(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }

        public ImageError(Throwable cause) {
            super(cause);
            this.errorCode = ERROR_GENERAL_EXCEPTION;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private final OnImageLoaderListener mImageLoaderListener;
    /**
     * Bound to the main looper, so posts made from the download thread reach the listener on the
     * UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BasicImageDownloader(OnImageLoaderListener listener) {
        this.mImageLoaderListener = listener;
    }

    /**
     * Progress is reported only when displayProgress is true and the server gives the length.
     */
    public void download(final String imageUrl, final boolean displayProgress) {
        // Each call starts its own thread; concurrent downloads share one listener and one
        // handler.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                try {
                    // getContentLength gives -1 when the server sends no length, which the check
                    // below uses to skip progress.
                    int length = connection.getContentLength();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        // long so that read * 100 can't overflow; an int would overflow past
                        // 21,474,836 bytes.
                        long read = 0;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            read += count;
                            if (displayProgress && length > 0) {
                                // One update is posted per chunk of up to 8 KB; for example, 40960
                                // of 102400 bytes read gives 40.
                                final int percent = (int) (read * 100 / length);
                                mMainHandler.post(() -> mImageLoaderListener.onProgressChange(percent));
                            }
                        }
                    }
                    byte[] bytes = out.toByteArray();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes that are not a supported image, and
                    // that case is reported with ERROR_DECODE_FAILED.
                    if (bitmap == null) {
                        fail(new ImageError("Could not decode " + imageUrl, ImageError.ERROR_DECODE_FAILED));
                    } else {
                        mMainHandler.post(() -> mImageLoaderListener.onComplete(bitmap));
                    }
                } finally {
                    // Runs on both the success path and the exception path, so the connection is
                    // released either way.
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any Exception, including a malformed URL or an IO error, reaches the listener
                // with code ERROR_GENERAL_EXCEPTION.
                fail(new ImageError(e));
            }
        }).start();
    }

    private void fail(final ImageError error) {
        mMainHandler.post(() -> mImageLoaderListener.onError(error));
    }
}
