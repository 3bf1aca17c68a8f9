/*
 * Displays an image from a URL string or a local File through Coil, and draws a fixed drawable
 * instead whenever the composition runs in inspection mode. Each overload builds an ImageRequest
 * from its parameters, gets a shared loader from getImageLoader, and wraps the request in a
 * remembered AsyncImagePainter. The painter's state then decides what is composed: the optional
 * loading slot while the state is Empty or Loading, otherwise the Image, plus the optional
 * errorContent once the state is Error. Only the URL overload can tint its placeholder.
 */
package com.alletia.scomposecore.ui.component.images

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.alletia.scomposecore.R
import com.alletia.tools.getCachedOkHttpClient
import java.io.File

/**
 * Loads url with Coil. placeholder, fallback and error are drawable resource ids handed to the
 * request, while loading and errorContent are composable slots chosen from the painter state. tint
 * affects only the placeholder drawable and never the loaded image, whereas colorFilter applies to
 * whatever Image draws.
 */
@Composable
fun SUrlImageIntrinsic(
    url: String,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    useOriginalSize: Boolean = false,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes fallback: Int? = null,
    @DrawableRes error: Int? = null,
    @DrawableRes previewDrawable: Int = R.drawable.ic_preview_drawable,
    tint: Color? = null,
    errorContent: (@Composable (() -> Unit))? = null,
    loading: (@Composable (() -> Unit))? = null
) {
    // In inspection mode no request is built and no loader is touched, and previewDrawable is
    // drawn with the same modifier, alignment, scale and filter.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(previewDrawable),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
    } else {
        val isPreview = LocalInspectionMode.current
        val context = LocalContext.current

        // The request is rebuilt on every recomposition of this function and passed to
        // rememberAsyncImagePainter as its model.
        val imgRequest = ImageRequest.Builder(context).apply {
            data(url)
            crossfade(crossfade)

            if (placeholder != null) {
                try {
                    if (tint != null) {
                        // getDrawable may return null, in which case the !! throws and the catch
                        // below falls back to the plain resource id.
                        val drawable = ContextCompat.getDrawable(context, placeholder)!!
                        // mutate gives this drawable its own state, so setting the tint does not
                        // change other drawables loaded from the same resource.
                        val wrapped = DrawableCompat.wrap(drawable.mutate())
                        DrawableCompat.setTint(wrapped, tint.toArgb())
                        placeholder(wrapped)
                    } else {
                        placeholder(placeholder)
                    }
                } catch (ex: Exception) {
                    // Any failure while fetching or tinting the drawable leaves the placeholder
                    // untinted rather than failing composition.
                    placeholder(placeholder)
                }
            }
            if (fallback != null) fallback(fallback)
            if (error != null) error(error)
            // Size.ORIGINAL makes Coil decode at the source's own pixel dimensions instead of a
            // size resolved from the layout.
            if (useOriginalSize) size(Size.ORIGINAL)
        }.build()

        val usableSvg = !isPreview
        // The loader is chosen only by the svgEnabled flag passed to getImageLoader.
        val imageLoader = getImageLoader(context, usableSvg)
        val painter = rememberAsyncImagePainter(
            model = imgRequest,
            imageLoader = imageLoader,
            contentScale = contentScale,
        )

        // When a loading slot is given, the Image is not composed until the state leaves Empty and
        // Loading. Without one, the Image is drawn at once and shows the placeholder drawable
        // while loading, if one was set.
        if (loading != null && (
                    painter.state is AsyncImagePainter.State.Empty ||
                            painter.state is AsyncImagePainter.State.Loading
                    )
        ) {
            loading.invoke()
        } else {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                colorFilter = colorFilter
            )
            // errorContent is composed after the Image rather than instead of it, so both are
            // emitted into the caller's layout, with the Image still drawing the error drawable
            // when error was set.
            if (painter.state is AsyncImagePainter.State.Error) {
                errorContent?.invoke()
            }
        }
    }
}

/**
 * Follows the same flow as the URL overload, with a File as the request data. It has no tint
 * parameter, so the placeholder id is passed to the request unchanged.
 */
@Composable
fun SUrlImageIntrinsic(
    file: File,
    modifier: Modifier = Modifier,
    crossfade: Boolean = true,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    useOriginalSize: Boolean = false,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes fallback: Int? = null,
    @DrawableRes error: Int? = null,
    @DrawableRes previewDrawable: Int = R.drawable.ic_preview_drawable,
    errorContent: (@Composable (() -> Unit))? = null,
    loading: (@Composable (() -> Unit))? = null
) {
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(previewDrawable),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
    } else {
        val isPreview = LocalInspectionMode.current
        val context = LocalContext.current

        val imgRequest = ImageRequest.Builder(context).apply {
            data(file)
            crossfade(crossfade)
            if (placeholder != null) placeholder(placeholder)
            if (fallback != null) fallback(fallback)
            if (error != null) error(error)
            if (useOriginalSize) size(Size.ORIGINAL)
        }.build()

        val usableSvg = !isPreview
        val imageLoader = getImageLoader(context, usableSvg)
        val painter = rememberAsyncImagePainter(
            model = imgRequest,
            imageLoader = imageLoader,
            contentScale = contentScale,
        )

        if (loading != null &&
            (painter.state is AsyncImagePainter.State.Empty ||
                    painter.state is AsyncImagePainter.State.Loading)
        ) {
            loading.invoke()
        } else {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                colorFilter = colorFilter
            )
            if (painter.state is AsyncImagePainter.State.Error) {
                errorContent?.invoke()
            }
        }
    }
}

/**
 * Returns fullLoader when svgEnabled is true and liteLoader when it is false.
 */
private fun getImageLoader(
    context: Context,
    svgEnabled: Boolean
): ImageLoader {
    // initUrlImageLoaders is called on every call, before either shared loader is read.
    initUrlImageLoaders(context)
    return when (svgEnabled) {
        true -> fullLoader
        false -> liteLoader
        else -> ImageLoader.Builder(context)
            .components {
                if (svgEnabled == true) {
                    add(SvgDecoder.Factory())
                }
                // From API 28 (P) the ImageDecoder-based decoder is added, and below that
                // GifDecoder is added instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .okHttpClient(getCachedOkHttpClient(context))
            .build()
    }
}
