/*
 * Five composable overloads show a PDF in a `PDFView` hosted in Compose through `AndroidView`,
 * differing only in where the document comes from: a local file, an asset, base64 bytes, a URL or
 * a Retrofit `Call`. The URL and `Call` overloads first save the bytes to a file and flip a state
 * value, then render that file, the URL one by delegating to the file overload. Every overload
 * runs the same configurator chain, where spacing, default page and password are applied only when
 * non-null, and calls `load()` once inside the `AndroidView` factory. With no `update` block,
 * parameters that change after the view is created are not applied to it.
 */
package com.alletia.spdfviewer

import android.content.Context
import android.util.Log
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.alletia.skotlinextensions.decodeBase64ToByteArray
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.getUrlFileName
import com.alletia.skotlinextensions.write
import com.alletia.tools.getSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads `file` once, when the factory first builds the view, so passing a different file later
 * keeps showing the first one.
 */
@Composable
fun SPDFViewer(
    file: File,
    modifier: Modifier = Modifier,
    defaultPage: Int? = null,
    enableAntialiasing: Boolean = false,
    enableAnnotationRendering: Boolean = true,
    autoSpacing: Boolean = false,
    spacing: Int? = null,
    pageFitPolicy: FitPolicy = FitPolicy.BOTH,
    password: String? = null,
    linkHandler: (LinkTapEvent) -> Unit = {},
    onRender: () -> Unit = {}
) {
    Surface(
        modifier = modifier,
    ) {
        // The factory returns the `PDFView` itself via `also`, since the chain ends in the
        // configurator's `load()`.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                PDFView(it, null).also { view ->
                    view.fromFile(file)
                        .enableAntialiasing(enableAntialiasing)
                        .also { spacing?.let {value -> it.spacing(value) } }
                        .pageFitPolicy(pageFitPolicy)
                        .linkHandler(linkHandler)
                        .autoSpacing(autoSpacing)
                        .also { defaultPage?.let {value -> it.defaultPage(value) } }
                        .enableAnnotationRendering(enableAnnotationRendering)
                        .also { password?.let {value -> it.password(value) } }
                        .onRender { onRender() }
                        .load()
                }
            }
        )
    }
}

/**
 * Shows a spinner until the document is in the cache file, then renders it through the file
 * overload. With `showWhenDownloaded` false the crossfade target is true from the start, so
 * neither branch draws anything until the download ends.
 */
@Composable
fun SPDFViewer(
    url: String,
    modifier: Modifier = Modifier,
    defaultPage: Int? = null,
    enableAntialiasing: Boolean = false,
    enableAnnotationRendering: Boolean = true,
    autoSpacing: Boolean = false,
    spacing: Int? = null,
    pageFitPolicy: FitPolicy = FitPolicy.BOTH,
    password: String? = null,
    cacheFile: File? = null,
    linkHandler: (LinkTapEvent) -> Unit = {},
    onFileDownloaded: (File) -> Unit = {},
    showWhenDownloaded: Boolean = true,
    onError: (String) -> Unit = {},
    onRender: () -> Unit = {}
) {
    val context = LocalContext.current
    // This is remembered per `url`, so a new `url` resets it. Writing it changes the effect key
    // and restarts the effect.
    val realUrl = remember(url) { mutableStateOf(URL(url)) }
    // A supplied `cacheFile` is used for the cache check and as the download target. Otherwise
    // the cache directory is used under the name derived from the URL.
    val cachedFile = remember(url, cacheFile) { mutableStateOf(cacheFile ?: File(context.cacheDir, realUrl.value.file.getUrlFileName())) }
    // A cached file only counts if it exists and is non-empty, so a zero-length file leads to a
    // fresh download.
    val isDownloaded = remember(url, cacheFile) { mutableStateOf(cachedFile.value.exists() && cachedFile.value.length() > 0) }

    // Re-checks the cache at start because the remembered flag may predate a file written since.
    LaunchedEffect(realUrl.value) {
        isDownloaded.value = cachedFile.value.exists() && cachedFile.value.length() > 0
        if (!isDownloaded.value) {
            // The network read and the file write run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                try {
                    // `realUrl` and `cachedFile` are refreshed from the current parameters; since
                    // `mutableStateOf` compares with equals, storing an equal URL does not change
                    // the effect key.
                    val base = URL(url)
                    realUrl.value = base
                    val file = cacheFile ?: File(context.cacheDir, base.file.getUrlFileName())
                    cachedFile.value = file

                    // A URL whose connection is not HTTP fails this cast, and the exception is
                    // reported as "ClassCastException" by the catch below.
                    val conn = base.openConnection() as HttpURLConnection

                    // `HttpURLConnection.getInputStream` throws for error status codes, so a 404
                    // never reaches the write; the whole body is read into memory.
                    val stream = conn.inputStream
                    val data = stream.readBytes()

                    if (file.parentFile?.exists() == false) {
                        // `mkdir` creates only the last missing directory level.
                        file.parentFile?.mkdir()
                    }

                    file.write(data)
                    // In this branch the callback runs on the IO dispatcher, unlike the cached
                    // branch, which runs it on Main.
                    onFileDownloaded(file)
                    // Set only after the write, so the viewer never opens a half-written file.
                    isDownloaded.value = true
                } catch (e: Exception) {
                    elog(e, "SPDFViewer")
                    // Only the exception's simple class name is passed on, e.g.
                    // "UnknownHostException"; `isDownloaded` stays false, so the spinner remains.
                    onError(e::class.java.simpleName)
                }
            }
        } else {
            // A cache hit still reports the file, so callers get `onFileDownloaded` in both paths.
            withContext(Dispatchers.Main) {
                onFileDownloaded(cachedFile.value)
            }
        }
    }

    Crossfade(
        targetState = isDownloaded.value || !showWhenDownloaded,
        modifier = modifier,
        label = "Downloaded"
    ) { isDown ->
        when {
            // Still downloading while `showWhenDownloaded` is true.
            !isDown -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            // Downloaded; with `showWhenDownloaded` false and no file yet, no branch matches and
            // the area stays empty.
            isDownloaded.value -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    SPDFViewer(
                        file = cachedFile.value,
                        modifier = modifier,
                        defaultPage = defaultPage,
                        enableAntialiasing = enableAntialiasing,
                        enableAnnotationRendering = enableAnnotationRendering,
                        autoSpacing = autoSpacing,
                        spacing = spacing,
                        pageFitPolicy = pageFitPolicy,
                        password = password,
                        linkHandler = linkHandler,
                        onRender = onRender
                    )
                }
            }
        }
    }
}

/**
 * Same chain as the file overload, but the name is resolved by `fromAsset` against the app's
 * assets.
 */
@Composable
fun SPDFViewer(
    asset: String,
    modifier: Modifier = Modifier,
    defaultPage: Int? = null,
    enableAntialiasing: Boolean = false,
    enableAnnotationRendering: Boolean = true,
    autoSpacing: Boolean = false,
    spacing: Int? = null,
    pageFitPolicy: FitPolicy = FitPolicy.BOTH,
    password: String? = null,
    linkHandler: (LinkTapEvent) -> Unit = {},
    onRender: () -> Unit = {}
) {
    Surface(
        modifier = modifier,
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                PDFView(it, null).also { view ->
                    view.fromAsset(asset)
                        .enableAntialiasing(enableAntialiasing)
                        .also { spacing?.let { value -> it.spacing(value) } }
                        .pageFitPolicy(pageFitPolicy)
                        .linkHandler(linkHandler)
                        .autoSpacing(autoSpacing)
                        .also { defaultPage?.let { value -> it.defaultPage(value) } }
                        .enableAnnotationRendering(enableAnnotationRendering)
                        .also { password?.let { value -> it.password(value) } }
                        .onRender { onRender() }
                        .load()
                }
            }
        )
    }
}

/**
 * Decodes the base64 text to bytes inside the factory and also logs load errors under the tag
 * "SPDFViewer".
 */
@Composable
fun SPDFViewer(
    pdfViewerInfo: PdfViewerInfo,
    modifier: Modifier = Modifier,
    defaultPage: Int? = null,
    enableAntialiasing: Boolean = false,
    enableAnnotationRendering: Boolean = true,
    autoSpacing: Boolean = false,
    spacing: Int? = null,
    pageFitPolicy: FitPolicy = FitPolicy.BOTH,
    password: String? = null,
    linkHandler: (LinkTapEvent) -> Unit = {},
    onRender: () -> Unit = {}
) {
    Surface(
        modifier = modifier,
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            // The `when` yields the configurator, so the factory returns `base` explicitly after
            // `load()`.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    val base = PDFView(it, null)
                    when (pdfViewerInfo) {
                        is PdfViewerInfo.Base64 ->
                            base.fromBytes(pdfViewerInfo.base64.decodeBase64ToByteArray())
                    }
                        .enableAntialiasing(enableAntialiasing)
                        .also { spacing?.let { v -> it.spacing(v) } }
                        .pageFitPolicy(pageFitPolicy)
                        .linkHandler(linkHandler)
                        .autoSpacing(autoSpacing)
                        .also { defaultPage?.let { v -> it.defaultPage(v) } }
                        .enableAnnotationRendering(enableAnnotationRendering)
                        .also { password?.let { v -> it.password(v) } }
                        .onRender { onRender() }
                        .onError { ex ->
                            Log.e("SPDFViewer", "onError $ex", ex)
                        }
                        .load()
                    base
                }
            )
        }
    }
}

/**
 * Fetches the body of `call`, writes it to `cacheFile` and then shows it. With the default
 * argument each recomposition computes a new timestamped name, but `mFile` and the running effect
 * keep the one from the composition in which they started.
 */
@Composable
fun SPDFViewer(
    call: Call<ResponseBody>,
    context: Context,
    modifier: Modifier = Modifier,
    cacheFile: File = File(context.cacheDir, "${System.currentTimeMillis()}.pdf"),
    defaultPage: Int? = null,
    enableAntialiasing: Boolean = false,
    enableAnnotationRendering: Boolean = true,
    autoSpacing: Boolean = false,
    spacing: Int? = null,
    pageFitPolicy: FitPolicy = FitPolicy.BOTH,
    password: String? = null,
    linkHandler: (LinkTapEvent) -> Unit = {},
    onLoading: @Composable () -> Unit = {},
    onError: (String) -> Unit = {},
    onRender: () -> Unit = {}
) {
    // A non-empty existing file is shown at once; the effect below still downloads and overwrites
    // it.
    val mFile = remember { mutableStateOf(cacheFile.takeIf { cacheFile.exists() && cacheFile.length() > 0 }) }

    // Keyed on the `Call` object, so only a new call instance starts another fetch.
    LaunchedEffect(call) {
        val response = call.getSuspend()

        // A null response is treated as failure and reported with an empty message, leaving the
        // loading content on screen.
        if (response == null) {
            onError("")
        } else {
            if (cacheFile.parentFile?.exists() == false) {
                cacheFile.parentFile?.mkdir()
            }

            // `bytes()` reads the whole body into memory before writing; this effect does not
            // switch dispatchers.
            cacheFile.write(response.bytes())

            // If `mFile` already held this same file from the cached start, the value is equal,
            // nothing recomposes, and the view keeps what it loaded first.
            mFile.value = cacheFile
        }
    }

    Surface(
        modifier = modifier,
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            // Loading while no file is set; the crossfade swaps `onLoading` for the viewer once
            // `mFile` becomes non-null.
            Crossfade(targetState = mFile.value == null, label = "Loading") { isLoading ->
                if (isLoading) {
                    // Caller-supplied composable; with the default it draws nothing.
                    onLoading()
                } else {
                    // `mFile.value` is read once in the factory and is non-null in this branch.
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = {
                            PDFView(it, null).also { view ->
                                view.fromFile(mFile.value)
                                    .enableAntialiasing(enableAntialiasing)
                                    .also { spacing?.let { value -> it.spacing(value) } }
                                    .pageFitPolicy(pageFitPolicy)
                                    .linkHandler(linkHandler)
                                    .autoSpacing(autoSpacing)
                                    .also { defaultPage?.let { value -> it.defaultPage(value) } }
                                    .enableAnnotationRendering(enableAnnotationRendering)
                                    .also { password?.let { value -> it.password(value) } }
                                    .onRender { onRender() }
                                    .load()
                            }
                        }
                    )
                }
            }
        }
    }
}
