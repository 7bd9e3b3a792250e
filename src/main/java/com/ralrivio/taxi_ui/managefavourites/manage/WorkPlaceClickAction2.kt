/*
 * Wraps a WorkPlaceItem as a no-argument function that forwards it to a selection callback.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import com.ralrivio.ngp.car_ride_ui.favourites.manage.WorkPlaceItem

internal class WorkPlaceClickAction2(
    private val onItemSelected: (clazz: String?, key: String) -> Unit,
    private val item: WorkPlaceItem
) : () -> Unit {
    override fun invoke() {
        // Each call passes the same class name and this item's id as key.
        onItemSelected(
            WorkPlaceItem::class.qualifiedName,
            item.id
        )
    }
}
