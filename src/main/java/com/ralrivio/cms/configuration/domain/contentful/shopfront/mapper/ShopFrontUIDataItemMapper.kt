package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.core.common.BaseMapper

class ShopFrontUIDataItemMapper : BaseMapper<UIDataEntity, ShopFrontUIDataItem> {
    /**
     * The action fallback is applied only here. Because of that, a tile read with an empty action
     * and then written back through toEntity is stored with its link as the action. After that,
     * the stored action and link can no longer be told apart.
     */
    override fun toDomain(data: UIDataEntity): ShopFrontUIDataItem {
        return ShopFrontUIDataItem(
            id = data.id,
            parentID = data.parentID,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            subtitle2 = data.subtitle2,
            isDeepLink = data.isDeepLink,
            link = data.link,
            description = data.description,
            enabled = data.enabled,
            icon = data.icon,
            newIcon = data.newIcon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            thumbnail = data.thumbnail,
            thumbnailTitle = data.thumbnailTitle,
            thumbnailDescription = data.thumbnailDescription,
            width = data.width,
            // The feed stores a tile's deep link as its link; the screens read it as the action.
            action = data.action.ifEmpty { data.link },
            height = data.height,
            weight = data.weight,
            index = data.index,
            serviceGroupContainerKey = data.serviceGroupContainerKey,
            publishedDate = data.publishedDate,
            ctaLabel = data.ctaLabel,
            color = data.color,
            comingSoon = data.comingSoon
        )
    }

    override fun toEntity(data: ShopFrontUIDataItem): UIDataEntity {
        return UIDataEntity(
            id = data.id,
            parentID = data.parentID,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            subtitle2 = data.subtitle2,
            isDeepLink = data.isDeepLink,
            link = data.link.orEmpty(),
            description = data.description,
            enabled = data.enabled,
            comingSoon = data.comingSoon,
            icon = data.icon,
            newIcon = data.newIcon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            thumbnail = data.thumbnail,
            thumbnailTitle = data.thumbnailTitle,
            thumbnailDescription = data.thumbnailDescription,
            width = data.width,
            action = data.action,
            height = data.height,
            weight = data.weight,
            index = data.index,
            serviceGroupContainerKey = data.serviceGroupContainerKey,
            ctaLabel = data.ctaLabel,
            color = data.color,
            publishedDate = data.publishedDate
        )
    }
}
