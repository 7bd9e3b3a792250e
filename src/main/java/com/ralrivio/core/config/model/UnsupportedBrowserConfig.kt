/*
 * Lists browsers by package name and decides whether an installed version passes. Lookups use the
 * first entry whose package list contains the name, and packages in no entry count as supported.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsupportedBrowserConfig(
    @Json(name = "datas")
    val items: List<UnsupportedBrowserItem> = emptyList(),
) {
    fun isSupported(packageName: String, versionCode: Long?): Boolean {
        val entry = items.firstOrNull { it.packageList.orEmpty().contains(packageName) } ?: return true
        // A listed browser without a minimum version is never supported.
        val min = entry.minVersion ?: return false
        if (versionCode == null) return false
        // The check is strictly greater, so a versionCode of 100 against a minVersion of 100 is
        // unsupported.
        return versionCode > min
    }

    fun getDisplayName(packageName: String): String? {
        return items.firstOrNull { it.packageList.orEmpty().contains(packageName) }?.name
    }
}
