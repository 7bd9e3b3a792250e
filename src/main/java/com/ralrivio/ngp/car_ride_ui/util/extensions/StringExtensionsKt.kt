/*
 * String helpers for normalising Singapore phone numbers, opening a URL in a Custom Tab, and
 * uppercasing am/pm.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

fun String?.formatSingaporePhone(): String? {
    this ?: return null

    // Spaces are removed, then a leading "+65" and after it a leading "65" are stripped before
    // "+65" is re-added. For example, "65 9123 4567" gives "+6591234567", and input that ends up
    // empty returns null.
    var phone = this.trim().replace(" ", "")
    phone = phone.removePrefix("+65")
    phone = phone.removePrefix("65")

    return phone.takeIf { it.isNotEmpty() }?.let {
        "+65" + it
    }
}

fun String.openHyperLink(context: Context, toolbarParams: CustomTabColorSchemeParams) {
    // An empty string opens nothing, and any other text is parsed as given.
    if (isNotEmpty()) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(toolbarParams)
            .build()
        customTabsIntent.launchUrl(context, Uri.parse(this))
    }
}

fun String.uppercaseAmPm(): String {
    // Replaces every lowercase occurrence anywhere in the string, not only time suffixes.
    return this.replace("am", "AM").replace("pm", "PM")
}
