/*
 * Immutable value for one displayable entry: text, icon and thumbnail fields, size and ordering
 * numbers, and flags. Only link and ctaLabel may be null, and the trailing layout fields have
 * defaults.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

/**
 * As a data class, equality covers every field, so two entries differing only in updatedAt are
 * unequal.
 */
data class ShopFrontUIDataItem(
    val id: String,
    val parentID: String,
    val typeName: String,
    val key: String,
    val updatedAt: Long,
    val title: String,
    val subtitle: String,
    val subtitle2: String,
    val isDeepLink: Boolean,
    val link: String?,
    val description: String,
    val enabled: Boolean,
    val icon: String,
    val newIcon: String,
    val iconTitle: String,
    val iconDescription: String,
    val thumbnail: String,
    val thumbnailTitle: String,
    val thumbnailDescription: String,
    val width: Int,
    val action: String,
    val height: Int,
    val weight: Int,
    val index: Int,
    val serviceGroupContainerKey: String,
    val publishedDate : Long,
    val ctaLabel: String?,
    val comingSoon: Boolean,
    val color: String,
    val layoutType: Int = 0,
    val rowSpan: Int = 1,
    val columnSpan: Int = 1,
    val imageUrl: String = "",
)
