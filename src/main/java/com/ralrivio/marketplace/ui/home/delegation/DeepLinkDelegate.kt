package com.ralrivio.marketplace.ui.home.delegation

/** The link a screen shares for a merchant (its id, picture and name), to open that merchant in the app. */
interface DeepLinkDelegate {
    fun getSharableLink(merchantId: String, imageUrl: String?, merchantName: String): String
}
