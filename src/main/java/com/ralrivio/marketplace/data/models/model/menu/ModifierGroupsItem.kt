/*
 * Holds one menu modifier group with its modifiers, disabled modifiers and nested child groups,
 * which reuse this same type to any JSON depth. Every property has a default, so any key may be
 * absent.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds ModifierGroupsItemJsonAdapter for this class by its name.
 */
@JsonClass(generateAdapter = true)
data class ModifierGroupsItem(

    @Json(name = "disabledModifiers")
    val disabledModifiers: List<ModifiersItem>? = mutableListOf(),

    @Json(name = "pluCode")
    val pluCode: String? = null,

    @Json(name = "maxModifiers")
    val maxModifiers: Int? = null,

    @Json(name = "sortIndex")
    val sortIndex: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "childGroups")
    val childGroups: List<ModifierGroupsItem> = mutableListOf(),

    @Json(name = "description")
    val description: String? = "",

    @Json(name = "combo")
    val combo: Boolean = false,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "minModifiers")
    val minModifiers: Int? = null,

    @Json(name = "modifiers")
    val modifiers: List<ModifiersItem>? = mutableListOf(),

    @Json(name = "modifierGroupType")
    val modifierGroupType: String? = null,
)
