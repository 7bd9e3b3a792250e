package com.ralrivio.core.utils

/**
 * Product flavour names, compared with [com.ralrivio.core.BuildConfig.FLAVOR].
 */
object SGFlavor {
    const val UAT = "uat"
    const val PRODUCTION = "production"
}
