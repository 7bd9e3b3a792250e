/*
 * Room relation result that pairs one embedded group row with every item row whose parentID equals
 * the group's ID.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity as UIItemEntity

data class UIGroupWithItemsEntity(
    @Embedded val group: UIGroupDataEntity,
    @Relation(parentColumn = "ID", entityColumn = "parentID")
    val items: List<UIItemEntity>
)
