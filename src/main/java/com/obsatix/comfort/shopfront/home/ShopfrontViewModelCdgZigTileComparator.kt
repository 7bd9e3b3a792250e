/*
 * Sorts items by ascending rank(); a compared value that is not a ShopFrontUIDataItem makes the
 * cast throw ClassCastException.
 */
package com.obsatix.comfort.shopfront.home

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

class ShopfrontViewModelCdgZigTileComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as ShopFrontUIDataItem).rank(),
        (b as ShopFrontUIDataItem).rank()
    )
}
