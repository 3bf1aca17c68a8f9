package com.quasatia.sdk.utils;

import java.util.Map;

/**
 * Fills the #{name} and #{n} placeholders of the URL templates in SdkConstants. A null value
 * fills in as ""; placeholders without a value stay as they are.
 */
public class UrlFormatter {
    public static String format(String template, Map<String, String> values) {
        String url = template;
        for (Map.Entry<String, String> value : values.entrySet()) {
            // Every occurrence is replaced, and the value goes in exactly as given.
            url = url.replace("#{" + value.getKey() + "}", value.getValue() != null ? value.getValue() : "");
        }
        return url;
    }

    /**
     * The first argument fills #{1}, the second #{2}, and so on.
     */
    public static String format(String template, String... args) {
        String url = template;
        for (int i = 0; i < args.length; i++) {
            // For example, format("x/#{1}/#{2}", "a", null) gives "x/a/".
            url = url.replace("#{" + (i + 1) + "}", args[i] != null ? args[i] : "");
        }
        return url;
    }
}
