/*
 * Immutable group of ShopFrontUIDataItem entries with its own title, icon, size and ordering
 * fields. The override link, its label and ctaLabel default to null, and a companion factory
 * builds a blank placeholder.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

data class ShopFrontUIGroupItem(
    val id: String = "",
    val typeName: String,
    val key: String,
    val updatedAt: Long,
    val title: String,
    val subtitle: String,
    val enabled: Boolean = false,
    val icon: String,
    val iconTitle: String,
    val iconDescription: String,
    val width: Int,
    val height: Int,
    val weight: Int,
    val index: Int,
    val items: List<ShopFrontUIDataItem>,
    val forceOverrideLink: String? = null,
    val forceOverrideLinkLabel: String? = null,
    val ctaLabel: String? = null,
    val description: String = "",
    val imageUrl: String = "",
    val isNew: Boolean = false,
) {
    companion object {
        /**
         * Unlike the constructor default, the placeholder is enabled, and its updatedAt is read
         * from the clock, so two calls usually give unequal values.
         */
        fun empty(): ShopFrontUIGroupItem = ShopFrontUIGroupItem(
            id = "",
            typeName = "",
            key = "",
            updatedAt = System.currentTimeMillis(),
            title = "",
            subtitle = "",
            enabled = true,
            icon = "",
            iconTitle = "",
            iconDescription = "",
            width = 1,
            height = 1,
            weight = 1,
            index = 0,
            items = ArrayList()
        )
    }
}
