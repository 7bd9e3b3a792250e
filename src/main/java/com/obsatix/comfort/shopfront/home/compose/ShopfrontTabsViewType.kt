/*
 * Lists the shopfront tab kinds, each paired with a key string.
 */
package com.obsatix.comfort.shopfront.home.compose

enum class ShopfrontTabsViewType(val key: String) {
    RECENT("Recent"),
    SAVED("Saved"),
    JOURNEY("Journey");
}
