/*
 * Lets callers obtain the active BaseUrl without depending on BaseUrlHelper.
 */
package com.ralrivio.core.util.urlhelper

interface BaseUrlHelperContract {
    fun getBaseUrl(): BaseUrl
}
