/*
 * Groups optional system and custom sections, each null unless supplied.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    val system: SystemInfo? = null,
    val custom: Custom? = null
)
