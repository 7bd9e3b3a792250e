/*
 * Converts shopfront group headers between UIGroupDataEntity and ShopFrontUIGroupItem for
 * BaseMapper callers. Only the group's own fields are copied; its child tiles are never part of
 * the mapping in either direction.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIGroupItem
import com.ralrivio.core.common.BaseMapper

class ShopFrontUIGroupItemMapper : BaseMapper<UIGroupDataEntity, ShopFrontUIGroupItem> {
    /**
     * items always starts as an empty list, because the entity holds no children. Any caller that
     * needs the group's tiles must load and add them separately.
     */
    override fun toDomain(data: UIGroupDataEntity): ShopFrontUIGroupItem {
        return ShopFrontUIGroupItem(
            id = data.id,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            enabled = data.enabled,
            icon = data.icon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            width = data.width,
            height = data.height,
            weight = data.weight,
            index = data.index,
            forceOverrideLink = data.forceOverrideLink,
            forceOverrideLinkLabel = data.forceOverrideLinkLabel,
            items = ArrayList()
        )
    }

    /**
     * The domain items list is dropped here, so the tiles inside a group must be stored separately
     * to be kept.
     */
    override fun toEntity(data: ShopFrontUIGroupItem): UIGroupDataEntity {
        return UIGroupDataEntity(
            id = data.id,
            typeName = data.typeName,
            key = data.key,
            updatedAt = data.updatedAt,
            title = data.title,
            subtitle = data.subtitle,
            enabled = data.enabled,
            icon = data.icon,
            iconTitle = data.iconTitle,
            iconDescription = data.iconDescription,
            width = data.width,
            height = data.height,
            weight = data.weight,
            index = data.index,
            forceOverrideLink = data.forceOverrideLink,
            forceOverrideLinkLabel = data.forceOverrideLinkLabel
        )
    }
}
