package com.alletia.skotlinextensions

import android.content.Context
import android.os.Environment
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

fun Context.listJsons(): List<String> {
    val assetList = mutableListOf<String>()
    // Lists only the top level of the assets folder; a null result from the asset manager yields
    // an empty list.
    val resourceList = assets?.list("") ?: emptyArray()
    resourceList.forEach {
        // Matches ".json" anywhere in the name, so "a.json.bak" is also listed.
        if (it.contains(".json")) {
            assetList.add(it)
        }
    }
    return assetList
}

/**
 * Deserializes a JSON file located in the APK assets folder
 *
 * @param filename the json file name
 *
 * @return the json file as a class
 *
 */

fun <T: Any> Context.getJsonFromAssets(
    filename: String,
    c: Class<T>
): T? {
    getStringFromAssets(filename).run {
        // An empty string means the asset was missing or unreadable, so no parse is attempted.
        if(isEmpty()) return null
        return try {
            Gson().fromJson(this, c)
        } catch(ex: Exception) {
            ex.elog("AssetsExtensions")
            null
        }
    }
}

/**
 * Deserializes a JSON file located in the APK assets folder
 *
 * @param filename the json file name
 *
 * @return the json file as a class
 *
 */

fun <T: Any> Context.getJsonFromAssets(
    filename: String,
    typeToken: Type
): T? {
    getStringFromAssets(filename).run {
        if(isEmpty()) return null
        return try {
            // Use this overload for generic targets such as lists, whose element type a plain
            // Class would erase.
            Gson().fromJson<T>(this, typeToken)
        } catch(ex: Exception) {
            ex.elog("AssetsExtensions")
            null
        }
    }
}

/**
 * Get a json file located in the APK assets folder as a string
 *
 * @param fileName the json file name
 *
 * @return the String json file
 *
 */

fun Context.getStringFromAssets(
    fileName: String
): String {
    return try {
        // use closes the asset stream even when reading throws.
        assets.open(fileName).use { `is` ->
            val writer = StringWriter()
            val buffer = CharArray(1024)
            val reader = BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
            var n: Int
            // read returns -1 at end of stream; n holds the count of chars actually filled, which
            // may be under 1024.
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
            writer.toString()
        }
    } catch (e: IOException) {
        // Any read failure returns "", which callers treat as "no asset".
        e.elog("AssetsException")
        ""
    }
}

/**
 * Returns a single file from the APK asset folder as a file located in external storage.
 * @param fileName the file name (include the format .ext at the end)
 * @param assetsPath the inner subfolder of the asset folder (ex: assets/myfiles) -> "myfiles" (none for default)
 * @param externalRootFolder the rootFolder where the resulting file will be written (Default: "Downloads")
 *
 * @return the file located in external storage if everything was ok, or an empty file if something went wrong
 */
@Deprecated("No vàlid per versions modernes de Android", replaceWith = ReplaceWith("copyFileFromAssetsInternal(fileName, assetsPath, externalRootFolder)"))
fun Context.copyFileFromAssets(
    fileName: String,
    assetsPath: String = "",
    externalRootFolder: String = "Downloads"
): File {
    val rootFolder = Environment.getExternalStoragePublicDirectory(externalRootFolder)
    val outFile = File(rootFolder, fileName)
    return copyFileFromAssets(fileName, assetsPath, rootFolder)
}

fun Context.copyFileFromAssetsInternal(
    fileName: String,
    assetsPath: String = "",
    rootFolder: String = "Downloads"
): File {
    // Here rootFolder becomes the parent directory under filesDir, not the file itself.
    val outFile = File(filesDir, rootFolder)
    return copyFileFromAssets(fileName, assetsPath, outFile)
}

fun Context.copyFileFromAssets(
    fileName: String,
    assetsPath: String = "",
    parent: File = File(filesDir, "Downloads"),
): File {
    val am = assets
    val outFile = File(parent, fileName)
    return try {
        if (outFile.parentFile?.exists() == true) {
            "Target file: $outFile".dlog("AssetsExtensions")
        } else {
            "Creating missing parent for file: $outFile".dlog("AssetsExtensions")
            outFile.parentFile?.also { it.mkdirs() }
        }
        // Deleting first makes the copy replace stale content rather than append to it.
        if (outFile.exists()) {
            outFile.delete()
        }
        outFile.createNewFile()
        val inputPath = if (assetsPath.isNotEmpty()) {
            "$assetsPath/${fileName}"
        } else {
            fileName
        }
        // Throws if the asset is absent; the catch then returns outFile, which exists but is
        // empty.
        val inputStream = am.open(inputPath)
        "Opened inputStream for file [$fileName]: $inputStream".dlog("AssetsExtensions")
        val os = FileOutputStream(outFile)
        copyFile(inputStream, os)
        // Streams are closed only on success; on an exception they are left to the garbage
        // collector.
        inputStream.close()
        os.flush()
        os.close()
        outFile
    } catch (ex: Exception) {
        ex.elog("AssetsExtensions")
        // Callers cannot tell failure from success by the return value; check length instead.
        outFile
    }
}

private fun copyFile(inputStream: InputStream, out: OutputStream) {
    val buffer = ByteArray(1024)
    var read = inputStream.read(buffer)
    while (read != -1) {
        out.write(buffer, 0, read)
        read = inputStream.read(buffer)
    }
}


fun anyValidResource(vararg ids: Int): Boolean {
    // True when at least one id differs from ID_NULL (0); with no ids it is false.
    return ids.firstOrNull { it != ResourcesCompat.ID_NULL } != null
}
