/*
 * Names the navigation routes; WebView is the only route, with the string "WebView".
 */
package com.alletia.clubin.view

sealed class ClubinBasketWebViewRoute(val route: String) {
    object WebView : ClubinBasketWebViewRoute("WebView")
}
