/*
 * Holds an override config together with its raw JSON, a user phone, feature id sets and a
 * selected tag, all defaulted.
 */
package com.ralrivio.core.config.model

data class ContentfulOverrideSnapshot(
    val rawJson: String? = null,
    val userPhone: String? = null,
    val config: ContentfulOverrideConfig = ContentfulOverrideConfig(),
    val configuredFeatureIds: Set<String> = emptySet(),
    val currentUserFeatureIds: Set<String> = emptySet(),
    val selectedTag: String = ""
)
