/*
 * Contract with one routing method taking a URL and an optional title.
 */
package com.ralrivio.navigation.router.navigator.navigable

interface WebViewNavigable {
    fun toWebView(url: String, titleService: String = "")
}
