/*
 * Defines the Room row for ui_data_table that UIDataEntityDao reads by typeName or parentID. Each
 * row holds the display text, icons, thumbnails, sizes, scheduling times and flags for one UI
 * item.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to an empty string, so rows built without one share a key, and with insertAll's
 * REPLACE each overwrites the previous one. parentID also defaults to empty, so such rows match
 * getByParentId(""). updatedAt drives the newest-first order of getByTypeName. startDate, endDate
 * and publishedDate default to 0L, and ctaLabel is the only nullable column.
 */
@Entity(tableName = "ui_data_table")
data class UIDataEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String = "",
    @ColumnInfo(name = "parentID") val parentID: String = "",
    @ColumnInfo(name = "typeName") val typeName: String,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "updatedAt") val updatedAt: Long,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "subtitle") val subtitle: String,
    @ColumnInfo(name = "color") val color: String = "",
    @ColumnInfo(name = "isDeepLink") val isDeepLink: Boolean = false,
    @ColumnInfo(name = "link") val link: String = "",
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "enabled") val enabled: Boolean = false,
    @ColumnInfo(name = "comingSoon") val comingSoon: Boolean,
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "newIcon") val newIcon: String,
    @ColumnInfo(name = "iconTitle") val iconTitle: String,
    @ColumnInfo(name = "iconDescription") val iconDescription: String,
    @ColumnInfo(name = "thumbnail") val thumbnail: String,
    @ColumnInfo(name = "thumbnailTitle") val thumbnailTitle: String,
    @ColumnInfo(name = "thumbnailDescription") val thumbnailDescription: String,
    @ColumnInfo(name = "width") val width: Int,
    @ColumnInfo(name = "action") val action: String = "",
    @ColumnInfo(name = "height") val height: Int,
    @ColumnInfo(name = "weight") val weight: Int,
    @ColumnInfo(name = "index") val index: Int,
    @ColumnInfo(name = "startDate") val startDate: Long = 0L,
    @ColumnInfo(name = "endDate") val endDate: Long = 0L,
    @ColumnInfo(name = "subtitle2") val subtitle2: String = "",
    @ColumnInfo(name = "ctaLabel") val ctaLabel: String? = null,
    @ColumnInfo(name = "serviceGroupContainerKey") val serviceGroupContainerKey: String = "",
    @ColumnInfo(name = "publishedDate") val publishedDate: Long = 0L,
    @ColumnInfo(name = "hasNewBadge") val hasNewBadge: Boolean = false,
    @ColumnInfo(name = "analyticsEventName") val analyticsEventName: String = ""
)
