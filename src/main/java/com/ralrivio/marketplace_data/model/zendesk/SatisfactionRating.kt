/*
 * Wraps an optional score string, null when absent from input.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SatisfactionRating(
    val score: String? = null
)
