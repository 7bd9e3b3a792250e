/*
 * Holds one menu modifier option read from JSON, with every field optional and null by default;
 * the adapter in ModifiersItemJsonAdapter maps the listed JSON keys onto these properties.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModifiersItem(

	@Json(name="pluCode")
	val pluCode : String? = null,

	@Json(name="product")
	val product : String? = null,

	@Json(name="minQuantity")
	val minQuantity : Int? = null,

	@Json(name="maxQuantity")
	val maxQuantity : Int? = null,

	@Json(name="sortIndex")
	val sortIndex : Int? = null,

	@Json(name="price")
	val price : Double? = null,

	@Json(name="name")
	val name : String? = null,

	@Json(name="id")
	val id : Int? = null,

	@Json(name="preSelected")
	val preSelected : Boolean? = null)
