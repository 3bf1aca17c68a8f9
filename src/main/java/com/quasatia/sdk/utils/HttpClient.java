package com.quasatia.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking HTTP GETs for the SDK; call them off the main thread. Any answer but 200 throws.
 */
public class HttpClient {
    /**
     * Setting (a system property) that sends every SDK request to another server, given as
     * scheme://host[:port]: the path and query of each URL are kept, its scheme and host are
     * replaced. Unset, the URLs go out as the code gives them.
     */
    public static final String BASE_URL_PROPERTY = "quasatia.baseUrl";

    /**
     * Timeouts are 15 s to connect and 30 s for each read. Every code but 200 throws, other 2xx
     * included.
     */
    public static InputStream openStream(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(address)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            // The message names the address as given, not the redirected one.
            throw new IOException("HTTP " + code + " for " + address);
        }
        // The caller must close this stream; FileIO.copy does so.
        return connection.getInputStream();
    }

    public static byte[] download(String address) throws IOException {
        return FileIO.readBytes(openStream(address));
    }

    public static JSONObject getJson(String address) throws IOException, JSONException {
        return new JSONObject(new String(download(address), StandardCharsets.UTF_8));
    }

    private static String redirect(String address) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.isEmpty()) {
            return address;
        }
        // The search for the path starts after "://". Without "://" the search starts at index 2.
        int path = address.indexOf('/', address.indexOf("://") + 3);
        return baseUrl + (path < 0 ? "/" : address.substring(path));
    }
}
