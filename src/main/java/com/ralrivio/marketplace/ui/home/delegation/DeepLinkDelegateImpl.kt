package com.ralrivio.marketplace.ui.home.delegation

import android.net.Uri
import com.ralrivio.marketplace.BuildConfig

/** A link on the marketplace's own scheme: marketplace's package name, path merchant, the merchant's fields as query parameters. */
class DeepLinkDelegateImpl : DeepLinkDelegate {
    override fun getSharableLink(merchantId: String, imageUrl: String?, merchantName: String): String =
        Uri.Builder()
            .scheme(BuildConfig.LIBRARY_PACKAGE_NAME)
            .authority("merchant")
            .appendQueryParameter("merchantId", merchantId)
            .appendQueryParameter("name", merchantName)
            .apply { if (!imageUrl.isNullOrEmpty()) appendQueryParameter("image", imageUrl) }
            .build()
            .toString()
}
