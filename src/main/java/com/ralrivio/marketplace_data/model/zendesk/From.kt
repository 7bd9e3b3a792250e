package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

/**
 * Data Class From.
 *
 * @param any Property of any of From
 *
 * @constructor Create empty From
 */
@JsonClass(generateAdapter = true)
data class From(
    val any: Any? = null
)
