/*
 * Shows a web page in a WebView under a bar whose colours, close icon, title, url line and menu
 * all come from a parcelled Config. newInstance puts the page, the Config and a flag for html
 * content into the arguments, and onViewCreated reads them back to style the bar and load the
 * page. Close, open and share go to the host activity when it implements SWebViewFragmentListener.
 * The WebView clients keep currentUrl, the title and the progress bars up to date. File-chooser
 * requests are started on the activity, and the pending callback is held until onActivityResult
 * delivers the picked files.
 */
package com.alletia.sbaseobjects

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/**
 * A web page under a bar with a close button, the page's title and url and a menu to open or share
 * the url; the look comes from its [Config]. The page is given as a url or as html content.
 */
class SWebViewFragment : Fragment(R.layout.swebview_fragment) {

    /**
     * Implemented by the host activity; open and share receive the url that is showing when the
     * menu item is tapped.
     */
    interface SWebViewFragmentListener {
        fun openUrl(url: String)
        fun shareUrl(url: String)
        fun close()
    }

    /**
     * Built with a context for its default colours. A null title shows the page's own title, an
     * empty one hides it.
     */
    @Parcelize
    class Config(
        var bgCol: Int,
        var statusbarColor: Int,
        var txtColor: Int,
        var backRes: Int,
        var showUrl: Boolean,
        var title: String?,
        var showMenu: Boolean,
        var headers: HashMap<String, String> = hashMapOf()
    ) : Parcelable {
        /**
         * Adds a header sent with every page load.
         */
        fun addHeader(name: String, value: String) {
            headers[name] = value
        }

        constructor(context: Context) : this(
            bgCol = Color.WHITE,
            statusbarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark),
            txtColor = ContextCompat.getColor(context, R.color.colorPrimary),
            backRes = R.drawable.clear,
            showUrl = true,
            title = null,
            showMenu = true
        )
    }

    /**
     * Read lazily, on first use in onViewCreated; missing arguments fall back to a Config with the
     * default colours.
     */
    private val config: Config by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_CONFIG, Config::class.java) ?: Config(requireContext())
    }
    /**
     * Set only when the attached context implements the interface, otherwise null; it is cleared
     * on detach.
     */
    private var listener: SWebViewFragmentListener? = null
    /**
     * Kept so goBack can reach the page history; cleared in onDestroyView so it does not outlive
     * the view.
     */
    private var webView: WebView? = null
    /**
     * Starts as the requested url and then follows each page start, so the menu shares the page
     * that is showing, not the first one.
     */
    private var currentUrl: String = ""
    /**
     * The chooser callback that is still waiting for files; at most one is held at a time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SWebViewFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.txtWebTitle)
        val url = view.findViewById<TextView>(R.id.txtWebUrl)
        val progress = view.findViewById<ProgressBar>(R.id.pbWebProgress)
        val loading = view.findViewById<ProgressBar>(R.id.pbLoading)

        view.setBackgroundColor(config.bgCol)
        // Changes the status bar of the whole activity, not just this fragment's view.
        requireActivity().window.statusBarColor = config.statusbarColor

        view.findViewById<ImageView>(R.id.btnClose).apply {
            setImageResource(config.backRes)
            // close() returns Unit, so finish() runs only when there is no listener.
            setOnClickListener { listener?.close() ?: requireActivity().finish() }
        }

        title.setTextColor(config.txtColor)
        url.setTextColor(config.txtColor)
        // A null title leaves the text for onReceivedTitle to fill in; an empty title is set and
        // then hidden by the next line.
        config.title?.let { title.text = it }
        title.visibility = if (config.title == "") View.GONE else View.VISIBLE
        url.visibility = if (config.showUrl) View.VISIBLE else View.GONE
        // Without a title line the url takes its place, in the bigger size
        if (config.title == "") {
            url.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.webview_url_big))
        }

        // With showMenu false the toolbar gets no menu at all, so open and share cannot be
        // reached.
        if (config.showMenu) {
            view.findViewById<Toolbar>(R.id.toolbar).apply {
                inflateMenu(R.menu.swebview)
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_open -> listener?.openUrl(currentUrl)
                        R.id.menu_share -> listener?.shareUrl(currentUrl)
                    }
                    true
                }
            }
        }

        val web = view.findViewById<WebView>(R.id.webview)
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                // A null url from the client keeps the previous value rather than blanking the url
                // line.
                currentUrl = pageUrl ?: currentUrl
                url.text = currentUrl
            }

            override fun onPageFinished(view: WebView?, pageUrl: String?) {
                // The full-page spinner hides after the first finished load and is never shown
                // again.
                loading.visibility = View.GONE
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress.progress = newProgress
                // At 100 the bar turns INVISIBLE rather than GONE, so the layout does not jump
                // when loading ends.
                progress.visibility = if (newProgress < 100) View.VISIBLE else View.INVISIBLE
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // Only a null configured title follows the page; a fixed or empty title is left
                // alone.
                if (config.title == null) title.text = pageTitle
            }

            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                // WebView expects every chooser callback to be answered, so a request that is
                // still waiting gets null, which cancels it, before the new one takes its place.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                // Started from the activity, which hands the result back through onActivityResult
                return try {
                    @Suppress("DEPRECATION")
                    requireActivity().startActivityForResult(params!!.createIntent(), FILE_CHOOSER_REQUEST)
                    true
                } catch (e: Exception) {
                    // A null params also ends here, through the !! throwing; the callback is
                    // dropped and false tells WebView that no chooser opened.
                    Log.e("SWebViewFragment", "Error: ${e.localizedMessage}", e)
                    filePathCallback = null
                    false
                }
            }
        }

        // With the content flag the string is html shown with no base url, so currentUrl stays
        // empty; otherwise it is loaded as a url with the Config's headers.
        val page = requireArguments().getString(ARG_URL) ?: ""
        if (requireArguments().getBoolean(ARG_IS_CONTENT)) {
            web.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
        } else {
            currentUrl = page
            web.loadUrl(page, config.headers)
        }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /**
     * Steps back in the page history; false when there is nothing to go back to.
     */
    fun goBack(): Boolean {
        // With no view yet, or after onDestroyView, this returns false so the caller can handle
        // back itself.
        val web = webView ?: return false
        if (!web.canGoBack()) return false
        web.goBack()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored, leaving any pending chooser callback untouched.
        if (requestCode != FILE_CHOOSER_REQUEST) return
        // parseResult gives null when the picker was cancelled, which tells WebView that no file
        // was chosen; the callback is then cleared so it is answered only once.
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_CONFIG = "config"
        private const val ARG_IS_CONTENT = "is_content"
        private const val FILE_CHOOSER_REQUEST = 4321

        /**
         * [urlOrContent] is a url, or the page's html when [isContent] is true.
         */
        fun newInstance(urlOrContent: String?, config: Config, isContent: Boolean): SWebViewFragment {
            // A null urlOrContent is stored as is and loaded as an empty string in onViewCreated.
            return SWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, urlOrContent)
                    putParcelable(ARG_CONFIG, config)
                    putBoolean(ARG_IS_CONTENT, isContent)
                }
            }
        }
    }
}
