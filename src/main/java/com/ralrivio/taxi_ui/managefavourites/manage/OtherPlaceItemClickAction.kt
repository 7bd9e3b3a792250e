/*
 * Binds one OtherPlaceItem to a selection callback as a no-argument function.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import com.ralrivio.ngp.car_ride_ui.favourites.manage.OtherPlaceItem

internal class OtherPlaceItemClickAction(
    private val onItemSelected: (clazz: String?, key: String) -> Unit,
    private val item: OtherPlaceItem
) : () -> Unit {
    override fun invoke() {
        // Sends the qualified class name and the item id as key.
        onItemSelected(
            OtherPlaceItem::class.qualifiedName,
            item.id
        )
    }
}
