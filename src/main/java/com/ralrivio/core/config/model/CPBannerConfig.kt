/*
 * Banner toggle and text; keys missing from JSON default to disabled and empty.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CPBannerConfig(
    val isEnabled: Boolean = false,
    val description: String = ""
)
