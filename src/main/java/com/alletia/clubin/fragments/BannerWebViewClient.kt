package com.alletia.clubin.fragments

import android.webkit.WebViewClient

// WebViewClient por defecto para los banners web.
object BannerWebViewClient : WebViewClient()
