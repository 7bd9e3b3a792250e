package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.core.common.BaseMapper

/**
 * Copies a stored UI row to ShopFrontUIDataItem and back, field by field. The thumbnail column
 * maps to thumbnailUrl.
 */
class ShopFrontUIDataItemMapper : BaseMapper<UIDataEntity, ShopFrontUIDataItem> {
    override fun toDomain(data: UIDataEntity): ShopFrontUIDataItem {
        return ShopFrontUIDataItem(
            id = data.id,
            parentId = data.parentId,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            subtitle2 = data.subtitle2,
            isDeepLink = data.isDeepLink,
            link = data.link,
            description = data.description,
            isEnabled = data.isEnabled,
            icon = data.icon,
            newIcon = data.newIcon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            thumbnailUrl = data.thumbnail,
            thumbnailTitle = data.thumbnailTitle,
            thumbnailDescription = data.thumbnailDescription,
            width = data.width,
            action = data.action,
            height = data.height,
            order = data.order,
            index = data.index,
            serviceGroupContainerKey = data.serviceGroupContainerKey,
            publishedDate = data.publishedDate,
            ctaLabel = data.ctaLabel,
            color = data.color,
            isAdsWeLinkGroupTitle = data.isAdsWeLinkGroupTitle
        )
    }

    override fun toEntity(data: ShopFrontUIDataItem): UIDataEntity {
        return UIDataEntity(
            id = data.id,
            parentId = data.parentId,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            subtitle2 = data.subtitle2,
            description = data.description,
            isEnabled = data.isEnabled,
            isAutoDetectRegion = false,
            icon = data.icon,
            newIcon = data.newIcon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            thumbnail = data.thumbnailUrl,
            thumbnailTitle = data.thumbnailTitle,
            thumbnailDescription = data.thumbnailDescription,
            width = data.width,
            action = data.action,
            height = data.height,
            order = data.order,
            index = data.index,
            serviceGroupContainerKey = data.serviceGroupContainerKey,
            ctaLabel = data.ctaLabel,
            color = data.color,
            publishedDate = data.publishedDate
        )
    }
}
