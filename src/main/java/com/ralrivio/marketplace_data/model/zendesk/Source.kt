/*
 * Untyped rel plus optional From and To, each null unless supplied.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(
    val rel: Any? = null,
    val from: From? = null,
    val to: To? = null
)
