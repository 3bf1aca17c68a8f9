/*
 * A sealed choice of image source: a file, a drawable resource id, or a URL string.
 */
package com.alletia.tools

import androidx.annotation.DrawableRes

sealed interface UiImage {
    class File(val file: java.io.File) : UiImage
    class Res(@DrawableRes val id: Int) : UiImage
    class Url(val url: String) : UiImage
}
