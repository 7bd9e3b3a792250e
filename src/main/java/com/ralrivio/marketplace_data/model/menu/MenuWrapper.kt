/*
 * Holds the menu groups; extractCategories maps each group to its category, keeping order and
 * duplicates.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuWrapper(
    val menuList: List<MarketPlaceMenuGroup>
) {
    fun extractCategories(): List<MenuCategory> {
        return menuList.map { it.category }
    }
}
