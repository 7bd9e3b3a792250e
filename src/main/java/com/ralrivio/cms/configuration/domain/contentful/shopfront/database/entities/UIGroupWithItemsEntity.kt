package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

/**
 * Pairs one group with its items. The items list may be empty.
 */
internal data class UIGroupWithItemsEntity(
    val group: UIGroupDataEntity,
    val items: List<UIItemEntity>
)
