/*
 * Holds one media item's location and replaces its url with a local cached file once
 * imageToolsCacheFile returns one, so actualUrl and hasCache follow the cache.
 */
package com.alletia.sbaseobjects.tools.pickerImatges

import android.content.Context
import android.util.Log
import java.io.File

class MediaModel constructor(
        var url: String,
        var status: Boolean,
        var mime: String? = null
)
{
    var cachedFile: File? = null

    /**
     * Keeps the constructor url, because autoFix later overwrites url with the cache path.
     */
    var originalUri:String = url

    val actualUrl: String
        get() = cachedFile?.absolutePath ?: url

    fun hasCache(context: Context):Boolean {
        if (cachedFile == null)
        {
            //Ho proves si tinguerem la cache reconstruida...
            autoFix(context)
        }
        // Returns false when no cache file was found, or when the file has since been deleted.
        return ((cachedFile != null) && cachedFile!!.exists())
    }

    fun autoFix(context: Context) {
        val file = imageToolsCacheFile(url,context)
        if (file!=null)
        {
            cachedFile = file
            // From here on, url and actualUrl both give the cached path.
            url = file.absolutePath
        }
        debug()
    }

    fun debug() {
        Log.i("MediaModel:", "Cached file[$cachedFile] exists[${cachedFile?.exists() == true}] size[${cachedFile?.length() ?: -1L}]")
    }
}
