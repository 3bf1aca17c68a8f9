package com.alletia.scomposecomponents.components

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.main

/**
 * Loads an image from the Internet into a SComposeAdjustableImageViewWidth.
 * If [placeholder] (drawable resource id) is given, it is shown while the image is loading and no fallback is used.
 * Otherwise, if [errorUrl] is given and the image can't be loaded, it loads [placeholderUrl] (falling back to
 * [errorUrl] if that fails too) or, when [placeholderUrl] is null, [errorUrl], and then calls [onError].
 *
 * @param url Image's url to be loaded.
 * @param modifier the [Modifier] to be applied to this SUrlImageAutoWidth
 * @param placeholder Drawable resource to be shown while the image is loading.
 * @param errorUrl url of the image that will be loaded if the image can't be loaded.
 * @param placeholderUrl url of the image that will be tried first if the image can't be loaded and [errorUrl] is set.
 * @param tint color to be used as tint to the image.
 * @param onError callback invoked if the image couldn't be loaded and [errorUrl] is set.
 */
@Composable
fun SUrlImageAutoWidth(
    url: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int? = null,
    errorUrl: String? = null,
    placeholderUrl: String? = null,
    tint: Color? = null,
    onError: () -> Unit = {},
) {
    val context = LocalContext.current
    val load = { imageView: SComposeAdjustableImageViewWidth, urlString: String ->
        when {
            // With a placeholder resource there is no failure handling, so errorUrl,
            // placeholderUrl and onError are ignored.
            placeholder != null -> {
                Glide.with(context)
                    .load(urlString)
                    .placeholder(placeholder)
                    .into(imageView)
            }

            // Each failure step loads into the same view, so a later load replaces the earlier
            // one. onError runs after the fallback load has been started, whichever fallback is
            // used.
            errorUrl != null -> {
                Glide.with(context)
                    .loadOr(urlString) {
                        // If placeholderUrl fails as well, errorUrl is loaded; errorUrl itself has
                        // no further fallback.
                        placeholderUrl?.let {
                            Glide.with(context).loadOr(it) {
                                Glide.with(context).load(errorUrl).into(imageView)
                            }.into(imageView)
                        } ?: Glide.with(context).load(errorUrl).into(imageView)
                        onError()
                    }
                    .into(imageView)
            }

            else -> {
                Glide.with(context)
                    .load(urlString)
                    .into(imageView)
            }
        }
    }

    AndroidView(factory = {
        SComposeAdjustableImageViewWidth(it).apply {
            // MULTIPLY keeps the image's shading and scales its colours by the tint; a null tint
            // clears the tint list.
            imageTintMode = PorterDuff.Mode.MULTIPLY
            imageTintList = tint?.toArgb()?.let { ColorStateList.valueOf(it) }
            // The factory loads once on creation, and update loads again whenever it runs.
            load(this, url)
        }
    }, modifier = modifier, update = { imageView ->
        imageView.imageTintList = tint?.toArgb()?.let { ColorStateList.valueOf(it) }
        load(imageView, url)
    }
    )
}

private fun RequestManager.loadOr(url: String, onError: () -> Unit): RequestBuilder<Drawable> {
    dlog("Load: $url")
    return this
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // The listener may be called off the main thread, and onError starts new loads
                // into the view and may touch UI, so it is posted to the main thread.
                main(null) { onError() }
                // Returning true marks the failure as handled, so Glide does not set its own error
                // drawable on the target and the fallback load shown by onError stays.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide put the loaded drawable into the target as usual.
                return false
            }
        })
}
