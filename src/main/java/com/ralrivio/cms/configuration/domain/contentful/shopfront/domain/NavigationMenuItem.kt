/*
 * One menu entry: its link, enabled and new-badge flags, order number and analytics event name.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

data class NavigationMenuItem(
    val key: String,
    val title: String,
    val enabled: Boolean,
    val order: Int,
    val link: String,
    val hasNewBadge: Boolean,
    val analyticsEventName: String
)
