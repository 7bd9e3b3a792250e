package com.ralrivio.cms.configuration.data.mapper

import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

object AdsCarouselUIDataMapper {
    /**
     * Arguments after updatedAt are passed by position, so they bind to the following
     * AdsCarouselUIData parameters in declared order.
     */
    fun mapToAdsCarouselUIData(uiData: ShopFrontUIDataItem): AdsCarouselUIData {
        return AdsCarouselUIData(
            title = uiData.id,
            imageUrl = uiData.title,
            action = uiData.description,
            key = uiData.ctaText,
            enable = uiData.image,
            order = uiData.order,
            orderValue = uiData.orderValue,
            updatedAt = uiData.action,
            uiData.trackingId,
            uiData.campaignName,
            uiData.deepLink,
        )
    }
}
