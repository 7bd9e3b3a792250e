package com.ralrivio.core.util.urlhelper

import android.content.Context

class BaseUrlHelper(context: Context) : BaseUrlHelperContract {
    /**
     * The local backend's base URL when the environment setting (COMFORT_APP_UAT / API_HOST) holds
     * one, as CdgUrlProvider reads it.
     */
    private val localBaseUrl: String? =
        context.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE).getString("API_HOST", "")
            ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }?.trimEnd('/')?.plus("/")

    /**
     * Returns ProdUrl whatever the build flavor, unless the local backend is set.
     */
    override fun getBaseUrl(): BaseUrl {
        return localBaseUrl?.let { LocalUrl(it) } ?: ProdUrl
    }
}
