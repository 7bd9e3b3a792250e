/*
 * Holds optional bufferTime, kitchenPrepTime and id integers from JSON; absent keys stay null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class Detail(

	@Json(name = "bufferTime")
	val bufferTime: Int? = null,

	@Json(name = "kitchenPrepTime")
	val kitchenPrepTime: Int? = null,

	@Json(name = "id")
	val id: Int? = null
)
