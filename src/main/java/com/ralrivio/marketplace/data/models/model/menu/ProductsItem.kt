/*
 * Describes one menu product as decoded from JSON by a Moshi-generated adapter, holding its price,
 * images, variants, modifier groups, tags, category ids and service-mode flags.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON fall back to these defaults, but an explicit null is accepted only by
 * the nullable fields: a null for delivery, id, the non-null lists or the mode flags fails
 * decoding, while a null image id stays null rather than becoming empty.
 */
@JsonClass(generateAdapter = true)
data class ProductsItem(
    @Json(name = "delivery")
    val delivery: Boolean = false,
    @Json(name = "imageId")
    val imageId: String? = "",
    @Json(name = "sortIndex")
    val sortIndex: Int? = null,
    @Json(name = "custom")
    val custom: Custom? = null,
    @Json(name = "available")
    val available: Boolean? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "disabledModifierGroups")
    val disabledModifierGroups: List<ModifierGroupsItem> = mutableListOf(),
    @Json(name = "variants")
    val variants: List<VariantsItem> = mutableListOf(),
    @Json(name = "modifierGroups")
    val modifierGroups: List<ModifierGroupsItem> = mutableListOf(),
    @Json(name = "image2Id")
    val image2Id: String? = "",
    @Json(name = "pluCode")
    val pluCode: String? = null,
    @Json(name = "image3Id")
    val image3Id: String? = "",
    @Json(name = "price")
    val price: Double? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "tags")
    val tags: List<ProductTag>? = mutableListOf(),
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "categories")
    val categories: List<Int> = mutableListOf(),
    @Json(name = "takeAway")
    val takeAway: Boolean = false,
    @Json(name = "dineIn")
    val dineIn: Boolean = false
)
