/*
 * Turns shop-front items into design-system service tiles, and shop-front groups into ServiceGroup
 * values. toServiceGroup passes every item of a group through toServiceTile with the thumbnail
 * turned off and whitespace collapsing turned on. As a result, grouped tiles show the icon and
 * single-line text. collapseWhitespace shares one lazily built regex.
 */
package com.ralrivio.cms.configuration.data.mapper

import com.ralrivio.accompanist.designsystem.component.zigServiceTiles.CdgZigUIServiceTile
import com.ralrivio.cms.configuration.domain.contentful.ServiceGroup
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem

object ShopfrontMapper {
    /**
     * Matches a run of whitespace plus any literal backslash-n pairs right after it. For example,
     * "Pay", two spaces, backslash, n, "now" collapses to "Pay now". A backslash-n with no
     * whitespace before it stays in place.
     */
    val whitespaceRegex by lazy {
        Regex("\\s+(\\\\n)*")
    }

    fun String.collapseWhitespace(): String = this.replace(whitespaceRegex, " ")

    fun toServiceTile(
        shopFrontUIDataItem: ShopFrontUIDataItem,
        shouldUseThumbnail: Boolean,
        shouldRemoveNewLines: Boolean,
    ): CdgZigUIServiceTile {
        return CdgZigUIServiceTile(
            key = shopFrontUIDataItem.key,
            imageUrl = if (shouldUseThumbnail) {
                shopFrontUIDataItem.thumbnail
            } else {
                shopFrontUIDataItem.icon
            },
            title = if (shouldRemoveNewLines) shopFrontUIDataItem.title.collapseWhitespace() else shopFrontUIDataItem.title,
            subtitle = if (shouldRemoveNewLines) {
                // A blank subtitle falls back to the description, and the fallback text is
                // collapsed too.
                shopFrontUIDataItem.subtitle.ifBlank { shopFrontUIDataItem.description }.collapseWhitespace()
            } else {
                shopFrontUIDataItem.subtitle.ifBlank { shopFrontUIDataItem.description }
            },
            action = shopFrontUIDataItem.action,
            weight = shopFrontUIDataItem.weight,
            height = shopFrontUIDataItem.height,
            width = shopFrontUIDataItem.width,
            enable = shopFrontUIDataItem.enabled
        )
    }

    fun toServiceGroup(serviceGroup: ShopFrontUIGroupItem): ServiceGroup {
        return ServiceGroup(
            serviceTitle = serviceGroup.title,
            services = serviceGroup
                .items
                .map {
                    toServiceTile(it, false, true)
                }
        )
    }
}
