/*
 * Product tag parsed from JSON; absent keys default to an empty string, while explicit JSON nulls
 * yield null.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductTag(

	@Json(name="id")
	val id : String? = "",

	@Json(name="name")
	val name : String? = "",

	@Json(name="type")
	val type : String? = "",

	@Json(name="imageId")
	val imageId : String? = "")
