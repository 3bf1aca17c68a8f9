/*
 * Glide-based loaders for ImageView plus Bitmap helpers for downscaling, saving to a file and
 * drawing a QR code. Each loader starts from Glide.with(this).load(url), layers optional
 * placeholder, crossfade, crop, cache or listener settings onto the same builder, and ends with
 * into(this), which binds the request to this view. The Bitmap helpers stand apart from the
 * loaders: resize and save work on an existing bitmap, and generateQrCode builds a new one from a
 * ZXing bit matrix.
 */
package com.alletia.skotlinextensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/**
 * Loads an image (a URL, a File or a Uri) into this view; placeholder shows while it loads and
 * when it fails.
 */
fun ImageView.loadUrl(url: Any?, crossFade: Boolean = true, @DrawableRes placeholder: Int? = null) {
    var request = Glide.with(this).load(url)
    // The same drawable serves as placeholder and error image, so a failed load leaves the
    // placeholder in place; with null neither is set.
    placeholder?.let { request = request.placeholder(it).error(it) }
    // The crossfade fades the loaded drawable in over whatever the view shows, the placeholder
    // included.
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}

/**
 * Loads the image cropped to a circle; skipCache reads it again from its source.
 */
fun ImageView.loadUrlCircle(url: Any?, skipCache: Boolean = false, @DrawableRes placeholder: Int? = null) {
    // skipMemoryCache(false) keeps Glide's default memory caching, so only skipCache true bypasses
    // it.
    var request = Glide.with(this).load(url).circleCrop().skipMemoryCache(skipCache)
    // Skipping memory alone would still hit the disk cache; turning disk caching off as well makes
    // skipCache fetch from the source every time.
    if (skipCache) request = request.diskCacheStrategy(DiskCacheStrategy.NONE)
    placeholder?.let { request = request.placeholder(it).error(it) }
    request.into(this)
}

/**
 * Loads the image with its corners rounded by radius pixels; onLoaded runs once it is shown.
 */
fun ImageView.loadUrlRoundedCorners(url: Any?, radius: Int, centerCrop: Boolean = false, onLoaded: (() -> Unit)? = null) {
    var request: RequestBuilder<Drawable> = Glide.with(this).load(url)
    // With centerCrop the image is first cropped to the target size and then rounded, so the
    // corners land on the visible edges; without it the whole image is rounded at its own size.
    request = if (centerCrop) request.transform(CenterCrop(), RoundedCorners(radius)) else request.transform(RoundedCorners(radius))
    // onLoaded runs only on success; a failed load reaches onLoadFailed, which returns false and
    // leaves the error handling to Glide.
    if (onLoaded != null) request = request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoaded()
            // Returning false lets Glide still set the drawable on the view; true would mean the
            // listener has handled it.
            return false
        }
    })
    request.into(this)
}

/**
 * Scaled down, keeping its proportions, to at most maxWidth pixels wide.
 */
fun Bitmap.resize(maxWidth: Int): Bitmap =
    if (width <= maxWidth) this else Bitmap.createScaledBitmap(this, maxWidth, height * maxWidth / width, true)

/**
 * Returns compress's result; use closes the stream even when compress throws, and FileOutputStream
 * replaces any existing content of the file. Defaults to JPEG at quality 90.
 */
fun Bitmap.save(file: File, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 90): Boolean =
    FileOutputStream(file).use { compress(format, quality, it) }

/**
 * A QR code of this text, size pixels square, drawn in color on backgroundColor.
 */
fun String.generateQrCode(color: Int, backgroundColor: Int, size: Int = 512): Bitmap {
    // ZXing scales the code to a size by size matrix whose set cells are the dark modules.
    val matrix = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, size, size)
    // Pixels are row-major: index it maps to column it % size and row it / size, so with size 512
    // index 513 is column 1, row 1. The colors are ARGB ints, so a zero alpha byte draws
    // transparent.
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) color else backgroundColor }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
