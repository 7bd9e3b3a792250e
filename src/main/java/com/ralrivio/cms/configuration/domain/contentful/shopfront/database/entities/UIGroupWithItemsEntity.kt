package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity as UIItemEntity

/**
 * Pairs one group with its items. The items list may be empty.
 */
data class UIGroupWithItemsEntity(
    val group: UIGroupDataEntity,
    val items: List<UIItemEntity>
)
