package com.ralrivio.core.util.urlhelper

import android.content.Context

class BaseUrlHelper(context: Context) : BaseUrlHelperContract {
    /**
     * Returns ProdUrl whatever the build flavor.
     */
    override fun getBaseUrl(): BaseUrl {
        return ProdUrl
    }
}
