/*
 * Pairs a numeric id with an untyped value; both default to null.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomFieldsItem(
	val id: Long? = null,
	val value: Any? = null
)
