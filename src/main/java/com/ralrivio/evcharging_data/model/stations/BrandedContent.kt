/*
 * Holds optional branding values read from JSON: a color string, a brightElements flag and a logo
 * string, each defaulting to null when absent.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandedContent(

	@Json(name = "color")
	val color: String? = null,

	@Json(name = "brightElements")
	val brightElements: Boolean? = null,

	@Json(name = "logo")
	val logo: String? = null
)
