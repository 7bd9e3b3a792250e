/*
 * Describes one service tile as decoded from a JSON object: layout numbers, ordering values, an
 * enable flag, timestamps and a nested service list, with every property nullable and defaulting
 * to null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceTilesItem(

	@Json(name = "createdAt")
	val createdAt: String? = null,

	@Json(name = "service")
	val service: List<ServiceItem?>? = null,

	@Json(name = "enable")
	val enable: Boolean? = null,

	@Json(name = "__typename")
	val typename: String? = null,

	@Json(name = "width")
	val width: Int? = null,

	@Json(name = "index")
	val index: Int? = null,

	@Json(name = "weight")
	val weight: Int? = null,

	@Json(name = "id")
	val id: String? = null,

	@Json(name = "title")
	val title: String? = null,

	@Json(name = "key")
	val key: String? = null,

	@Json(name = "height")
	val height: Int? = null,

	@Json(name = "updatedAt")
	val updatedAt: String? = null
)
