/*
 * Menu group value: key, title, order number and its NavigationMenuItem list.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.domain

data class NavigationMenuGroup(
    val key: String,
    val title: String,
    val order: Int,
    val items: List<NavigationMenuItem>
)
