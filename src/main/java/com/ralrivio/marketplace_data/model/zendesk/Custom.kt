/*
 * Wraps one arbitrary JSON value, which defaults to null when absent.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Custom(
	val any: Any? = null
)
