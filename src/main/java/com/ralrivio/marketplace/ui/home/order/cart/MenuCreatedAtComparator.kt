package com.ralrivio.marketplace.ui.home.order.cart

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

/**
 * 比较两个 [MarketPlaceMenu] 条目，按 `createdAt` 升序排序。
 *
 * 使用 [compareValues] 进行空值安全的比较，不带 `createdAt` 的条目排在前面，
 * 两者都不带的则相等。
 */
internal class MenuCreatedAtComparator : Comparator<MarketPlaceMenu> {
    /**
     * sortWith is stable, so items with equal createdAt keep their insertion order.
     */
    override fun compare(o1: MarketPlaceMenu, o2: MarketPlaceMenu): Int =
        compareValues(o1.createdAt, o2.createdAt)
}
