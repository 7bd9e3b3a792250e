/*
 * Moshi model of one menu variant: a price and code, plus lists of modifier groups that are
 * enabled and disabled for it; every scalar field may be missing.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills in these defaults when a key is missing: null for scalars and
 * empty lists for the groups.
 */
@JsonClass(generateAdapter = true)
data class VariantsItem(

    @Json(name = "pluCode")
    val pluCode: String? = null,

    @Json(name = "price")
    val price: Double? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "disabledModifierGroups")
    val disabledModifierGroups: List<ModifierGroupsItem> = ArrayList(),

    @Json(name = "modifierGroups")
    val modifierGroups: List<ModifierGroupsItem> = ArrayList()
)
