/*
 * Contract for recording a named event with string key-value parameters.
 */
package com.quasatia.sdk;

import android.content.Context;

import java.util.Map;

public interface QuasatiaAnalyticsEngine {
	public void logEvent(Context context, String paramString, Map<String, String> paramMap);
}
