/*
 * Copies a shop-front data item field by field into the design system's ads carousel model, with
 * no transformation.
 */
package com.ralrivio.cms.configuration.data.mapper

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

object AdsCarouselUIDataMapper {
    /**
     * Each target field takes the source field of the same name; source fields not listed here,
     * such as key, thumbnail or weight, are dropped.
     */
    fun mapToAdsCarouselUIData(uiData: ShopFrontUIDataItem): AdsCarouselUIData {
        return AdsCarouselUIData(
            id = uiData.id,
            title = uiData.title,
            subtitle = uiData.subtitle,
            description = uiData.description,
            icon = uiData.icon,
            iconTitle = uiData.iconTitle,
            iconDescription = uiData.iconDescription,
            action = uiData.action,
            isDeepLink = uiData.isDeepLink,
            link = uiData.link,
            ctaLabel = uiData.ctaLabel,
        )
    }
}
