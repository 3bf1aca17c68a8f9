/*
 * Intent extra keys that WebViewActivity reads for the page URL, the title and three back-button
 * flags.
 */
@file:JvmName("WebViewActivityKt")

package com.alletia.clubin.activities

const val WEBVIEW_URL = "WEBVIEW_URL"
const val WEBVIEW_TITLE = "WEBVIEW_TITLE"
const val WEBVIEW_CLOSE_ON_TOOLBAR_BACK = "WEBVIEW_CLOSE_ON_TOOLBAR_BACK"
const val WEBVIEW_FORCE_BACK = "WEBVIEW_FORCE_BACK"
const val WEBVIEW_USE_BACK_RESOURCE = "WEBVIEW_USE_BACK_RESOURCE"
