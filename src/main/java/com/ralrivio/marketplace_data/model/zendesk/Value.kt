/*
 * Holds a minutes count and an inBusinessHours flag, each null when absent.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
    val minutes: Int? = null,
    val inBusinessHours: Boolean? = null
)
