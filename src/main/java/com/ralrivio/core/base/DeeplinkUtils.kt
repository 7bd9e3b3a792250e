package com.ralrivio.core.base

import android.net.Uri
import androidx.core.net.toUri
import com.ralrivio.core.base.DeepLink.STANDARD_DEEPLINK
import com.ralrivio.core.base.DeepLink.STANDARD_DEEPLINK_WITH_ACTION

fun String.addActionIfAbsent(): String {
    var link = this
    if (!link.contains(DeepLink.DEEPLINK_QUERY_PARAM_ACTION)) {
        if (link.startsWith(DeepLink.STANDARD_DEEPLINK, true)) {
            link = link.replace("comfortdelgrotaxi://?", "comfortdelgrotaxi://?action=", true)
        } else {
            link = link.replace("comfortdelgrotaxi://", "comfortdelgrotaxi://?action=", true)
        }
    }
    return link
}

/**
 * Any text not starting with the scheme is treated as a bare action value.
 */
fun String.addSchemeIfAbsent(): String {
    return if (!this.startsWith(DeepLink.SCHEME, true)) {
        STANDARD_DEEPLINK_WITH_ACTION + this
    } else {
        this
    }
}

/**
 * The order is scheme, then action, then "?", so each step sees the prefix the previous one
 * produced.
 */
fun Uri.standardizeDeepLink(): Uri {
    val deeplink = toString()
        .addSchemeIfAbsent()
        .addActionIfAbsent().let {
        if (!it.startsWith(STANDARD_DEEPLINK, true)) {
            it.replace("comfortdelgrotaxi://", "comfortdelgrotaxi://?", true)
        } else {
            it
        }
    }

    // encode special character if any
    Regex("%(?![0-9a-fA-F]{2})").replace(deeplink, "%25").also {
        // Replace "+" with "%2B"
        val plusReplacedUrl = Regex("\\+").replace(it, "%2B")
            // sanitize long plus symbol url; each query value is decoded on its own when read
        // Lone "%" is escaped first so decoding cannot fail on a bad escape. "+" is escaped so it
        // survives instead of becoming a space: "a+b%zz" reads back as "a+b%zz".
        return plusReplacedUrl.toUri()
    }
}

/**
 * standardize intent parameter
 * 1. remove question mark from the link intent given by client
 */
fun String.standardizeIntentParam(): String {
    // A string with no '?' is returned whole.
    return substringBefore('?')
}
