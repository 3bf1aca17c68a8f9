/*
 * Composables here place a SComposeAdjustableImageView inside AndroidView and fill it from a URL,
 * a File or a drawable resource. The URL and File versions pick one of three paths inside the
 * factory: a placeholder load, a chained retry through the private loadOr helpers, or a plain
 * load. loadOr attaches a Glide listener whose failure hook passes the caller's block to
 * main(null), which is how the retry chain starts. All loading runs only in factory, so changing
 * parameters after first composition does not reload the image.
 */
package com.alletia.scomposecomponents.components

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.main
import java.io.File

@Composable
fun SUrlImageAutoHeight(
    url: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int? = null,
    fallbackUrl: String? = null,
    thumbnailUrl: String? = null,
    headers: Headers? = null,
    onError: () -> Unit = {},
) {
    AndroidView(factory = { context ->
        val imageView = SComposeAdjustableImageView(context)
        if (placeholder != null) {
            // With a placeholder, fallbackUrl, thumbnailUrl and onError are ignored; headers, when
            // present, wrap the url in a GlideUrl.
            Glide.with(context).load(if (headers != null) GlideUrl(url, headers) else url).placeholder(placeholder).into(imageView)
        } else if (fallbackUrl != null) {
            // Failure chain: url fails, then thumbnailUrl (without headers) is tried, and if that
            // fails too, fallbackUrl is loaded. Every step targets the same imageView, so each new
            // request replaces the previous one.
            Glide.with(context)
                .loadOr(url, headers) {
                    if (thumbnailUrl != null) {
                        Glide.with(context)
                            .loadOr(thumbnailUrl) {
                                Glide.with(context)
                                    .load(fallbackUrl)
                                    .into(imageView)
                            }
                            .into(imageView)
                    } else {
                        Glide.with(context)
                            .load(fallbackUrl)
                            .into(imageView)
                    }
                    // Runs once per failure of the primary url, right after the next load starts,
                    // whether or not that load later succeeds.
                    onError()
                }
                .into(imageView)
        } else {
            // Without placeholder or fallbackUrl, no listener is attached, so onError is never
            // called on this path.
            Glide.with(context).load(if (headers != null) GlideUrl(url, headers) else url).into(imageView)
        }
        imageView
    }, modifier = modifier)
}

@Composable
fun SUrlImageAutoHeight(
    file: File,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int? = null,
    fallbackUrl: String? = null,
    thumbnailUrl: String? = null,
    onError: () -> Unit = {},
) {
    AndroidView(factory = { context ->
        val imageView = SComposeAdjustableImageView(context)
        if (placeholder != null) {
            // Mirrors the URL version, with the File passed straight to Glide and no headers.
            Glide.with(context).load(file).placeholder(placeholder).into(imageView)
        } else if (fallbackUrl != null) {
            // Same failure chain as the URL version, except the first request reads the file.
            Glide.with(context)
                .loadOr(file) {
                    if (thumbnailUrl != null) {
                        Glide.with(context)
                            .loadOr(thumbnailUrl) {
                                Glide.with(context)
                                    .load(fallbackUrl)
                                    .into(imageView)
                            }
                            .into(imageView)
                    } else {
                        Glide.with(context)
                            .load(fallbackUrl)
                            .into(imageView)
                    }
                    onError()
                }
                .into(imageView)
        } else {
            // As in the URL version, onError is never called here.
            Glide.with(context).load(file).into(imageView)
        }
        imageView
    }, modifier = modifier)
}

/**
 * The resource is set synchronously, and configure runs afterwards, so it can override anything
 * set before it, including the image.
 */
@Composable
fun ResourceImageAutoHeight(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    configure: SComposeAdjustableImageView.() -> Unit = {},
) {
    AndroidView(factory = { context ->
        val imageView = SComposeAdjustableImageView(context)
        imageView.setImageResource(resId)
        imageView.configure()
        imageView
    }, modifier = modifier)
}

/**
 * Returns an unstarted builder, so the caller must still call into. Headers apply only to this
 * request.
 */
private fun RequestManager.loadOr(url: String, headers: Headers? = null,  onError: () -> Unit): RequestBuilder<Drawable> {
    dlog("Load: $url")
    return load(if (headers != null) GlideUrl(url, headers) else url).addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            main(null) { onError() }
            // Returning true marks the failure as handled, so Glide does not pass it on to the
            // target.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide deliver the drawable to the target as usual.
            return false
        }
    })
}

private fun RequestManager.loadOr(file: File, onError: () -> Unit): RequestBuilder<Drawable> {
    dlog("Load: $file")
    // listener replaces any listeners already on the builder, while the URL variant uses
    // addListener and keeps them.
    return load(file).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            main(null) { onError() }
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    })
}
