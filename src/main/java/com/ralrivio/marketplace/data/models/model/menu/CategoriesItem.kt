/*
 * Describes one menu category, including its image ids, sort index, availabilities and nested
 * child categories, and is read from and written to JSON through a Moshi adapter for this class.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent lists come back empty rather than null, so children can be walked recursively without
 * null checks. Every other field stays null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class CategoriesItem(

		@Json(name = "pluCode")
	val pluCode: String? = null,

		@Json(name = "image2Id")
	val image2Id: String? = null,

		@Json(name = "image3Id")
	val image3Id: String? = null,

		@Json(name = "imageId")
	val imageId: String? = null,

		@Json(name = "children")
	val children: List<CategoriesItem> = mutableListOf(),

		@Json(name = "sortIndex")
	val sortIndex: Int? = null,

		@Json(name = "availabilities")
	val availabilities: List<AvailabilityItem> = mutableListOf(),

		@Json(name = "name")
	val name: String? = null,

		@Json(name = "description")
	val description: String? = null,

		@Json(name = "id")
	val id: Int? = null
)
