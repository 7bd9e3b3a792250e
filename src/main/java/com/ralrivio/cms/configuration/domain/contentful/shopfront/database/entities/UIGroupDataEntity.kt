/*
 * Room entity for one row of ui_data_group_table. It holds a group's display text, icon details,
 * size, weight and index, and an enabled flag that defaults to false, plus an optional override
 * link, link label and page.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The ID column is the primary key that UIGroupWithItemsEntity joins item rows against through
 * their parentID column.
 */
@Entity(tableName = "ui_data_group_table")
data class UIGroupDataEntity(
    @PrimaryKey @ColumnInfo(name = "ID") val id: String = "",
    val typeName: String,
    val key: String,
    @ColumnInfo(name = "UPDATED_AT") val updatedAt: Long,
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
    val parentKey: String = "",
    val forceOverrideLink: String? = null,
    val forceOverrideLinkLabel: String? = null,
    val page: String? = null
)
