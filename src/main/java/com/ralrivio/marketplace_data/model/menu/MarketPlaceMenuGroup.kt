/*
 * Holds one MenuCategory with its MarketPlaceMenu list, mapped to JSON by Moshi and
 * Java-Serializable.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarketPlaceMenuGroup(
    val category: MenuCategory,
    val menuList: List<MarketPlaceMenu>
): Serializable
