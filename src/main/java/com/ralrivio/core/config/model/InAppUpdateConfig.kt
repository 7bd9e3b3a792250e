/*
 * Describes an in-app update prompt. interval defaults to one day in seconds (86400). fromSettings
 * builds one from the optional flag, title and release note alone, leaving both version fields
 * empty and interval at that default.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass
import kotlin.time.Duration.Companion.days

@JsonClass(generateAdapter = true)
data class InAppUpdateConfig(
    val newVersionNumber: String,
    val newVersionCode: String,
    val isOptionalUpdate: Boolean,
    val title: String?,
    val releaseNote: String,
    val interval: Long = 1.days.inWholeSeconds,
) {
    companion object {
        fun fromSettings(
            isOptionalUpdate: Boolean,
            title: String,
            releaseNote: String,
        ) = InAppUpdateConfig(
            newVersionNumber = "",
            newVersionCode = "",
            isOptionalUpdate = isOptionalUpdate,
            title = title,
            releaseNote = releaseNote,
        )
    }
}
