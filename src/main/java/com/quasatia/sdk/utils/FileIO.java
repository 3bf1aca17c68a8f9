/*
 * Moves bytes between streams. copy reads in 16 KB chunks until the end of the stream and closes
 * both streams in a finally block, even when reading or writing fails. readBytes and download
 * build on copy, and write sends one array.
 */
package com.quasatia.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers; each closes the streams it is given.
 */
public class FileIO {
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ByteArrayOutputStream's close has no effect, so toByteArray still returns the bytes
        // after copy has closed it.
        copy(in, out);
        return out.toByteArray();
    }

    public static void write(OutputStream out, byte[] bytes) throws IOException {
        try {
            out.write(bytes);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * The file is created only once the server has answered.
     */
    public static void download(String address, String path) throws IOException {
        InputStream in = HttpClient.openStream(address);
        copy(in, new FileOutputStream(path));
    }
}
