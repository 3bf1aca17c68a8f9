/*
 * Shows a web page in a WebView with a toolbar whose back/menu icon, title and progress bar follow
 * the page as it loads. onViewCreated binds the view, wires the page and chrome callbacks, turns
 * on the settings, loads the URL and only then stores the binding that onBackPressed reads.
 * Downloads go through DownloadManager into the public Downloads folder; when the storage
 * permission is missing, the file is parked in savedFile and the permission launcher finishes the
 * download from there. Back finishes the activity when forced, else steps back through web
 * history, else opens the menu.
 */
package com.alletia.clubin.fragments

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentWebviewBinding
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.visibleIf

/**
 * A fragment that the system recreates has no URL; its hosts open their page anew on each create.
 */
class WebviewFragment(
    private val url: String = "",
    val customTitle: String? = null,
    val forceBack: Boolean = false,
    val useBackResource: Boolean = false,
    private val closeOnToolbarBack: Boolean = false
) : BaseMainFragment(R.layout.fragment_webview) {

    /**
     * The URL and MIME type of a download, held while the storage permission is asked for.
     */
    data class FileInfo(val fileUrl: String, val mimeType: String)

    /**
     * The download listener sets this just before starting the launcher, and nothing here clears
     * it afterwards, so each later permission result works on the last file set.
     */
    var savedFile: FileInfo? = null

    /**
     * Assigned at the very end of onViewCreated, so onBackPressed sees null before that and its
     * WebView calls do nothing.
     */
    private var binding: FragmentWebviewBinding? = null

    // Resumes the pending download once the storage permission request returns
    private val requestPermissionDownloadLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // Does nothing when no download is pending, so savedFile must be set before the
            // launcher is started, or when the permission was denied below Q, where the public
            // Downloads folder needs it.
            savedFile?.takeIf { granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }?.let { fileInfo ->
                val request = DownloadManager.Request(Uri.parse(fileInfo.fileUrl))
                request.setTitle(Uri.parse(fileInfo.fileUrl).lastPathSegment)
                request.setDescription(context?.getString(R.string.WEBVIEW_download_description))
                request.setMimeType(fileInfo.mimeType)
                // Media scanning is requested only below Android Q.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, Uri.parse(fileInfo.fileUrl).lastPathSegment
                )
                val dm = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                dm?.enqueue(request)
                Toast.makeText(
                    context,
                    context?.getString(R.string.WEBVIEW_download_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWebviewBinding.bind(view)

        // With closeOnToolbarBack the toolbar button closes the whole hosting activity instead of
        // taking a back step.
        binding.back.setOnClickListener {
            if (closeOnToolbarBack) activity?.finish()
            else onBackPressed()
        }

        binding.webview.setup(false, false, false, false, false)

        // Sets the back icon at once, before any page starts, when either flag forces it.
        if (forceBack || useBackResource) binding.back.setImageResource(R.drawable.top_bar_back)

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("WebView", url ?: "")
                // Shows the back icon when there is web history or a flag forces it, and the menu
                // icon otherwise, matching onBackPressed, which opens the menu once history runs
                // out.
                binding.back.setImageResource(if (binding.webview.canGoBack() || forceBack || useBackResource) R.drawable.top_bar_back else R.drawable.top_bar_menu)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Checked again when loading ends, so the icon matches the history of the finished
                // page.
                binding.back.setImageResource(if (binding.webview.canGoBack() || forceBack || useBackResource) R.drawable.top_bar_back else R.drawable.top_bar_menu)
            }
        }

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // customTitle wins over the page title; with neither, the title is cleared.
                binding.webTitle.setString(customTitle ?: title ?: "")
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.webProgress.progress = newProgress
                // The bar stays visible while loading, e.g. at 45, and hides once progress reaches
                // 100.
                binding.webProgress.visibleIf(newProgress < 100)
            }
        }

        // JavaScript and DOM storage are on for script-driven pages; the wide viewport with
        // overview mode lays the page out at its full width.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.builtInZoomControls = false
        binding.webview.settings.setSupportZoom(false)
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.domStorageEnabled = true
        // On Q and below, a missing write permission defers the download behind a permission
        // request; in all other cases it is enqueued at once. The content disposition and length
        // are not used.
        binding.webview.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            if ((Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) && (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED)
            ) {
                // Must come before launch, since the launcher callback reads savedFile to know
                // what to fetch.
                savedFile = FileInfo(url, mimetype)
                requestPermissionDownloadLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                val request = DownloadManager.Request(Uri.parse(url))
                request.setTitle(Uri.parse(url).lastPathSegment)
                request.setDescription(context?.getString(R.string.WEBVIEW_download_description))
                request.setMimeType(mimetype)
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).lastPathSegment
                )
                (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.enqueue(
                    request
                )
                Toast.makeText(
                    context,
                    context?.getString(R.string.WEBVIEW_download_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // A scale of 1 percent, combined with overview mode, lets the WebView pick the zoom that
        // fits the page.
        binding.webview.setInitialScale(1)
        // PDFs are shown through the Google Docs viewer
        binding.webview.loadUrl(if (url.endsWith(".pdf", ignoreCase = true)) "https://docs.google.com/gview?embedded=true&url=$url" else url)

        this.binding = binding
    }

    /**
     * Returns true only when a web history step used up the back press; finishing the activity or
     * opening the menu returns false. forceBack is checked before history, so a forced fragment
     * never steps back through pages.
     */
    override fun onBackPressed(): Boolean {
        if (forceBack) {
            activity?.finish()
        } else if (binding?.webview?.canGoBack() == true) {
            binding?.webview?.goBack()
            return true
        } else {
            getMainActivity {
                toggleMenu()
            }
        }
        return false
    }
}
