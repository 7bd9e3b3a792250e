/*
 * Models a service container read from JSON. Every field, including the ServiceItem list, is
 * optional and defaults to null, and the "__typename" key maps to typename.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceContainerItem(

	@Json(name="createdAt")
	val createdAt: String? = null,

	@Json(name="service")
	val service: List<ServiceItem>? = null,

	@Json(name="__typename")
	val typename: String? = null,

	@Json(name="id")
	val id: String? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="key")
	val key: String? = null,

	@Json(name="updatedAt")
	val updatedAt: String? = null
)
