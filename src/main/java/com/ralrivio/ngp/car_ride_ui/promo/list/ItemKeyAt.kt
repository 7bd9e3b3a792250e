package com.ralrivio.ngp.car_ride_ui.promo.list

// Maps a list index to the key of the item at that index.
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Index must lie within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
