/*
 * Filters error text for display: null, empty or unfriendly strings become "", and friendly ones
 * are returned unchanged; emptySecondPair builds a pair with no title.
 */
@file:JvmName("ErrorHelperKt")

package com.ralrivio.core.util.helper

internal fun String?.getUserFriendlyErrorMessage(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }

    return if (this.isUserFriendly()) {
        this
    } else {
        ""
    }
}

/**
 * The URL check runs first, then the keyword check; for example, "Network Exception" is rejected
 * because of "exception".
 */
fun String.isUserFriendly(): Boolean {
    val isBlackListedUrl = ErrorHelper.urlRegex.matches(this)
    if (isBlackListedUrl) {
        return false
    }

    ErrorHelper.blackListedKeyWords.forEach { keyWord ->
        if (this.lowercase().contains(keyWord)) {
            return false
        }
    }

    return true
}

internal fun String.emptySecondPair() = Pair(this, "")
