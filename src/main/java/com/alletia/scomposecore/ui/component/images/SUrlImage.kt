/*
 * Displays an image from a URL string or a File in Jetpack Compose, loading it through Coil by
 * default and through Glide when headers are given or useGlide is set. The four public SUrlImage
 * overloads differ only in source type and in how the placeholder, fallback, error and preview
 * images arrive: as resource ids with optional tints, resolved off the main thread into remembered
 * state, or as ready-made Drawable lambdas. Every overload hands off to SUrlImageImpl, which
 * builds one Coil request and painter and then picks a drawing branch. Two process-wide Coil
 * loaders, created lazily by initUrlImageLoaders over a shared cached OkHttp client, back both
 * rendering and the preload helpers.
 */
package com.alletia.scomposecore.ui.component.images

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.alletia.scomposecore.R
import com.alletia.scomposecore.ui.modifiers.conditional
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getCachedOkHttpClient
import com.alletia.tools.initCachedOkHttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coil loader with SVG support plus animated-image decoding; lateinit, so it must only be read
 * after initUrlImageLoaders has run, which getImageLoader and preloadImageSUrl both do first.
 */
lateinit var fullLoader: ImageLoader
/**
 * Same decoders as fullLoader except the SVG decoder; built alongside it in initUrlImageLoaders.
 */
lateinit var liteLoader: ImageLoader

/**
 * URL variant taking drawable resource ids: fallbackRes and errorRes default to placeholderRes,
 * and previewRes falls back to the built-in preview drawable when placeholderRes is null; useGlide
 * turns on by default as soon as headers are passed.
 */
@Composable
fun SUrlImage(
    url: String,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    placeholderRes: Int? = null,
    fallbackRes: Int? = placeholderRes,
    errorRes: Int? = placeholderRes,
    previewRes: Int = placeholderRes ?: R.drawable.ic_preview_drawable,
    placeholderTint: Color? = null,
    fallbackTint: Color? = null,
    errorTint: Color? = null,
    previewTint: Color? = null,
    error: @Composable (() -> Unit)? = null,
    loading: @Composable (() -> Unit)? = null,
    padding: Dp = 0.dp,
    zoomable: Boolean = false,
    zoomEnabled: Boolean = false,
    panEnabled: Boolean = false,
    headers: Headers? = null,
    useGlide: Boolean = headers != null,
) {
    val context = LocalContext.current

    // The four states start as null, so the first composition requests the image with no
    // placeholder, fallback or error drawable; once the effect fills them in, recomposition
    // rebuilds the request with them.
    val placeholderDrawable = remember { mutableStateOf<Drawable?>(null) }
    val fallbackDrawable = remember { mutableStateOf<Drawable?>(null) }
    val errorDrawable = remember { mutableStateOf<Drawable?>(null) }
    val previewDrawable = remember { mutableStateOf<Drawable?>(null) }

    // Keyed on every resource id and tint, so changing any single one, for example only errorTint,
    // re-resolves all four drawables.
    LaunchedEffect(
        placeholderRes,
        placeholderTint,
        fallbackRes,
        fallbackTint,
        errorRes,
        errorTint,
        previewRes,
        previewTint
    ) {
        // Resource inflation and tinting run on the IO dispatcher; the results are written back
        // into the snapshot states, which is what triggers recomposition.
        withContext(Dispatchers.IO) {
            placeholderDrawable.value = context.getTintedDrawable(placeholderRes, placeholderTint)
            fallbackDrawable.value = context.getTintedDrawable(fallbackRes, fallbackTint)
            errorDrawable.value = context.getTintedDrawable(errorRes, errorTint)
            previewDrawable.value = context.getTintedDrawable(previewRes, previewTint)
        }
    }

    // remember(drawable) keeps one lambda instance per resolved Drawable, so recompositions pass
    // an identical lambda until the drawable itself changes; a still-null state passes null
    // instead of a lambda.
    SUrlImageImpl(
        data = url,
        crossfade = crossfade,
        originalSize = originalSize,
        placeholderDrawable = placeholderDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        fallbackDrawable = fallbackDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        errorDrawable = errorDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        previewDrawable = previewDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        contentDescription = contentDescription,
        scale = scale,
        alignment = alignment,
        colorFilter = colorFilter,
        modifier = modifier,
        loading = loading,
        error = error,
        padding = padding,
        zoomable = zoomable,
        zoomEnabled = zoomEnabled,
        panEnabled = panEnabled,
        headers = headers,
        useGlide = useGlide
    )
}

/**
 * URL variant for callers who supply drawables directly; nothing is resolved here, and unlike the
 * resource-id overloads panEnabled defaults to the value of zoomable.
 */
@Composable
fun SUrlImage(
    url: String,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    placeholderDrawable: (() -> Drawable?)? = null,
    fallbackDrawable: (() -> Drawable?)? = null,
    errorDrawable: (() -> Drawable?)? = null,
    previewDrawable: (() -> Drawable?)? = null,
    error: @Composable (() -> Unit)? = null,
    loading: @Composable (() -> Unit)? = null,
    padding: Dp = 0.dp,
    zoomable: Boolean = false,
    zoomEnabled: Boolean = false,
    panEnabled: Boolean = zoomable,
    headers: Headers? = null,
    useGlide: Boolean = headers != null,
) {
    SUrlImageImpl(
        data = url,
        crossfade = crossfade,
        originalSize = originalSize,
        placeholderDrawable = placeholderDrawable,
        fallbackDrawable = fallbackDrawable,
        errorDrawable = errorDrawable,
        previewDrawable = previewDrawable,
        contentDescription = contentDescription,
        scale = scale,
        alignment = alignment,
        colorFilter = colorFilter,
        modifier = modifier,
        loading = loading,
        error = error,
        padding = padding,
        zoomable = zoomable,
        zoomEnabled = zoomEnabled,
        panEnabled = panEnabled,
        headers = headers,
        useGlide = useGlide
    )
}

/**
 * File variant with resource ids; unlike the URL version, fallbackRes and errorRes do not inherit
 * placeholderRes and previewRes always defaults to the built-in preview drawable.
 */
@Composable
fun SUrlImage(
    file: File,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    placeholderRes: Int? = null,
    fallbackRes: Int? = null,
    errorRes: Int? = null,
    previewRes: Int = R.drawable.ic_preview_drawable,
    placeholderTint: Color? = null,
    fallbackTint: Color? = null,
    errorTint: Color? = null,
    previewTint: Color? = null,
    error: @Composable (() -> Unit)? = null,
    loading: @Composable (() -> Unit)? = null,
    padding: Dp = 0.dp,
    zoomable: Boolean = false,
    zoomEnabled: Boolean = false,
    panEnabled: Boolean = false,
    headers: Headers? = null,
    useGlide: Boolean = headers != null,
) {
    val context = LocalContext.current

    val placeholderDrawable = remember { mutableStateOf<Drawable?>(null) }
    val fallbackDrawable = remember { mutableStateOf<Drawable?>(null) }
    val errorDrawable = remember { mutableStateOf<Drawable?>(null) }
    val previewDrawable = remember { mutableStateOf<Drawable?>(null) }

    LaunchedEffect(
        placeholderRes,
        placeholderTint,
        fallbackRes,
        fallbackTint,
        errorRes,
        errorTint,
        previewRes,
        previewTint
    ) {
        withContext(Dispatchers.IO) {
            placeholderDrawable.value = context.getTintedDrawable(placeholderRes, placeholderTint)
            fallbackDrawable.value = context.getTintedDrawable(fallbackRes, fallbackTint)
            errorDrawable.value = context.getTintedDrawable(errorRes, errorTint)
            previewDrawable.value = context.getTintedDrawable(previewRes, previewTint)
        }
    }

    SUrlImageImpl(
        data = file,
        crossfade = crossfade,
        originalSize = originalSize,
        placeholderDrawable = placeholderDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        fallbackDrawable = fallbackDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        errorDrawable = errorDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        previewDrawable = previewDrawable.value?.let { drawable -> remember(drawable) { { drawable } } },
        contentDescription = contentDescription,
        scale = scale,
        alignment = alignment,
        colorFilter = colorFilter,
        modifier = modifier,
        loading = loading,
        error = error,
        padding = padding,
        zoomable = zoomable,
        zoomEnabled = zoomEnabled,
        panEnabled = panEnabled,
        headers = headers,
        useGlide = useGlide
    )
}

/**
 * File variant that forwards the caller's drawable lambdas unchanged to SUrlImageImpl.
 */
@Composable
fun SUrlImage(
    file: File,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    scale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    originalSize: Boolean = false,
    placeholderDrawable: (() -> Drawable?)? = null,
    fallbackDrawable: (() -> Drawable?)? = null,
    errorDrawable: (() -> Drawable?)? = null,
    previewDrawable: (() -> Drawable?)? = null,
    error: @Composable (() -> Unit)? = null,
    loading: @Composable (() -> Unit)? = null,
    padding: Dp = 0.dp,
    zoomable: Boolean = false,
    zoomEnabled: Boolean = false,
    panEnabled: Boolean = false,
    headers: Headers? = null,
    useGlide: Boolean = headers != null,
) {
    SUrlImageImpl(
        data = file,
        crossfade = crossfade,
        originalSize = originalSize,
        placeholderDrawable = placeholderDrawable,
        fallbackDrawable = fallbackDrawable,
        errorDrawable = errorDrawable,
        previewDrawable = previewDrawable,
        contentDescription = contentDescription,
        scale = scale,
        alignment = alignment,
        colorFilter = colorFilter,
        modifier = modifier,
        loading = loading,
        error = error,
        padding = padding,
        zoomable = zoomable,
        zoomEnabled = zoomEnabled,
        panEnabled = panEnabled,
        useGlide = useGlide
    )
}

/**
 * Returns null for a null resource id and the untinted drawable when no tint is given or the
 * resource cannot be loaded; mutate() gives the tinted copy its own state so the tint does not
 * spread to other drawables loaded from the same resource. Any exception while tinting is logged
 * and the untinted original is returned.
 */
fun Context.getTintedDrawable(resource: Int?, tint: Color?): Drawable? {
    if (resource == null) return null
    val original = ContextCompat.getDrawable(this, resource)
    return if (tint != null && original != null) {
        try {
            val wrapped = DrawableCompat.wrap(original.mutate())
            DrawableCompat.setTint(wrapped, tint.toArgb())
            wrapped
        } catch (e: Exception) {
            // Tags the log with the simple class name of the receiving Context.
            elog(e, javaClass.simpleName ?: "Unknown")
            original
        }
    } else {
        original
    }
}


/**
 * Shared renderer for all SUrlImage overloads: in inspection mode it draws only the preview
 * drawable; otherwise it always builds a Coil request and painter, even when Glide draws the
 * image, because the painter state also drives the loading and error slots and the padding.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SUrlImageImpl(
    data: Any,
    crossfade: Boolean,
    originalSize: Boolean,
    placeholderDrawable: (() -> Drawable?)? = null,
    fallbackDrawable: (() -> Drawable?)? = null,
    errorDrawable: (() -> Drawable?)? = null,
    previewDrawable: (() -> Drawable?)? = null,
    contentDescription: String,
    scale: ContentScale,
    alignment: Alignment,
    colorFilter: ColorFilter?,
    modifier: Modifier,
    loading: @Composable (() -> Unit)?,
    error: @Composable (() -> Unit)?,
    padding: Dp = 0.dp,
    zoomable: Boolean = false,
    zoomEnabled: Boolean = false,
    panEnabled: Boolean = zoomable,
    headers: Headers? = null,
    useGlide: Boolean = false,
) {
    // Each drawable lambda is invoked on every recomposition of this function, so the lambdas
    // should return quickly.
    val errorIcon = errorDrawable?.invoke()
    val fallback = fallbackDrawable?.invoke()
    val placeholder = placeholderDrawable?.invoke()

    // True inside Android Studio previews, where no network or file loading is attempted.
    if (LocalInspectionMode.current) {
        Image(
            painter = rememberDrawablePainter(previewDrawable?.invoke()),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = scale,
            colorFilter = colorFilter
        )
    } else {
        val context = LocalContext.current
        // The request is rebuilt on every composition; placeholder, fallback and error are set
        // only when non-null, and originalSize asks Coil to decode at the image's full resolution
        // instead of a size taken from the layout.
        val request = ImageRequest.Builder(context).apply {
            if (placeholder != null) placeholder(placeholder)
            if (fallback != null) fallback(fallback)
            if (errorIcon != null) error(errorIcon)
            if (originalSize) size(coil.size.Size.ORIGINAL)
            crossfade(crossfade)
            data(data)
        }.build()

        // Passes true, so rendering always uses fullLoader, the SVG-capable loader.
        val imageLoader = getImageLoader(LocalContext.current, true)

        // Starts the load through the chosen loader; contentScale tells Coil how the result will
        // be fitted when it resolves the target size.
        val painter = rememberAsyncImagePainter(
            model = request,
            imageLoader = imageLoader,
            contentScale = scale
        )

        Box(
            modifier = Modifier,
            contentAlignment = alignment,
        ) {

            // The caller's loading and error composables are drawn only on the Coil path; being
            // emitted first in the Box, they sit beneath the image drawn after them.
            if (!useGlide) {
                when (painter.state) {
                    is AsyncImagePainter.State.Loading -> {
                        loading?.invoke()
                    }

                    is AsyncImagePainter.State.Error -> {
                        error?.invoke()
                    }

                    else -> {}
                }
            }
            // On the Coil path, padding is supplied through conditional's ifFalse branch keyed on
            // whether the painter is loading; with padding 8.dp, nothing is added while Loading
            // and 8.dp is passed after success or error.
            if (zoomable && !useGlide) {
                val isLoading = painter.state is AsyncImagePainter.State.Loading
                ZoomableImage(
                    painter,
                    modifier = modifier.conditional(
                        isLoading,
                        ifFalse = {
                            padding(padding)
                        }
                    ),
                    alignment = alignment,
                    contentScale = scale,
                    zoomEnabled = zoomEnabled,
                    panEnabled = panEnabled
                )
            } else if (zoomable) {
                // This zoomable branch is reached only with useGlide set, but it still reads the
                // Coil painter state to decide on padding, while the image itself gets the data,
                // wrapped in GlideUrl when a String URL comes with headers.
                val isLoading = painter.state is AsyncImagePainter.State.Loading
                val zoomModel: Any = (data as? String)?.let { url ->
                    headers?.let { GlideUrl(url, headers) }
                } ?: data
                ZoomableImage(
                    zoomModel,
                    modifier = modifier.conditional(
                        isLoading,
                        ifFalse = {
                            padding(padding)
                        }
                    ),
                    alignment = alignment,
                    contentScale = scale,
                    zoomEnabled = zoomEnabled,
                    panEnabled = panEnabled
                )
            } else if (useGlide) {
                // A String URL with headers becomes GlideUrl(url, headers) so the headers travel
                // with the Glide request; a String without headers, or a File, is passed to Glide
                // as-is.
                val model: Any = (data as? String)?.let { url ->
                    headers?.let { GlideUrl(url, headers) }
                } ?: data

                // Glide's failure image comes from errorDrawable, invoked a second time here; the
                // placeholder and fallback drawables are not passed to Glide.
                val glidePlaceholder = placeholder(errorDrawable?.invoke())

                // This Glide branch gets no loading or error composables and no padding; only the
                // modifier, scale, alignment and color filter carry over.
                GlideImage(
                    alignment = alignment,
                    model = model,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = scale,
                    colorFilter = colorFilter,
                    failure = glidePlaceholder
                )
            } else {
                // Default branch: a plain Image drawn with the Coil painter, with the same
                // loading-dependent padding as the zoomable Coil branch.
                val isLoading = painter.state is AsyncImagePainter.State.Loading
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    colorFilter = colorFilter,
                    contentScale = scale,
                    modifier = modifier.conditional(
                        isLoading,
                        ifFalse = {
                            padding(padding)
                        }
                    ),
                    alignment = alignment
                )
            }
        }
    }
}

/**
 * Makes sure both shared loaders exist, then returns fullLoader when withSvgSupport is true and
 * liteLoader when it is false.
 */
private fun getImageLoader(context: Context, withSvgSupport: Boolean): ImageLoader {
    initUrlImageLoaders(context)
    if (withSvgSupport) {
        return fullLoader
    }
    if (!withSvgSupport) {
        return liteLoader
    }
    return ImageLoader.Builder(context).components {
        if (withSvgSupport) add(SvgDecoder.Factory())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.okHttpClient(getCachedOkHttpClient(context)).build()
}

/**
 * Warms fullLoader's caches for one URL: the request is only enqueued, so the call returns at once
 * and the outcome is visible only in the log. It uses the same loader that SUrlImageImpl renders
 * with.
 */
fun preloadImageSUrl(
    context: Context,
    url: String
) {
    initUrlImageLoaders(context)

    val request = ImageRequest.Builder(context)
        .data(url)
        .listener(object : ImageRequest.Listener {

            override fun onStart(request: ImageRequest) {
            }

            override fun onCancel(request: ImageRequest) {
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                // Failures are logged with the URL and the throwable; nothing is rethrown to the
                // caller.
                Log.e("SUrlImage", "Error preloading $url", result.throwable)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                Log.i("SUrlImage", "Successfully preloaded $url")
            }
        })
        .build()

    // Enqueued with no target, so the decoded result is not shown anywhere.
    fullLoader.enqueue(request)

}

/**
 * A null list does nothing; null items and items whose getUrl returns null are skipped, so a list
 * of three items where one URL is null enqueues two requests. Each URL goes through
 * preloadImageSUrl, which re-runs the loader initialization check per item.
 */
fun <T> List<T>?.preloadImagesSUrl(
    context: Context,
    getUrl: (T) -> String?
) {
    initCachedOkHttpClient(context)
    this?.forEach { item ->
        if (item != null) {
            val url = getUrl(item)
            if (url != null) {
                preloadImageSUrl(context, url)
            }
        }
    }
}

/**
 * Same as preloadImagesSUrl but each item can yield several URLs: an item mapping to ["a", "b"]
 * enqueues two requests, while a null list from getUrls or a null entry inside it is skipped.
 */
fun <T> List<T>?.preloadMultipleImagesSUrl(
    context: Context,
    getUrls: (T) -> List<String>?
) {
    initCachedOkHttpClient(context)
    this?.forEach { item ->
        if (item != null) {
            val urls = getUrls(item)
            urls?.forEach { url ->
                if (url != null) {
                    preloadImageSUrl(context, url)
                }
            }
        }
    }
}

// Default cache size: 250 MB
@JvmOverloads
fun initUrlImageLoaders(context: Context, maxSize: Long = 262_144_000L) {
    // The cached OkHttp client is set up first because both loaders below take their client from
    // getCachedOkHttpClient(); maxSize here overrides the default only if this call is what
    // creates that client.
    initCachedOkHttpClient(context, maxSize)
    // Each loader is built only on the first call where it is uninitialized; later calls skip the
    // build, so the context passed then is ignored.
    if (!::fullLoader.isInitialized) {
        fullLoader = ImageLoader.Builder(context).components {
            // From Android P the platform ImageDecoder-based decoder handles animated images;
            // older versions use GifDecoder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
            add(SvgDecoder.Factory())
        }.okHttpClient(getCachedOkHttpClient()).build()
    }

    // Built the same way as fullLoader but without SvgDecoder, sharing the same OkHttp client.
    if (!::liteLoader.isInitialized) {
        liteLoader = ImageLoader.Builder(context).components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.okHttpClient(getCachedOkHttpClient()).build()
    }
}
