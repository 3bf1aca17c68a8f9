/*
 * Reads an Android system property by running the getprop binary as a child process and taking the
 * first line it prints. Any exception, or a null value after nullIfEmpty, returns the caller's
 * default. The reader and the process are released in finally on every path.
 */
package com.alletia.tools

import android.util.Log
import com.alletia.skotlinextensions.nullIfEmpty
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * SystemProperties use to obtain AOSP system properties
 */
object SystemProperties {
    private const val TAG = "SystemProperties"
    private const val GETPROP_EXECUTABLE_PATH = "/system/bin/getprop"

    fun read(propName: String, defaultValue: String = ""): String {
        var process: java.lang.Process? = null
        var bufferedReader: BufferedReader? = null
        val fullyQualifiedPropName = propName
        var value: String? = null

        try {
            // stderr is merged into stdout, so the first line read can come from either stream.
            process = ProcessBuilder()
                .command(GETPROP_EXECUTABLE_PATH, propName)
                .redirectErrorStream(true)
                .start()

            bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            // Only the first line is read. No output at all becomes an empty string.
            value = bufferedReader.readLine() ?: ""
            Log.i(TAG, "read System Property: $propName=$value")
            value = value.nullIfEmpty()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to read System Property $fullyQualifiedPropName", e)
        } finally {
            // Close errors are swallowed so that destroy still runs.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }

            process?.destroy()
        }

        return value ?: defaultValue
    }
}
