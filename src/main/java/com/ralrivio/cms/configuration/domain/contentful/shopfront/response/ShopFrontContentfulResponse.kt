/*
 * Maps a paged JSON response: a nullable DataItem list plus total, limit and skip counts, each
 * null when its key is absent.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopFrontContentfulResponse(

	@Json(name="total")
	val total: Int? = null,

	@Json(name="data")
	val data: List<DataItem>? = null,

	@Json(name="limit")
	val limit: Int? = null,

	@Json(name="skip")
	val skip: Int? = null
)
