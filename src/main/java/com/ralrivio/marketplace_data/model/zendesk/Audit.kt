/*
 * Holds one audit record read from JSON; each property is nullable and defaults to null when its
 * key is absent.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audit(
	val metadata: Metadata? = null,
	val createdAt: String? = null,
	val id: Long? = null,
	val ticketId: Int? = null,
	val authorId: Long? = null,
	val events: List<EventsItem?>? = null,
	val via: Via? = null
)
