package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json as go3
import com.squareup.moshi.JsonClass as jo3

/**
 * An omitted argument takes its default: booleans false, id 0, the three image ids an empty
 * string, other text and numbers null. The lists default to empty, and only tags is typed to also
 * allow null.
 */
@jo3(generateAdapter = true)
data class ProductsItem(
    @go3(name = "delivery")
    val delivery: Boolean = false,
    @go3(name = "imageId")
    val imageId: String? = "",
    @go3(name = "sortIndex")
    val sortIndex: Int? = null,
    @go3(name = "custom")
    val custom: Custom? = null,
    @go3(name = "available")
    val available: Boolean? = null,
    @go3(name = "description")
    val description: String? = null,
    @go3(name = "disabledModifierGroups")
    val disabledModifierGroups: List<ModifierGroupsItem> = mutableListOf(),
    @go3(name = "variants")
    val variants: List<VariantsItem> = mutableListOf(),
    @go3(name = "modifierGroups")
    val modifierGroups: List<ModifierGroupsItem> = mutableListOf(),
    @go3(name = "image2Id")
    val image2Id: String? = "",
    @go3(name = "pluCode")
    val pluCode: String? = null,
    @go3(name = "image3Id")
    val image3Id: String? = "",
    @go3(name = "price")
    val price: Double? = null,
    @go3(name = "name")
    val name: String? = null,
    @go3(name = "tags")
    val tags: List<ProductTag>? = mutableListOf(),
    @go3(name = "id")
    val id: Int = 0,
    @go3(name = "categories")
    val categories: List<Int> = mutableListOf(),
    @go3(name = "takeAway")
    val takeAway: Boolean = false,
    @go3(name = "dineIn")
    val dineIn: Boolean = false
)
