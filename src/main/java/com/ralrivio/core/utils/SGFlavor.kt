package com.ralrivio.core.utils

/** Build flavor names, as BuildConfig.FLAVOR holds them (compared ignoring case). */
object SGFlavor {
    const val UAT = "uat"
}
