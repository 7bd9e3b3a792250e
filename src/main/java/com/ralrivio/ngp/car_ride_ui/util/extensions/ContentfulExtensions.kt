/*
 * Look up a shop-front item by key and return its description, icon or title. Each takes the first
 * matching item, or returns null when nothing matches or the list is empty.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

fun List<ShopFrontUIDataItem>.getDescriptionByKey(key: String): String? {
    return this.find { it.key == key }?.description
}

fun List<ShopFrontUIDataItem>.getIconByKey(key: String): String? {
    return this.find { it.key == key }?.icon
}

fun List<ShopFrontUIDataItem>.getTitleByKey(key: String): String? {
    return this.find { it.key == key }?.title
}
