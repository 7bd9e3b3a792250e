/*
 * Default tag and feature list, both empty when JSON omits them.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentfulOverrideConfig(
    val defaultTag: String = "",
    val features: List<InviteFeatureConfig> = listOf()
)
